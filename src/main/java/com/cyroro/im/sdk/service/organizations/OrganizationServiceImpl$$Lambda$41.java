/*
 * Binds an upload task to its OrganizationServiceImpl as an RxJava Action0 that has the service
 * cancel that upload when the action is invoked.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.sdk.file.model.TaskUpload;


import rx.functions.Action0;

final class OrganizationServiceImpl$$Lambda$41 implements Action0 {
    private final OrganizationServiceImpl service;
    /**
     * Fixed at creation, so the action always cancels the same TaskUpload it was built with,
     * however late it is called.
     */
    private final TaskUpload upload;

    private OrganizationServiceImpl$$Lambda$41(OrganizationServiceImpl organizationServiceImpl, TaskUpload taskUpload) {
        this.service = organizationServiceImpl;
        this.upload = taskUpload;
    }

    public static Action0 create(OrganizationServiceImpl organizationServiceImpl, TaskUpload taskUpload) {
        return new OrganizationServiceImpl$$Lambda$41(organizationServiceImpl, taskUpload);
    }

    @Override
    public void call() {
        this.service.cancelUpload(this.upload);
    }
}
