/*
 * State before a call id exists: only the peer and the local video flag.
 */
package com.cyroro.im.sdk.call.model.state;

import com.cyroro.im.model.peer.Peer;

public interface CallStateCreating extends CallState {
    Peer getPeer ();

    boolean getLocalVideoDisabled ();
}
