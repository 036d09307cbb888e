/*
 * Gates avatar picking and cropping on runtime permissions. Picking needs storage and camera
 * (request 21), and cropping needs storage (request 20). The activity must forward
 * onRequestPermissionsResult here. The crop URI waits in a static pending request until the result
 * arrives, and a grant for request 20 replays it.
 */
package com.cyroro.im.profile;

import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatProfileActivityPermissionsDispatcher {
	/**
	 * Holds one crop at a time. A newer request replaces it, and every request-20 result clears
	 * it, whether granted or denied.
	 */
	private static GrantableRequest pendingCropRequest;
	private static final String[] storagePermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
	private static final String[] cameraPermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

	static void pickAvatarWithPermission(ChatProfileActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
			target.launchAvatarPicker();
		} else {
			ActivityCompat.requestPermissions(target, cameraPermissions, 21);
		}
	}

	static void cropWithPermission(ChatProfileActivity target, Uri uri) {
		if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
			target.startCrop(uri);
		} else {
			pendingCropRequest = new ChatProfileActivityOpenCropPermissionRequest(target, uri);
			ActivityCompat.requestPermissions(target, storagePermissions, 20);
		}
	}

	static void onPermissionsResult(ChatProfileActivity target, int requestCode, int[] grantResults) {
		switch(requestCode) {
		case 20:
			if (PermissionUtils.verifyPermissions(grantResults)) {
				if (pendingCropRequest != null) {
					pendingCropRequest.grant();
				}
			} else {
				target.showCropPermissionDenied();
			}

			pendingCropRequest = null;
			break;
		case 21:
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.launchAvatarPicker();
			} else {
				// A denial still lets the picker open if storage alone was granted. Otherwise the
				// user sees a toast.
				target.pickAvatarIfAllowed();
			}
			break;
		default:
			break;
		}
	}

	private static final class ChatProfileActivityOpenCropPermissionRequest implements GrantableRequest {
		/**
		 * Weak, so the static pending request does not keep a finished activity alive. grant does
		 * nothing once the activity is gone.
		 */
		private final WeakReference<ChatProfileActivity> activityRef;
		private final Uri uri;

		private ChatProfileActivityOpenCropPermissionRequest(ChatProfileActivity target, Uri uri) {
			this.activityRef = new WeakReference<>(target);
			this.uri = uri;
		}

		@Override
		public void grant() {
			ChatProfileActivity target = this.activityRef.get();
			if (target != null) {
				target.startCrop(this.uri);
			}
		}
	}
}
