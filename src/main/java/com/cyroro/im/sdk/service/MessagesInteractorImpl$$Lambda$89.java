/*
 * Func1 that passes each emitted FileState, together with the TaskDownload captured at creation,
 * to the static downloadStateMatches and returns its result.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.TaskDownload;


import rx.functions.Func1;

final /* synthetic */ class MessagesInteractorImpl$$Lambda$89 implements Func1 {
    private final TaskDownload arg$1;

    private MessagesInteractorImpl$$Lambda$89(TaskDownload taskDownload) {
        this.arg$1 = taskDownload;
    }

    public static Func1 lambdaFactory$(TaskDownload taskDownload) {
        return new MessagesInteractorImpl$$Lambda$89(taskDownload);
    }

    @Override
    public Object call(Object obj) {
        // Any emitted value that is not a FileState throws ClassCastException at this cast.
        return MessagesInteractorImpl.downloadStateMatches(this.arg$1, (FileState) obj);
    }
}
