/*
 * Callbacks a screen implements so SelectUserPresenter can show users, both result lists,
 * progress, errors and a finished block.
 */
package com.cyroro.im.settings.blocked;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface SelectUserView extends MvpView {

    void showUser(User user);

    void showError(Throwable throwable);

    void showLocalResults(List<User> result);

    void showGlobalResults(List<User> result);

    void onUserBlocked();

    void hideProgress();

    void showNetworkError();

}
