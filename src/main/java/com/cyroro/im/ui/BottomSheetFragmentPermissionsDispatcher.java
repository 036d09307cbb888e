/*
 * Requests CAMERA and WRITE_EXTERNAL_STORAGE together under request code 0 and routes the outcome
 * back to the fragment. Granted permissions lead to openCamera, a refusal to
 * onCameraPermissionDenied, and other request codes are ignored.
 */
package com.cyroro.im.ui;

import permissions.dispatcher.PermissionUtils;

final class BottomSheetFragmentPermissionsDispatcher {
    private static final String[] PERMISSIONS = {
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_CAMERA = 0;

    static void requestCameraPermissions(BottomSheetFragment target) {
        // When PermissionUtils.a returns true for the activity and both permissions, openCamera
        // runs without a system dialog.
        if (PermissionUtils.a(target.getActivity(), PERMISSIONS)) {
            target.openCamera();
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void handlePermissionResult(BottomSheetFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // verifyPermissions checks the grant results for both permissions requested
                // together.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            default:
                // do nothing for unknown requestCode
                break;
        }
    }
}
