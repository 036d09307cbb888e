/*
 * Callback for a typing action from another user, giving place, sender, action type and time in
 * seconds.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;

public interface TypingListener {

	void onTypingAction(final SinglePeer where, final User who, final ActionType what, final int time);
}
