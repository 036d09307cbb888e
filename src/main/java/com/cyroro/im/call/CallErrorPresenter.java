/*
 * Decides which error dialog CallErrorActivity shows and starts a new call when asked. attachView
 * injects sessionExt and callEngine, so clearSubscriptions and setReconnect need the view attached
 * first. clearSubscriptions takes the first connectivity value from the session, delivers it on
 * the given scheduler and routes it to one show method on the view.
 */
package com.cyroro.im.call;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.session.SessionExt;

import rx.Scheduler;

public class CallErrorPresenter extends BaseMvpPresenter<CallErrorView> {
    SessionExt sessionExt;
    CallEngine callEngine;

    private final Peer peer;
    private final int type;
    private final Scheduler scheduler;

    CallErrorPresenter(final Peer peer, final int type, final Scheduler scheduler) {
        this.peer = peer;
        this.type = type;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(CallErrorView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    void clearSubscriptions() {
        // Only the first value counts, so each check shows at most one dialog; an error is only
        // logged and no dialog appears.
        putSubscription(1, sessionExt
                .isConnected()
                .take(1)
                .observeOn(scheduler)
                .subscribe(this::showError, CallErrorPresenter::logError));
    }

    private void showError(final Boolean connected) {
        // Example: TYPE_NO_CONNECTION with connected true gives the connection-lost dialog with
        // reconnect buttons; a type matching neither constant shows nothing.
        if (type == CallErrorActivity.TYPE_NO_CONNECTION) {
            if (connected) {
                getView().showErrorConnectionLost();
            } else {
                getView().showErrorNoConnection();
            }
        } else if (type == CallErrorActivity.TYPE_CALL_FAILED) {
            getView().showErrorCallFailed();
        }
    }

    private static void logError(final Throwable e) {
        TPLog.error("Calls-ErrorPresenter", "[showError] failed: %s", e);
    }

    /**
     * Starts a new call to the same peer. video selects the call mode; the engine takes the
     * opposite, videoDisabled.
     */
    void setReconnect(final boolean video) {
        callEngine.startCall(peer, !video);
    }
}
