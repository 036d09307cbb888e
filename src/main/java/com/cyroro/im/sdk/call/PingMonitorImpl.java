/*
 * Pings a peer every third of a period through callProtocol.acceptCall with the ping id, and fails
 * the stream when no ping succeeds within a whole period. Failed pings are logged and swallowed,
 * so only the timeout ends monitoring.
 */
package com.cyroro.im.sdk.call;

import android.support.annotation.NonNull;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Peer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

public class PingMonitorImpl implements PingMonitor {
    private final CallProtocol callProtocol;
    private final Scheduler scheduler;

    public PingMonitorImpl(CallProtocol callProtocol,
                           Scheduler scheduler) {
        this.callProtocol = callProtocol;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<None> monitor(Peer peer, int pingId, int periodSec) {
        // Example: periodSec 9 sends pings at 3, 6 and 9 seconds; if none succeeds for 9 seconds
        // after subscription or the last success, timeout emits a TimeoutException.
        return Observable
                .interval(periodSec / 3, TimeUnit.SECONDS, scheduler)
                .flatMap(l -> sendPingAt(peer, pingId, l))
                .doOnNext(none -> logPingOk(pingId, none))
                .timeout(periodSec, TimeUnit.SECONDS, scheduler);
    }

    private Observable<None> sendPingAt(Peer peer, int pingId, Long l) {
        return sendPing(peer, pingId);
    }

    static void logPingOk(int pingId, None none) {
        TPLog.warn("Calls-PingMonitor", "[sendPing] ok: %s", pingId);
    }

    @NonNull
    private Observable<None> sendPing(Peer peer, Integer pingId) {
        return callProtocol
                .acceptCall(peer, pingId)
                .doOnError(PingMonitorImpl::logPingError)
                .map(PingMonitorImpl::emptyResult)
                .onErrorResumeNext(Observable.never());
    }

    private static void logPingError(Throwable throwable) {
        TPLog.fail("Calls-PingMonitor", "[sendPing] failed: %s: ", throwable);
    }

    private static None emptyResult(None none) {
        return None.EMPTY;
    }
}
