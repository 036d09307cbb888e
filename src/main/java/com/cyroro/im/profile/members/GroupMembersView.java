/*
 * Callbacks through which GroupMembersPresenter drives the members screen that
 * GroupMembersActivity shows.
 */
package com.cyroro.im.profile.members;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;

import java.util.List;

interface GroupMembersView extends MvpView {

    void setTitleForMode(int mode);

    /**
     * userRid is handed to the adapter together with the list as the creator's id.
     */
    void showUsersWithCreator(List<User> users, int userRid);

    void showUsers(List<User> users);

    void showError(Throwable e);

    void showConversationDeleted();

    void showNotAllowed();

    void showSearchResults(List<User> users);
}
