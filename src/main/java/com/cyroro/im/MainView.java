/*
 * Operations a main screen exposes to its presenter: open a chat or user, toggle loading, search,
 * empty state and button availability.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;

public interface MainView extends MvpView {
    void showChat(long id);

    void showUser(User user);

    void setLoading(boolean loading);

    void setButtonsEnabled(boolean offline, boolean callUnavailable);

    void showContacts();

    void showSearch();

    void hideSearch();

    void showEmptyState();

    void hideEmptyState();
}
