/*
 * Holds two read-only maps of in-progress states; State.snapshot fills the second one keyed by
 * each Task.Id's client id. Equality, hashing and the text form use only the first map.
 */
package com.cyroro.im.sdk.file.model;

import java.util.Collections;
import java.util.Map;

public class StateSnapshotImpl implements StateSnapshot {
    private Map<Task.Id, FileStateInProgress> states;
    private Map<Long, FileStateInProgress> statesByFileId;

    public StateSnapshotImpl(Map<Task.Id, FileStateInProgress> states, Map<Long, FileStateInProgress> statesByFileId) {
        // Wrapping the caller's maps blocks writes through this object, but the maps themselves
        // are not copied here.
        this.states = Collections.unmodifiableMap(states);
        this.statesByFileId = Collections.unmodifiableMap(statesByFileId);
    }

    @Override
    public boolean isEmpty() {
        // states is non-null once construction succeeds, so this reduces to the map's emptiness.
        return states != null && states.isEmpty();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StateSnapshotImpl{");
        sb.append("states=").append(states);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StateSnapshotImpl that = (StateSnapshotImpl) o;

        return states != null ? states.equals(that.states) : that.states == null;
    }

    @Override
    public int hashCode() {
        return states != null ? states.hashCode() : 0;
    }
}
