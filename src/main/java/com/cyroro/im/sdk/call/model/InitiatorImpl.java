/*
 * Wraps one peer as an Initiator, with equality and hashing based on that peer alone.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.util.PeerUtils;

public class InitiatorImpl implements Initiator {
    private final Peer peer;

    public InitiatorImpl(Peer peer) {
        this.peer = peer;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InitiatorImpl{");
        sb.append("peer=").append(PeerUtils.getDisplayName(peer));
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a subclass instance never equals an
        // InitiatorImpl.
        if (o == null || getClass() != o.getClass()) return false;

        InitiatorImpl initiator = (InitiatorImpl) o;

        // Two instances whose peers are both null are equal, and both hash to 0.
        return peer != null ? peer.equals(initiator.peer) : initiator.peer == null;

    }

    @Override
    public int hashCode() {
        return peer != null ? peer.hashCode() : 0;
    }
}
