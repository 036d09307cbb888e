/*
 * Holds an immutable typing action for one SinglePeer, with a type, a time and an id drawn from
 * the counter that all TypingAction implementations share. Equality and hashing use only the peer
 * and the type, while ordering uses the type and then the id. So two actions that are equal can
 * still compare as nonzero.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.common.NumberUtils;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.util.PeerUtils;

public class SelfTypingActionImpl implements SelfTypingAction, Comparable<SelfTypingActionImpl> {
    private final ActionType type;

    private final int time;

    private final SinglePeer peer;

    private final long actionId;

    /**
     * Throws IllegalArgumentException for a null peer or type; an id is taken from the counter
     * only after both checks pass.
     */
    public SelfTypingActionImpl(SinglePeer peer, ActionType type, int time) {
        this.peer = peer;
        if (peer == null) {
            throw new IllegalArgumentException("peer must not be null");
        }
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        }
        this.actionId = idCounter.getAndIncrement();
        this.type = type;
        this.time = time;
    }

    @Override
    public long getId() {
        return actionId;
    }

    @Override
    public SinglePeer getPeer() {
        return peer;
    }

    @Override
    public ActionType getType() {
        return type;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public int compareTo(SelfTypingActionImpl another) {
        return compareByTypeAndId(another);
    }

    /**
     * Orders by ActionType declaration order, then by id: a TYPING action sorts before a GEO
     * action whatever their ids, and two TYPING actions fall back to comparing their actionId
     * values.
     */
    public int compareByTypeAndId(SelfTypingActionImpl another) {
        int compare = type.compareTo(another.type);
        if (compare == 0) {
            return NumberUtils.compareLongs(actionId, another.actionId);
        }
        return compare;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The class check above guarantees this cast succeeds; id and time are not compared, so
        // two actions for the same peer and type are equal.
        SelfTypingAction action = (SelfTypingAction) o;
        if (!peer.equals(action.getPeer())) {
            return false;
        }
        if (type != action.getType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 31 * peer.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return "SelfTypingAction{" +
                "id=" + actionId +
                ", type=" + type +
                ", peer='" + PeerUtils.getDisplayName(peer) + '\'' +
                ", time=" + time +
                '}';
    }
}
