/*
 * Declares the callbacks the presenter drives: the loaded user, the broadcast load result, a
 * broadcast load error, and closing the screen.
 */
package com.cyroro.im.profile;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.service.ProfileService;

public interface BroadcastProfileView extends MvpView {

    void showUser(User user);

    void showBroadcast(ProfileService.GetGroupResult<Broadcast> result);

    void showError(Throwable error);

    void close();
}
