/*
 * Gates the photo browser's load and save-to-gallery actions behind the write-external-storage
 * permission. Each check runs its action immediately if the permission is held, and otherwise asks
 * the system using its own request code. The activity forwards the answer to
 * dispatchPermissionsResult, which runs the action on grant or calls finishIfEmpty on denial.
 * Saving needs the chosen message later, so that message waits in a static pending request that
 * holds the activity only weakly.
 */
package com.cyroro.im.photobrowser;

import android.support.v4.app.ActivityCompat;

import com.cyroro.im.model.Message;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoBrowserActivityPermissionsDispatcher {
  private static final String[] storagePermissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_LOAD = 26;

  static void loadWithPermissionCheck(PhotoBrowserActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
      target.loadByOrder();
    } else {
      ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_LOAD);
    }
  }

  /**
   * Tracks one pending save at a time, so a second request made before the answer replaces the
   * first. It is cleared after every save result, whether granted or not.
   */
  private static GrantableRequest pendingRequest;
  private static final String[] saveToGalleryPermissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_SAVETOGALLERY = 27;
  static void saveToGalleryWithPermissionCheck(PhotoBrowserActivity target,
      Message msg) {
    if (PermissionUtils.hasSelfPermissions(target, saveToGalleryPermissions)) {
      target.saveToGallery(msg);
    } else {
      pendingRequest = new PhotoBrowserActivitySaveToGalleryPermissionRequest(target, msg);
      ActivityCompat.requestPermissions(target, saveToGalleryPermissions, REQUEST_SAVETOGALLERY);
    }
  }

  static void dispatchPermissionsResult(PhotoBrowserActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOAD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Loading keeps no pending state, so the activity is called directly.
        target.loadByOrder();
      } else {
        target.finishIfEmpty();
      }
      break;
      case REQUEST_SAVETOGALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (pendingRequest != null) {
          pendingRequest.grant();
        }
      } else {
        target.finishIfEmpty();
      }
      pendingRequest = null;
      break;
      default:
      break;
    }
  }

  private static final class PhotoBrowserActivitySaveToGalleryPermissionRequest implements GrantableRequest {
    private final Message msg;

    /**
     * Weak, so the static pending request does not keep a closed activity in memory.
     */
    private final WeakReference<PhotoBrowserActivity> weakTarget;

    private PhotoBrowserActivitySaveToGalleryPermissionRequest(PhotoBrowserActivity target,
        Message msg) {
      this.weakTarget = new WeakReference<PhotoBrowserActivity>(target);
      this.msg = msg;
    }

    @Override
    public void grant() {
      PhotoBrowserActivity target = weakTarget.get();
      // If the activity has already been garbage-collected, the save is dropped.
      if (target == null) return;
      target.saveToGallery(msg);
    }
  }
}
