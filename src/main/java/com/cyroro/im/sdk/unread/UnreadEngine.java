package com.cyroro.im.sdk.unread;

import com.cyroro.im.sdk.unread.model.UnreadSnapshot;

import rx.Observable;

/**
 * Keeps the unread message counts of every organization of the account. A new observer first gets
 * the current snapshot, then one snapshot per change.
 */
public interface UnreadEngine {
    Observable<UnreadSnapshot> observeSnapshots();
}
