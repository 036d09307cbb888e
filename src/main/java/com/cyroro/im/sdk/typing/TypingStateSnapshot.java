/*
 * Lists the peers that have actions and returns each peer's action list.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Peer;

import java.util.Collection;
import java.util.List;

public interface TypingStateSnapshot {
    Collection<Peer> getPeers();
    List<UserTypingAction> getActions(Peer peer);
}
