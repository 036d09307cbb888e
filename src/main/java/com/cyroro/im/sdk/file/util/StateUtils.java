/*
 * Returns the Task carried by a FileState by testing it against four state subclasses in turn and
 * casting. Any other state yields null, and so does a null state, because instanceof is false for
 * null.
 */
package com.cyroro.im.sdk.file.util;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateCompleted;
import com.cyroro.im.sdk.file.model.FileStateFailed;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.Task;

public class StateUtils {

    public static Task getTask(FileState state) {
        if (state instanceof FileStateInProgress) {
            return ((FileStateInProgress) state).getTask();
        } else if (state instanceof FileStateCompleted) {
            return ((FileStateCompleted) state).getTask();
        } else if (state instanceof FileStateCancelled) {
            return ((FileStateCancelled) state).getTask();
        } else if (state instanceof FileStateFailed) {
            return ((FileStateFailed) state).getTask();
        }
        return null;
    }

}
