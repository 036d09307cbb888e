/*
 * Callbacks the profile presenter drives: user and info display, notify settings (null meaning
 * cleared), progress hiding and a network error notice.
 */
package com.cyroro.im.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.model.settings.NotifySettings;

public interface UserProfileView extends MvpView {

    void showUser(User user);

    void showUserInfo(UserInfo userInfo);

    void showNotifySettings(NotifySettings settings);

    void hideProgress();

    void showNetworkError();

}
