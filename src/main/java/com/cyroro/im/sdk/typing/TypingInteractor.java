/*
 * Sends the local user's typing action of a given type to a peer.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Peer;

public interface TypingInteractor {

	void send(Peer where, ActionType what);
}
