/*
 * Checks each FileState with the static OrganizationServiceImpl.isFinishedState and returns that
 * result, acting as an RxJava Func1 shared through one instance.
 */
package com.cyroro.im.sdk.service.organizations;

import com.cyroro.im.sdk.file.model.FileState;


import rx.functions.Func1;

final class OrganizationServiceImpl$$Lambda$44 implements Func1 {
    private static final OrganizationServiceImpl$$Lambda$44 instance = new OrganizationServiceImpl$$Lambda$44();

    private OrganizationServiceImpl$$Lambda$44() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Any input that is not a FileState fails the cast.
        return OrganizationServiceImpl.isFinishedState((FileState) obj);
    }
}
