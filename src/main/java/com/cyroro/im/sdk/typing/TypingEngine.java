/*
 * Exposes typing state as Rx streams, overall snapshots and per-peer user action lists, plus a
 * reset.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Peer;

import java.util.List;

import rx.Observable;

public interface TypingEngine {
    Observable<TypingStateSnapshot> observeSnapshots();

    Observable<List<UserTypingAction>> observeActions(Peer peer);

    void reset();
}
