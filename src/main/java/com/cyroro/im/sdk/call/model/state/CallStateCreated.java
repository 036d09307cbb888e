/*
 * Call states with a call id, exposing the peer, that id and three media-disabled flags.
 */
package com.cyroro.im.sdk.call.model.state;

import com.cyroro.im.model.peer.Peer;

public interface CallStateCreated extends CallState {
    Peer getPeer ();

    Integer getCallId ();

    boolean getLocalVideoDisabled ();

    boolean getRemoteVideoDisabled ();

    boolean getLocalAudioDisabled ();
}
