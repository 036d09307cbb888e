/*
 * Holds the current call state in a BehaviorSubject that starts at StateIdle and publishes each
 * accepted change to observers. Transition methods check the current state's type before building
 * the next one: dialing follows creating, connecting follows dialing, and on-hold follows ringing,
 * while any other starting state throws IllegalStateException. The media toggles copy the current
 * created state with one flag changed, and they log an error and skip when the state is not
 * created or is on hold. Every write goes through setState, which ignores a state equal to the
 * current one.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.call.model.CallInfo;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;
import com.cyroro.im.sdk.call.model.state.CallStateDrop;
import com.cyroro.im.sdk.call.model.state.impl.StateConnected;
import com.cyroro.im.sdk.call.model.state.impl.StateConnecting;
import com.cyroro.im.sdk.call.model.state.impl.StateConnectionTimeout;
import com.cyroro.im.sdk.call.model.state.impl.StateCreating;
import com.cyroro.im.sdk.call.model.state.impl.StateDialing;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.call.model.state.impl.StateOnHold;
import com.cyroro.im.sdk.call.model.state.impl.StateRinging;

import java.util.Set;

import rx.Observable;
import rx.subjects.BehaviorSubject;

class StateContext {

    private static final String TAG = "Calls-StateContext";

    /**
     * Seeded with StateIdle.INSTANCE, so getState has a value before the first transition and a
     * new observer immediately receives the current state.
     */
    private final BehaviorSubject<CallState> stateSubject = BehaviorSubject.create(StateIdle.INSTANCE);

    Observable<CallState> asObservable() {
        // Errors from the subject are logged and reported; after that, up to 50 states are
        // buffered for a consumer that falls behind, and overflowing that buffer signals an error
        // downstream.
        return stateSubject.doOnError(StateContext::logError).onBackpressureBuffer(50L);
    }

    private static void logError(Throwable e) {
        TPLog.fail(TAG, "[asObservable] failed: %s", e);
        TPLog.reportException(e);
    }

    public CallState getState() {
        return stateSubject.getValue();
    }

    public void setState(CallState newState) {
        CallState previous = stateSubject.getValue();
        // Uses equals, so a toggle or transition that produces a state equal to the current one
        // emits nothing and is only logged.
        if (previous.equals(newState)) {
            TPLog.error(TAG, "[setState] Rejected: already in %s state", newState);
            return;
        }
        TPLog.warn(TAG, "[setState] %s => %s", previous, newState);
        stateSubject.onNext(newState);
    }

    /**
     * Unlike the other transitions, this one does not check the current state, so it can replace
     * any state.
     */
    void setCreating(Peer peer, boolean localVideoDisabled) {
        setState(new StateCreating(peer, localVideoDisabled));
    }

    void setDialing(CallInfo callInfo) {
        CallState state = getState();
        if (!(state instanceof StateCreating)) {
            throw new IllegalStateException("[setDialing] cannot set Dialing from: " + state);
        }
        StateCreating creating = (StateCreating) state;
        // The peer and the local-video flag carry over from the creating state; the call id and
        // the relay-only flag come from the CallInfo.
        setState(new StateDialing(creating.getPeer(), callInfo.getCallId(), creating.getLocalVideoDisabled(),
                callInfo.getRelayOnly()));
    }

    void setConnecting(CallAnswer answer) {
        CallState state = getState();
        if (!(state instanceof StateDialing)) {
            throw new IllegalStateException("[setConnecting] cannot setConnecting from: " + state);
        }
        // Builds on the dialing state and adds the answer's video-disabled flag.
        setState(new StateConnecting((StateDialing) state,
                answer.getVideoDisabled()));
    }

    void setOnHold(Set<Permission> permissions) {
        CallState state = getState();
        if (!(state instanceof StateRinging)) {
            throw new IllegalStateException("[setOnHold] cannot setToOnHold from: " + state);
        }
        // Only a ringing call can be put on hold; the permissions are stored in the new state.
        setState(new StateOnHold((StateRinging) state, permissions));
    }

    /**
     * Applies only to created states other than on-hold; a created state outside the five types
     * listed below is left unchanged with no log.
     */
    void setLocalVideoDisabled(boolean disabled) {
        CallState currentState = stateSubject.getValue();

        if (!(currentState instanceof CallStateCreated)) {
            TPLog.error(TAG, "[setLocalVideoDisabled] skip; invalid state: %s", currentState);
            return;
        }
        if (currentState instanceof StateOnHold) {
            TPLog.error(TAG, "[setLocalVideoDisabled] skip; on hold: %s", currentState);
            return;
        }
        // Each branch casts to the concrete type because the copy method is declared there, not on
        // CallStateCreated.
        if (currentState instanceof StateDialing) {
            setState(((StateDialing) currentState).withLocalVideoDisabled(disabled));
        } else if (currentState instanceof StateRinging) {
            setState(((StateRinging) currentState).withLocalVideoDisabled(disabled));
        } else if (currentState instanceof StateConnecting) {
            setState(((StateConnecting) currentState).withLocalVideoDisabled(disabled));
        } else if (currentState instanceof StateConnected) {
            setState(((StateConnected) currentState).withLocalVideoDisabled(disabled));
        } else if (currentState instanceof StateConnectionTimeout) {
            setState(((StateConnectionTimeout) currentState).withLocalVideoDisabled(disabled));
        }
    }

    void setRemoteVideoDisabled(boolean disabled) {
        CallState currentState = stateSubject.getValue();

        if (!(currentState instanceof CallStateCreated)) {
            TPLog.error(TAG, "[setRemoteVideoDisabled] skip; invalid state: %s", currentState);
            return;
        }
        if (currentState instanceof StateOnHold) {
            TPLog.error(TAG, "[setRemoteVideoDisabled] skip; on hold: %s", currentState);
            return;
        }
        if (currentState instanceof StateDialing) {
            setState(((StateDialing) currentState).withRemoteVideoDisabled(disabled));
        } else if (currentState instanceof StateRinging) {
            // StateRinging is updated through withVideoDisabled rather than a remote-specific
            // setter.
            setState(((StateRinging) currentState).withVideoDisabled(disabled));
        } else if (currentState instanceof StateConnecting) {
            setState(((StateConnecting) currentState).withRemoteVideoDisabled(disabled));
        } else if (currentState instanceof StateConnected) {
            setState(((StateConnected) currentState).withRemoteVideoDisabled(disabled));
        } else if (currentState instanceof StateConnectionTimeout) {
            setState(((StateConnectionTimeout) currentState).withRemoteVideoDisabled(disabled));
        }
    }

    /**
     * Gated the same way as the two video toggles: the state must be created and not on hold.
     */
    void setLocalAudioDisabled(boolean disabled) {
        CallState currentState = stateSubject.getValue();

        if (!(currentState instanceof CallStateCreated)) {
            TPLog.error(TAG, "[setLocalAudioDisabled] skip; invalid state: %s", currentState);
            return;
        }
        if (currentState instanceof StateOnHold) {
            TPLog.error(TAG, "[setLocalAudioDisabled] skip; on hold: %s", currentState);
            return;
        }
        if (currentState instanceof StateDialing) {
            setState(((StateDialing) currentState).withLocalAudioDisabled(disabled));
        } else if (currentState instanceof StateRinging) {
            setState(((StateRinging) currentState).withLocalAudioDisabled(disabled));
        } else if (currentState instanceof StateConnecting) {
            setState(((StateConnecting) currentState).withLocalAudioDisabled(disabled));
        } else if (currentState instanceof StateConnected) {
            setState(((StateConnected) currentState).withLocalAudioDisabled(disabled));
        } else if (currentState instanceof StateConnectionTimeout) {
            setState(((StateConnectionTimeout) currentState).withLocalAudioDisabled(disabled));
        }
    }

    /**
     * Gives the call id for created and dropped states, and null for idle, creating and any other
     * state.
     */
    static Integer getCode(CallState state) {
        return state instanceof CallStateCreated
                ? ((CallStateCreated) state).getCallId()
                : state instanceof CallStateDrop
                ? ((CallStateDrop) state).getCallId()
                : null;
    }

    /**
     * Creating, created and dropped states carry a peer; any other state yields null.
     */
    static public Peer getPeer(CallState state) {
        return state instanceof CallStateCreating
                ? ((CallStateCreating) state).getPeer()
                : state instanceof CallStateCreated
                ? ((CallStateCreated) state).getPeer()
                : state instanceof CallStateDrop
                ? ((CallStateDrop) state).getPeer()
                : null;
    }
}
