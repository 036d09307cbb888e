/*
 * Tracks in-progress transfers by task Id through update, which stores or replaces progress
 * states, drops the entry on a finished state, and returns whether the call counted as a change.
 * snapshot copies the entries into a read-only StateSnapshotImpl.
 */
package com.cyroro.im.sdk.file.model;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.file.util.StateUtils;

import java.util.HashMap;
import java.util.Map;

public class State {

    /**
     * Keyed by Task.Id, whose equality ignores the client id, so tasks that differ only in client
     * id share one entry.
     */
    private HashMap<Task.Id, FileStateInProgress> inProgress = new HashMap<>();

    public boolean update(FileState state) {
        if (state instanceof FileStateIdle) {
            return false;
        }

        final Task task = StateUtils.getTask(state);
        if (task == null) {
            return false;
        }

        if (state instanceof FileStateInProgress) {
            // A progress state equal to the one stored for the same Id, down to its byte counts,
            // is reported as no change.
            if (state.equals(inProgress.get(task.getId()))) {
                return false;
            }
            inProgress.put(task.getId(), (FileStateInProgress) state);
            return true;
        } else if (state instanceof FileStateCompleted
                || state instanceof FileStateCancelled
                || state instanceof FileStateFailed) {
            // Returns true even when nothing was stored for the task.
            inProgress.remove(task.getId());
            return true;
        }

        TPLog.fail("StateDownload", "Unexpected state: %s", state);
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StateDownload{");
        sb.append("states=").append(inProgress);
        sb.append('}');
        return sb.toString();
    }

    public StateSnapshot snapshot() {
        final Map<Task.Id, FileStateInProgress> copy = new HashMap<>();
        final Map<Long, FileStateInProgress> copyByClientId = new HashMap<>();

        for (Map.Entry<Task.Id, FileStateInProgress> entry : inProgress.entrySet()) {
            final Task.Id taskId = entry.getKey();
            final FileStateInProgress inProgress = entry.getValue();

            copy.put(taskId, inProgress);
            // If two entries share a client id, whichever the iteration reaches last is kept in
            // this map.
            copyByClientId.put(taskId.getClientId(), inProgress);
        }

        return new StateSnapshotImpl(copy, copyByClientId);
    }

    public boolean isEmpty() {
        return inProgress.isEmpty();
    }
}
