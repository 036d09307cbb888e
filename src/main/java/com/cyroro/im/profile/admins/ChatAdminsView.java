/*
 * Callbacks the admins presenter drives: a loaded chat with its members, a load failure, lost
 * admin rights and the current user.
 */
package com.cyroro.im.profile.admins;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;

import java.util.List;

public interface ChatAdminsView extends MvpView {

    void showChatWithMembers(Chat chat, List<Member> members);

    void showLoadError();

    void showAccessDenied();

    void showCurrentUser(User user);
}
