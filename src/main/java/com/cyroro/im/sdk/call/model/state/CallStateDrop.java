/*
 * Drop state exposing only the peer and the call id, without media flags.
 */
package com.cyroro.im.sdk.call.model.state;

import com.cyroro.im.model.peer.Peer;

public interface CallStateDrop extends CallState {
    Peer getPeer ();

    Integer getCallId ();
}
