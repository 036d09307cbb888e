/*
 * Tracks whether the protocol session is open and turns certain errors into app-wide events. Every
 * session callback is moved onto the given scheduler. Open, close, confirm and drop each push the
 * session's current isOpen value into a behavior subject that observeConnected exposes. Protocol
 * code 401 posts an unauthorized-account event, while code 433 or an unsupported-layer RPC error
 * posts an unsupported-layer event on the bus. Incoming messages are ignored and reconnects are
 * only logged.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.java.sdk.protocol.ProtocolError;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorUnsupportedLayer;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.event.UnauthorizedAccountEvent;
import com.cyroro.im.sdk.event.UnsupportedLayerEvent;
import com.cyroro.im.sdk.util.RxBus;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

public class TPSessionListener implements SimpleSessionListener {

    private final Scheduler scheduler;
    /**
     * Remembers the last state pushed, so a new subscriber gets it at once; before any callback it
     * holds no value and emits nothing.
     */
    private BehaviorSubject<Boolean> sessionState;

    TPSessionListener(Scheduler scheduler) {
        this.sessionState = BehaviorSubject.create();
        this.scheduler = scheduler;
        TPLog.warn("TPSessionListener", "<init> no args");
    }

    public Observable<Boolean> observeConnected() {
        // distinctUntilChanged drops repeats, so pushes of true, true, false reach subscribers as
        // true, false; up to 50 values are buffered for a slow subscriber, beyond which RxJava
        // signals an overflow error.
        return sessionState.distinctUntilChanged().onBackpressureBuffer(50L);
    }

    @Override
    public void onOpened(final com.cyroro.im.java.sdk.protocol.Session session) {
        // Callbacks are posted rather than handled inline, so state changes are applied in the
        // order the scheduler runs them.
        RxAsync.of(scheduler).execute(() -> onStarted(session));
    }

    @Override
    public void onClosed(final com.cyroro.im.java.sdk.protocol.Session session) {
        RxAsync.of(scheduler).execute(() -> onStopped(session));
    }

    @Override
    public void onError(final com.cyroro.im.java.sdk.protocol.Session session, final Exception error) {
        RxAsync.of(scheduler).execute(() -> onError2(session, error));
    }

    @Override
    public void onConfirmed(final com.cyroro.im.java.sdk.protocol.Session session, final int newConnections) {
        RxAsync.of(scheduler).execute(() -> onConnected(session, newConnections));
    }

    @Override
    public void onDropped(final com.cyroro.im.java.sdk.protocol.Session session, final int remainingConnections) {
        RxAsync.of(scheduler).execute(() -> onDisconnected(session, remainingConnections));
    }

    @Override
    public void onMessage(final com.cyroro.im.java.sdk.protocol.Session session, final TLType message) {
    }

    @Override
    public void onReconnecting(final com.cyroro.im.java.sdk.protocol.Session session) {
        RxAsync.of(scheduler).execute(() -> onNewSessionCreated(session));
    }

    final void onStarted(final com.cyroro.im.java.sdk.protocol.Session session) {
        TPLog.warn("TPSessionListener", "[onStarted] session: %s, this: %s", session, this);
        // isOpen is read when the task runs, not when the callback fired, so it reflects the
        // session at that moment.
        sessionState.onNext(session.isOpen());
    }

    final void onStopped(final com.cyroro.im.java.sdk.protocol.Session session) {
        TPLog.warn("TPSessionListener", "[onStopped] session: %s, this: %s", session, this);
        sessionState.onNext(session.isOpen());
    }

    final void onNewSessionCreated(final com.cyroro.im.java.sdk.protocol.Session session) {
        TPLog.debug("TPSessionListener", "[onNewSessionCreated] session: %s, this: %s", session, this);
    }

    final void onConnected(final com.cyroro.im.java.sdk.protocol.Session session, final int remainingConnections) {
        TPLog.warn("TPSessionListener", "[onConnected] session: %s, connections: %s, this: %s", session, remainingConnections, this);
        sessionState.onNext(session.isOpen());
    }

    final void onDisconnected(final com.cyroro.im.java.sdk.protocol.Session session, final int remainingConnections) {
        TPLog.warn("TPSessionListener", "[onDisconnected] %s, connections: %s",  session, remainingConnections);
        sessionState.onNext(session.isOpen());
    }

    private void onError2(com.cyroro.im.java.sdk.protocol.Session session, Exception error) {
        TPLog.error("TPSessionListener", "[onError] session: %s, error: %s, this: %s", session, error, this);

        if (error instanceof ProtocolError) {
            final int protocolError = ((ProtocolError) error).getErrorCode();
            TPLog.error("TPSessionListener", "[onError] protocolError: %s", protocolError);
            // Any other protocol code is only logged.
            if (protocolError == 401) {
                RxBus.getInstance().post(new UnauthorizedAccountEvent());
            } else if (protocolError == 433) {
                RxBus.getInstance().post(new UnsupportedLayerEvent());
            }
        } else if (error instanceof RpcErrorException) {
            final TLError rpcError = ((RpcErrorException) error).getError();
            TPLog.error("TPSessionListener", "[onError] rpcError: %s", rpcError);
            // Any other RPC error, and any exception of another type, is only logged.
            if (rpcError instanceof TLErrorUnsupportedLayer) {
                RxBus.getInstance().post(new UnsupportedLayerEvent());
            }
        }
    }

}
