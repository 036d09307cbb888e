/*
 * Contract through which the presenter hands the loaded contact list to the screen.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface NewConversationView extends MvpView {

    void showContacts(List<User> contacts);

}
