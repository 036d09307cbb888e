package com.cyroro.im.settings.blocked;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface SettingsBlockedUsersView extends MvpView {

    /**
     * Show blocked users list
     */
    void showBlockedUsers(List<User> users);

    /**
     * Show a user that became blocked
     */
    void showBlockedUser(User user);

    /**
     * Show a user that became unblocked
     */
    void showUnblockedUser(User user);

    /**
     * Receives failures from both loading and observing users.
     */
    void showError(Throwable throwable);

    /**
     * Shown when an unblock is tried while offline.
     */
    void showNoNetwork();
}
