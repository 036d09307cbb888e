/*
 * Gates the fragment's photo picker behind a runtime request for storage-write and camera
 * permissions: checkPermissions either starts the picker at once when PermissionUtils.a accepts
 * the pair or asks the fragment to request both, and onRequestPermissionsResult picks the
 * follow-up once the answer arrives.
 */
package com.cyroro.im.settings;

import permissions.dispatcher.PermissionUtils;

final class SettingsFragmentPermissionsDispatcher {


  private static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};


  private static final int REQUEST_NEEDS_TO_UPDATE_FOR_NEW_PERMISSIONS = 29;


  static void checkPermissions(SettingsFragment target) {
    if (PermissionUtils.a(target.getActivity(), PERMISSIONS)) {
      target.startPhotoPicker();
    } else {
      target.requestPermissions(PERMISSIONS, REQUEST_NEEDS_TO_UPDATE_FOR_NEW_PERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(SettingsFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDS_TO_UPDATE_FOR_NEW_PERMISSIONS:
        // Every entry in grantResults must be granted for the picker to start; any denial falls
        // through to requestPhotoPick.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPhotoPicker();
        } else {
          target.requestPhotoPick();
        }
        break;
      default:
        break;
    }
  }
}
