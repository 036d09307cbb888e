/*
 * Finishes an upload: an RxJava Func1 that takes a FileStateFinished and hands it, with a captured
 * Uri and int, to completeUpload on a captured OrganizationServiceImpl.
 */
package com.cyroro.im.sdk.service.organizations;

import android.net.Uri;

import com.cyroro.im.sdk.file.model.FileStateFinished;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$45 implements Func1 {
    private final int index;
    private final OrganizationServiceImpl service;
    private final Uri uri;

    private OrganizationServiceImpl$$Lambda$45(OrganizationServiceImpl organizationServiceImpl, Uri uri, int i) {
        this.service = organizationServiceImpl;
        this.uri = uri;
        this.index = i;
    }

    public static Func1 create(OrganizationServiceImpl organizationServiceImpl, Uri uri, int i) {
        return new OrganizationServiceImpl$$Lambda$45(organizationServiceImpl, uri, i);
    }

    @Override
    public Object call(Object obj) {
        // Only a FileStateFinished is accepted, and any other emitted state throws
        // ClassCastException here.
        return this.service.completeUpload(this.uri, this.index, (FileStateFinished) obj);
    }
}
