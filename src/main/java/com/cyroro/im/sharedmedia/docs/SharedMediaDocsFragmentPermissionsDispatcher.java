/*
 * Gates the fragment's open and download actions behind the external-storage write permission.
 * When the permission is already held the action runs at once; otherwise the request is stored in
 * a static slot, the fragment asks for the permission under a request code, and
 * onRequestPermissionsResult matches that code to run the stored request or show the denial toast.
 * Each slot is cleared once its result arrives, and stored requests hold the fragment only weakly.
 */
package com.cyroro.im.sharedmedia.docs;

import com.cyroro.im.model.Message;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SharedMediaDocsFragmentPermissionsDispatcher {
  /**
   * Download and open need the same single permission, kept as separate arrays per action.
   */
  private static final String[] downloadPermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] openPermissions = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * The two request codes tell onRequestPermissionsResult which stored request to resume.
   */
  private static final int REQUEST_DOWNLOADANDOPENFILE = 31;

  private static final int REQUEST_OPENDOCUMENT = 32;

  /**
   * One static slot per action: a second request of the same kind before the result overwrites the
   * first, and only the last one runs.
   */
  private static GrantableRequest pendingDownloadRequest;

  private static GrantableRequest pendingOpenRequest;

  static void downloadFileWithPermissionCheck(SharedMediaDocsFragment target,
      Message doc) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), downloadPermissions)) {
      target.downloadDocument(doc);
    } else {
      pendingDownloadRequest = new SharedMediaDocsFragmentDownloadFilesPermissionRequest(target, doc);
      target.requestPermissions(downloadPermissions, REQUEST_DOWNLOADANDOPENFILE);
    }
  }

  static void openDocumentWithPermissionCheck(SharedMediaDocsFragment target, Message doc) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), openPermissions)) {
      target.openDocument(doc);
    } else {
      pendingOpenRequest = new SharedMediaDocsFragmentOpenDocumentPermissionRequest(target, doc);
      target.requestPermissions(openPermissions, REQUEST_OPENDOCUMENT);
    }
  }

  /**
   * verifyPermissions needs every grant result to be granted; a denial shows the toast instead.
   * Each branch empties its slot whatever the outcome, and an unknown request code is ignored.
   */
  static void onRequestPermissionsResult(SharedMediaDocsFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNLOADANDOPENFILE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (pendingDownloadRequest != null) {
          pendingDownloadRequest.grant();
        }
      } else {
        target.showPermissionDeniedToast();
      }
      pendingDownloadRequest = null;
      break;
      case REQUEST_OPENDOCUMENT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (pendingOpenRequest != null) {
          pendingOpenRequest.grant();
        }
      } else {
        target.showPermissionDeniedToast();
      }
      pendingOpenRequest = null;
      break;
      default:
      break;
    }
  }

  /**
   * The weak reference keeps the static slot from holding the fragment alive; if it has been
   * collected, grant does nothing.
   */
  private static final class SharedMediaDocsFragmentDownloadFilesPermissionRequest implements GrantableRequest {
    private final WeakReference<SharedMediaDocsFragment> weakTarget;

    private final Message doc;

    private SharedMediaDocsFragmentDownloadFilesPermissionRequest(SharedMediaDocsFragment target,
        Message doc) {
      this.weakTarget = new WeakReference<SharedMediaDocsFragment>(target);
      this.doc = doc;
    }

    @Override
    public void grant() {
      SharedMediaDocsFragment target = weakTarget.get();
      if (target == null) return;
      target.downloadDocument(doc);
    }
  }

  private static final class SharedMediaDocsFragmentOpenDocumentPermissionRequest implements GrantableRequest {
    private final WeakReference<SharedMediaDocsFragment> weakTarget;

    private final Message doc;

    private SharedMediaDocsFragmentOpenDocumentPermissionRequest(SharedMediaDocsFragment target,
        Message doc) {
      this.weakTarget = new WeakReference<SharedMediaDocsFragment>(target);
      this.doc = doc;
    }

    @Override
    public void grant() {
      SharedMediaDocsFragment target = weakTarget.get();
      if (target == null) return;
      target.openDocument(doc);
    }
  }
}
