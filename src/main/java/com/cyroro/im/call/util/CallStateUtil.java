/*
 * Maps a CallState to booleans for the mic and video controls by checking its concrete subtype and
 * reading the matching flag; every method is a static read with no side effects.
 */
package com.cyroro.im.call.util;

import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.CallStateCreated;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;

/**
 * Reads the media flags of a call state for the call screen. States without a flag (idle, drop)
 * count as not muted and video off; a video view is hidden unless its video is on.
 */
public final class CallStateUtil {

    private CallStateUtil() {
    }

    /**
     * Only a created call can be muted; a call still being created reports not muted here.
     */
    public static boolean isMuted(CallState state) {
        return state instanceof CallStateCreated && ((CallStateCreated) state).getLocalAudioDisabled();
    }

    public static boolean isMicOff(CallState state) {
        return isMuted(state);
    }

    public static boolean isVideoOff(CallState state) {
        return isLocalVideoHidden(state);
    }

    /**
     * The local flag is read from the creating state too, so a preview can be hidden before the
     * call is created; any other state counts as hidden.
     */
    public static boolean isLocalVideoHidden(CallState state) {
        if (state instanceof CallStateCreating) {
            return ((CallStateCreating) state).getLocalVideoDisabled();
        }
        return !(state instanceof CallStateCreated) || ((CallStateCreated) state).getLocalVideoDisabled();
    }

    public static boolean isRemoteVideoHidden(CallState state) {
        return !(state instanceof CallStateCreated) || ((CallStateCreated) state).getRemoteVideoDisabled();
    }
}
