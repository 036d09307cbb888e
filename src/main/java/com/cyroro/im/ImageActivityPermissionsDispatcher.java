/*
 * Gates ImageActivity's save action on the external storage write permission. saveImageWithCheck
 * saves at once when the permission is held and otherwise asks the system;
 * onRequestPermissionsResult, forwarded from the activity, then either saves or shows the failure
 * toast.
 */
package com.cyroro.im;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImageActivityPermissionsDispatcher {
    private static final int REQUEST_SAVEIMAGE = 23;

    private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void saveImageWithCheck(ImageActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGE)) {
            target.saveImage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
        }
    }

    static void onRequestPermissionsResult(ImageActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Only results carrying this request code are handled; any other code falls through.
            case REQUEST_SAVEIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.saveImage();
                } else {
                    target.showSaveFailed();
                }
                break;
            default:
                break;
        }
    }
}
