/*
 * Turns a peer and the users' typing actions into display text.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Peer;

import java.util.List;

public interface TypingConverter {

    String format(Peer peer, List<UserTypingAction> userTypingActions);
}
