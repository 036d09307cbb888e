/*
 * Cleanup step captured for later: create stores a service and a Uri, and each call() asks that
 * service to delete the temporary photo file at that Uri.
 */
package com.cyroro.im.sdk.service;

import android.net.Uri;


import rx.functions.Action0;

final class ProfileServiceImpl$$Lambda$11 implements Action0 {
    private final ProfileServiceImpl service;
    private final Uri uri;

    private ProfileServiceImpl$$Lambda$11(ProfileServiceImpl service, Uri uri) {
        this.service = service;
        this.uri = uri;
    }

    public static Action0 create(ProfileServiceImpl service, Uri uri) {
        return new ProfileServiceImpl$$Lambda$11(service, uri);
    }

    @Override
    public void call() {
        this.service.deleteTempPhotoFile(this.uri);
    }
}
