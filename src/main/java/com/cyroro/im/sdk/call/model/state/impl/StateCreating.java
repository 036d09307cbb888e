/*
 * Immutable pre-call state with just a peer and a local video flag, and no call id. Unlike the
 * other states, equals uses instanceof, so a subclass instance with the same values can compare
 * equal.
 */
package com.cyroro.im.sdk.call.model.state.impl;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.state.CallStateCreating;

public class StateCreating implements CallStateCreating {

    private final Peer peer;
    private final boolean localVideoDisabled;

    public StateCreating (Peer peer, boolean localVideoDisabled) {
        this.peer = peer;
        this.localVideoDisabled = localVideoDisabled;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("StateCreating{");
        // Only the video flag is printed; the peer is left out.
        sb.append("localVideoDisabled=").append(localVideoDisabled);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals (Object o) {
        if (this == o) return true;
        if (!(o instanceof StateCreating)) return false;

        StateCreating that = (StateCreating) o;

        if (localVideoDisabled != that.localVideoDisabled) return false;
        return peer != null ? peer.equals(that.peer) : that.peer == null;

    }

    @Override
    public int hashCode () {
        // Computes 31*peerHash + (flag ? 1 : 0); a null peer with the flag true gives 1.
        int result = peer != null ? peer.hashCode() : 0;
        result = 31 * result + (localVideoDisabled ? 1 : 0);
        return result;
    }

    @Override
    public Peer getPeer () {
        return peer;
    }

    @Override
    public boolean getLocalVideoDisabled () {
        return localVideoDisabled;
    }
}
