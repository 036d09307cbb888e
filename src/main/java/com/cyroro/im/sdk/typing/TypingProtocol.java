/*
 * Sends a user's chat action to a peer and observes the typing timeout.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.SinglePeer;

import rx.Observable;

public interface TypingProtocol {
    Observable<Integer> observe();
    void sendTyping(SinglePeer peer, ActionType action);
}
