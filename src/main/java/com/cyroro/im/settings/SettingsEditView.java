package com.cyroro.im.settings;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;

public interface SettingsEditView extends MvpView, SettingsEditUserInfoError {


    /**
     * Displays the user name.
     *
     * @param userName name to show
     */
    public void showUserName(String userName);

    public void showUser(User user);

    public void showUserInfo(UserInfo userInfo);

    /**
     * Called after a profile change event has been handled.
     */
    public void hideProgress();

    /**
     * Called after each field validation result is shown or cleared.
     */
    public void updateSaveButton();
}
