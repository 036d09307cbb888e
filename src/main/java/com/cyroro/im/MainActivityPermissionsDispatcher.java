/*
 * Requests contacts read and write plus external storage write together for MainActivity.
 * requestPermissionsWithCheck calls onPermissionsGranted when all three are held and otherwise
 * asks the system. The forwarded result then calls onPermissionsGranted or onPermissionDenied.
 */
package com.cyroro.im;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_PERMISSIONS = 24;

    private static final String[] PERMISSION_PERMISSIONS = new String[] {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestPermissionsWithCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PERMISSIONS)) {
            target.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // A result that doesn't verify goes to onPermissionDenied, which picks its message
                // from the WRITE_CONTACTS check alone.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionsGranted();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
