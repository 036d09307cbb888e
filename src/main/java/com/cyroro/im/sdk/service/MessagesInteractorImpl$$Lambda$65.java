/*
 * Captures an upload task and maps each emitted FileState to the static uploadStateMatches result
 * for that task; no interactor is held.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.TaskUpload;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$65 implements Func1 {
    private final TaskUpload taskUpload;

    private MessagesInteractorImpl$$Lambda$65(TaskUpload taskUpload) {
        this.taskUpload = taskUpload;
    }

    public static Func1 create(TaskUpload taskUpload) {
        return new MessagesInteractorImpl$$Lambda$65(taskUpload);
    }

    @Override
    public Object call(Object obj) {
        // A non-FileState input throws ClassCastException before uploadStateMatches runs.
        return MessagesInteractorImpl.uploadStateMatches(this.taskUpload, (FileState) obj);
    }
}
