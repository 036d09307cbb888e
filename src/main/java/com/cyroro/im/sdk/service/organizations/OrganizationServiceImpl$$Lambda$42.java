/*
 * Tests each FileState against a captured TaskUpload through the static
 * OrganizationServiceImpl.isUploadState and returns the result, acting as an RxJava Func1.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.TaskUpload;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$42 implements Func1 {
    private final TaskUpload upload;

    private OrganizationServiceImpl$$Lambda$42(TaskUpload taskUpload) {
        this.upload = taskUpload;
    }

    public static Func1 create(TaskUpload taskUpload) {
        return new OrganizationServiceImpl$$Lambda$42(taskUpload);
    }

    @Override
    public Object call(Object obj) {
        // The upload goes first and the state second, matching the order of isUploadState's
        // parameters.
        return OrganizationServiceImpl.isUploadState(this.upload, (FileState) obj);
    }
}
