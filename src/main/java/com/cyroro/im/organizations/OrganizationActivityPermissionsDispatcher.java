/*
 * Opens the organization avatar picker only once storage and camera permissions pass
 * PermissionUtils.a. Otherwise it asks the system for them with request code 25.
 */
package com.cyroro.im.organizations;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrganizationActivityPermissionsDispatcher {

	private static final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

	static void showPhotoPickerWithPermission(OrganizationActivity target) {
		if (PermissionUtils.a(target, permissions)) {
			target.openAvatarPicker();
		} else {
			// The picker is not opened here, and the permission request result arrives through the
			// activity's callback.
			ActivityCompat.requestPermissions(target, permissions, 25);
		}
	}
}
