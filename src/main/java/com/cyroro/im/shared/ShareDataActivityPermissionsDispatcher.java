/*
 * Gates ShareDataActivity's media processing on WRITE_EXTERNAL_STORAGE: if the permission is
 * already held it proceeds at once, otherwise it asks the system and handles the answer forwarded
 * from onRequestPermissionsResult.
 */
package com.cyroro.im.shared;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShareDataActivityPermissionsDispatcher {
    private static final int REQUEST_STORAGE_PERMISSION = 30;

    private static final String[] PERMISSION_STORAGE_PERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermissionWithCheck(ShareDataActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE_PERMISSION)) {
            target.requestStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE_PERMISSION, REQUEST_STORAGE_PERMISSION);
        }
    }

    static void onPermissionResult(ShareDataActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_STORAGE_PERMISSION:
            // Only a result with request code 30 is handled; processing needs every entry in
            // grantResults granted, and any denial shows an error and closes the activity.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.requestStoragePermission();
            } else {
                target.showErrorAndFinish();
            }
        default:
            break;
        }
    }

}
