/*
 * Defers startUpload as an Action0. The service and the TaskUpload are captured at creation, and
 * the upload is started only when call() runs. Each further call invokes startUpload again with
 * the same task object.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.file.model.TaskUpload;

import rx.functions.Action0;

final /* synthetic */ class ProfileServiceImpl$$Lambda$39 implements Action0 {
    private final ProfileServiceImpl arg$1;
    private final TaskUpload arg$2;

    private ProfileServiceImpl$$Lambda$39(ProfileServiceImpl profileServiceImpl, TaskUpload taskUpload) {
        this.arg$1 = profileServiceImpl;
        this.arg$2 = taskUpload;
    }

    public static Action0 lambdaFactory$(ProfileServiceImpl profileServiceImpl, TaskUpload taskUpload) {
        return new ProfileServiceImpl$$Lambda$39(profileServiceImpl, taskUpload);
    }

    @Override
    public void call() {
        this.arg$1.startUpload(this.arg$2);
    }
}
