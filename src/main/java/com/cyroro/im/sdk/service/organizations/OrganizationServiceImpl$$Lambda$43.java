/*
 * Reports upload progress: an RxJava Action1 that passes its captured int and each FileState to
 * the static OrganizationServiceImpl.notifyUploadProgress.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.sdk.file.model.FileState;


import rx.functions.Action1;

final class OrganizationServiceImpl$$Lambda$43 implements Action1 {
    /**
     * Copied once at creation and reused on every call.
     */
    private final int value;

    private OrganizationServiceImpl$$Lambda$43(int i) {
        this.value = i;
    }

    public static Action1 create(int i) {
        return new OrganizationServiceImpl$$Lambda$43(i);
    }

    @Override
    public void call(Object obj) {
        OrganizationServiceImpl.notifyUploadProgress(this.value, (FileState) obj);
    }
}
