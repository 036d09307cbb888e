/*
 * Connects the in-call screen to the call engine. After attachView injects callEngine and
 * analytics and records a Call_Shown event, clearSubscriptions subscribes to the engine's
 * renderers, call state and duration and forwards each value to the view on the given scheduler;
 * observeStats adds a stats stream on demand. The latest call state is cached so duration updates
 * and camera switching can consult it. The remaining methods pass user actions straight to the
 * engine.
 */
package com.cyroro.im.call;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.stats.CallStats;

import java.util.Set;

import rx.Scheduler;

public class CallPresenter extends BaseMvpPresenter<CallView> {
    CallEngine callEngine;
    AnalyticsHelper analytics;

    /**
     * Starts as idle so showDuration and switchCamera have a state to read before the first one
     * arrives.
     */
    private CallState state = StateIdle.INSTANCE;
    private final Scheduler scheduler;

    public CallPresenter(final Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(CallView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
        analytics.trackEvent("Call_Shown");
    }

    public void clearSubscriptions() {
        addSubscription(callEngine
                .getVideoRenderers()
                .observeOn(scheduler)
                .subscribe(this::showRenderers));

        addSubscription(callEngine
                .getCallState()
                .observeOn(scheduler)
                .subscribe(this::onStateChanged));

        addSubscription(callEngine
                .getCallDuration()
                .observeOn(scheduler)
                .subscribe(this::showDuration));
    }

    private void showRenderers(final VideoRenderers renderers) {
        // A null renderer value closes the view instead of drawing video.
        if (renderers != null) {
            getView().showVideoRenderers(renderers);
        } else {
            getView().dismiss();
        }
    }

    private void onStateChanged(final CallState newState) {
        TPLog.debug("Calls-Presenter", "[observeState] newState: %s", newState);
        state = newState;
        getView().showCallState(newState);
    }

    private void showDuration(final Integer duration) {
        TPLog.debug("Calls-Presenter", "[observeDuration] duration: %s", duration);

        // Example: 42 shows 42; a negative value makes the view show the cached state again,
        // unless the call is on hold, in which case nothing changes.
        if (duration >= 0) {
            getView().showCallDuration(duration);
        } else if (!(state instanceof StateOnHold)) {
            getView().showCallState(state);
        }
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);
        getView().dismiss();
    }

    void hangUp() {
        callEngine.hangUp();
    }

    void pickUp(final boolean videoDisabled) {
        callEngine.pickUp(videoDisabled);
    }

    void switchCamera() {
        // Skips the switch while a creating or created state says local video is off; any other
        // state allows it.
        if (!isLocalVideoDisabled(state)) {
            callEngine.switchCamera();
        }
    }

    void grantPermissions(final Set<Permission> permissions) {
        callEngine.setPermissions(permissions);
    }

    void setAudioDisabled(final boolean audioDisabled) {
        callEngine.setAudioDisabled(audioDisabled);
    }

    void setVideoMuted(final boolean videoMuted) {
        callEngine.setVideoMuted(videoMuted);
    }

    void observeStats() {
        // Not part of clearSubscriptions, so stats flow only after this is called; a stream error
        // is logged and ends that subscription.
        addSubscription(callEngine
                .getCallStats()
                .observeOn(scheduler)
                .subscribe(this::showStats, CallPresenter::logStatsError));
    }

    private void showStats(final CallStats stats) {
        getView().showCallStats(stats);
    }

    private static void logStatsError(final Throwable e) {
        TPLog.error("Calls-Presenter", "[obtainStats] failed: %s", e);
    }

    /**
     * Only creating and created states carry a local video flag; every other state counts as video
     * enabled.
     */
    private boolean isLocalVideoDisabled(final CallState state) {
        if (state instanceof CallStateCreating) {
            return ((CallStateCreating) state).getLocalVideoDisabled();
        }
        if (state instanceof CallStateCreated) {
            return ((CallStateCreated) state).getLocalVideoDisabled();
        }
        return false;
    }
}
