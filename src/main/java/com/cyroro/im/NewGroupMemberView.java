/*
 * Callbacks the presenter drives on its scheduler: the user, contacts, search results, the created
 * channel, errors and a loading flag.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface NewGroupMemberView extends MvpView {
    void showUser(User user);
    void showChannel(Channel channel);
    void showError(Throwable throwable);
    void showContacts(List<User> contacts);
    /**
     * Set true when local contacts start loading, and false by showContacts, showSearchResults or
     * an empty list.
     */
    void setLoading(boolean loading);
    void showSearchResults(List<User> contacts);
}
