/*
 * Captures an interactor and an upload task; calling it runs cancelUploadRequest for that task,
 * taking no input and returning nothing.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.TaskUpload;

import rx.functions.Action0;

final class MessagesInteractorImpl$$Lambda$64 implements Action0 {
    private final MessagesInteractorImpl impl;
    private final TaskUpload taskUpload;

    private MessagesInteractorImpl$$Lambda$64(MessagesInteractorImpl messagesInteractorImpl, TaskUpload taskUpload) {
        this.impl = messagesInteractorImpl;
        this.taskUpload = taskUpload;
    }

    public static Action0 create(MessagesInteractorImpl messagesInteractorImpl, TaskUpload taskUpload) {
        return new MessagesInteractorImpl$$Lambda$64(messagesInteractorImpl, taskUpload);
    }

    @Override
    public void call() {
        // The task is fixed per instance, so repeated calls request cancellation of the same task
        // each time.
        this.impl.cancelUploadRequest(this.taskUpload);
    }
}
