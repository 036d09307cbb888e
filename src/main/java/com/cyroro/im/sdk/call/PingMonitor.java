/*
 * Contract for watching a peer with periodic pings carrying pingId.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;

import rx.Observable;

interface PingMonitor {
    Observable<None> monitor(Peer peer, int pingId, int periodSec);
}
