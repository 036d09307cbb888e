/*
 * Requests storage and camera permission before the photo picker opens. If both are held,
 * launchPhotoPicker runs at once; otherwise a request goes out. onPermissionResult, forwarded from
 * the activity, then opens the picker when all permissions are granted, or else calls
 * showStoragePermissionDenied.
 */
package com.cyroro.im.settings;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SettingsActivityPermissionsDispatcher {

  private static final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Request code matched in onPermissionResult; any other code is ignored.
   */
  private static final int requestShowWithPermissionCheck = 28;

  static void showWithPermissionCheck(SettingsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, permissions)) {
      target.launchPhotoPicker();
    } else {
      ActivityCompat.requestPermissions(target, permissions, requestShowWithPermissionCheck);
    }
  }

  static void onPermissionResult(SettingsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case requestShowWithPermissionCheck:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.launchPhotoPicker();
      } else {
        target.showStoragePermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
