package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.TaskUpload;

import rx.functions.Func1;

/**
 * Captures only the upload task; each emitted FileState goes, together with that task, to
 * matchesUpload.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$40 implements Func1 {
    private final TaskUpload arg$1;

    private ProfileServiceImpl$$Lambda$40(TaskUpload taskUpload) {
        this.arg$1 = taskUpload;
    }

    public static Func1 lambdaFactory$(TaskUpload taskUpload) {
        return new ProfileServiceImpl$$Lambda$40(taskUpload);
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.matchesUpload(this.arg$1, (FileState) obj);
    }
}
