/*
 * Reacts to a stream of call states by opening the call screen and service, or the error screen.
 * handleState compares each new state with the one before it, kept in lastState, to tell a timeout
 * while connecting apart from other drops. It holds the application context so that starting
 * activities and the service does not keep a caller's activity alive.
 */
package com.cyroro.im.call;

import android.content.Context;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;
import com.cyroro.im.sdk.dao.MeStore;

import rx.Subscriber;

public class CallLauncher extends Subscriber {

    private final Context context;
    private CallState lastState;

    public CallLauncher(final Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onNext(final Object next) {
        // The Subscriber is raw, so a value that is not a CallState throws ClassCastException
        // here.
        handleState((CallState) next);
    }

    public void handleState(final CallState state) {
        TPLog.debug("Calls-Launcher", "[onNext] next: %s", state);

        if (state instanceof  StateCreating) {
            CallActivity.start(context);
            CallService.start(context);
        } else if (state instanceof StateRinging) {
            // A ringing call also records the caller's organization as the last active one before
            // opening the call screen.
            MeStore.getInstance(context).setLastActiveOrganization(
                    ((StateRinging) state).getPeer().getOrganizationId());
            CallActivity.start(context);
            CallService.start(context);
        } else if (state instanceof  StateDrop) {
            final DropReason reason = ((StateDrop) state).getReason();

            // Example: StateConnecting followed by a TIMEOUT drop gives the no-connection error; a
            // TIMEOUT drop after StateRinging shows nothing, and FAILURE gives the call-failed
            // error whatever came before.
            if (lastState instanceof StateConnecting
                    && reason == DropReason.TIMEOUT) {
                CallErrorActivity.launchNoConnectionError(
                        context,
                        ((StateDrop) state).getPeer()
                );
            } else if (reason == DropReason.FAILURE) {
                CallErrorActivity.launchCallFailedError(
                        context,
                        ((StateDrop) state).getPeer());
            }
        }
        // Updated for every state, including ones that trigger nothing, so only the state just
        // before a drop matters.
        lastState = state;
    }

    @Override
    public void onError(final Throwable e) {
        TPLog.error("Calls-Launcher", "[onError] error: %s", e);
    }

    @Override
    public void onCompleted() {
        TPLog.debug("Calls-Launcher", "[onCompleted] no args");
    }
}
