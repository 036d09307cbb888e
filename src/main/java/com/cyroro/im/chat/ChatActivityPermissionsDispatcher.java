/*
 * Each package-private static method wraps one ChatActivity action in a lambda and passes it, with
 * its permission set and a fixed request code, to withPermissionCheck. That either runs the lambda
 * now or parks it in the shared pendingRequests map and asks the system. The activity must forward
 * its permission result to onRequestPermissionsResult, which looks up the parked request by code
 * and runs it only if every permission was granted.
 */
package com.cyroro.im.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.cyroro.im.model.Message;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs each ChatActivity action that needs a runtime permission at once when the permission is
 * held, and otherwise asks for it and runs the action on the grant. One request is kept per
 * request code; a second one made before the result arrives replaces the first. A denial drops
 * the request.
 */
final class ChatActivityPermissionsDispatcher {
  private static final String[] PERMISSION_AUDIO = new String[] {"android.permission.RECORD_AUDIO"};

  /**
   * Taking a photo asks for both permissions at once; the action runs only if every one of them is
   * granted.
   */
  private static final String[] PERMISSION_CAMERA = new String[] {"android.permission.CAMERA",
      "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_STORAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_CONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Request codes; they must differ from the activity's own startActivityForResult codes only in
   * meaning, since permission results arrive through onRequestPermissionsResult.
   */
  private static final int REQUEST_DIAL = 40;
  private static final int REQUEST_MIC = 41;
  private static final int REQUEST_TAKE_PHOTO = 42;
  private static final int REQUEST_PICK_IMAGES = 43;
  private static final int REQUEST_PICK_DOCUMENT = 44;
  private static final int REQUEST_PICK_AUDIO = 45;
  private static final int REQUEST_PICK_CONTACT = 46;
  private static final int REQUEST_PICK_LOCATION = 47;
  private static final int REQUEST_SEND_VIDEO = 48;
  private static final int REQUEST_SEND_FILE = 49;
  private static final int REQUEST_SEND_IMAGE = 50;
  private static final int REQUEST_AUDIO_PICKED = 51;
  private static final int REQUEST_DOC_PICKED = 52;
  private static final int REQUEST_GEO_PICKED = 53;
  private static final int REQUEST_RETRY = 54;
  private static final int REQUEST_OPEN_MEDIA = 55;
  private static final int REQUEST_PLAY_AUDIO = 56;

  /**
   * Static and shared by all ChatActivity instances, keyed by request code. Because each action
   * has its own code, parked requests for different actions that need the same permission don't
   * overwrite one another.
   */
  private static final SparseArray<GrantableRequest> pendingRequests = new SparseArray<>();

  private ChatActivityPermissionsDispatcher() {
  }

  /**
   * The action a request runs on its (weakly held) activity once granted.
   */
  private interface Action {
    void run(ChatActivity target);
  }

  private static final class ChatActivityPermissionRequest implements GrantableRequest {
    /**
     * Held weakly because the map above is static: a strong reference would keep a finished
     * activity alive until its permission result arrived.
     */
    private final WeakReference<ChatActivity> weakTarget;
    private final Action action;

    private ChatActivityPermissionRequest(ChatActivity target, Action action) {
      this.weakTarget = new WeakReference<ChatActivity>(target);
      this.action = action;
    }

    @Override
    public void grant() {
      ChatActivity target = weakTarget.get();
      // If the activity has been collected meanwhile, the granted action is silently dropped.
      if (target == null) return;
      action.run(target);
    }
  }

  /**
   * Runs the action at once only when all listed permissions are held; otherwise the action waits
   * for onRequestPermissionsResult with the same code.
   */
  private static void withPermissionCheck(ChatActivity target, String[] permissions,
      int requestCode, Action action) {
    if (PermissionUtils.hasSelfPermissions(target, permissions)) {
      action.run(target);
    } else {
      // Put before requesting so the entry is there when the result comes back; put replaces any
      // earlier request under this code.
      pendingRequests.put(requestCode, new ChatActivityPermissionRequest(target, action));
      ActivityCompat.requestPermissions(target, permissions, requestCode);
    }
  }

  static void dialWithPermissionCheck(ChatActivity target, final boolean videoDisabled) {
    // The lambda captures the arguments now, so the action later runs with the values given at
    // request time.
    withPermissionCheck(target, PERMISSION_AUDIO, REQUEST_DIAL, t -> t.dial(videoDisabled));
  }

  static void handleMicTouchWithPermissionCheck(ChatActivity target, final View view,
      final MotionEvent event) {
    // The event is copied, since the framework recycles the original after dispatch.
    final MotionEvent copy = MotionEvent.obtain(event);
    // The copy, not the original event, is what handleMicTouch receives, whether it runs now or
    // after a grant.
    withPermissionCheck(target, PERMISSION_AUDIO, REQUEST_MIC, t -> t.handleMicTouch(view, copy));
  }

  static void takePhotoWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_CAMERA, REQUEST_TAKE_PHOTO, ChatActivity::takePhoto);
  }

  static void pickImagesWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_PICK_IMAGES, ChatActivity::pickImages);
  }

  static void pickDocumentWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_PICK_DOCUMENT, ChatActivity::pickDocument);
  }

  static void pickAudioFileWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_PICK_AUDIO, ChatActivity::pickAudioFile);
  }

  static void pickContactWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_CONTACTS, REQUEST_PICK_CONTACT, ChatActivity::pickContact);
  }

  static void pickLocationWithPermissionCheck(ChatActivity target) {
    withPermissionCheck(target, PERMISSION_LOCATION, REQUEST_PICK_LOCATION, ChatActivity::pickLocation);
  }

  static void sendVideoUriWithPermissionCheck(ChatActivity target, final Uri uri) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_SEND_VIDEO, t -> t.sendVideoUri(uri));
  }

  static void sendFileUriWithPermissionCheck(ChatActivity target, final Uri uri) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_SEND_FILE, t -> t.sendFileUri(uri));
  }

  static void sendImageUriWithPermissionCheck(ChatActivity target, final Uri uri) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_SEND_IMAGE, t -> t.sendImageUri(uri));
  }

  static void handleAudioPickedWithPermissionCheck(ChatActivity target, final Intent data) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_AUDIO_PICKED, t -> t.handleAudioPicked(data));
  }

  static void handleDocPickedWithPermissionCheck(ChatActivity target, final Intent data) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_DOC_PICKED, t -> t.handleDocPicked(data));
  }

  static void handleGeoPickedWithPermissionCheck(ChatActivity target, final Intent data) {
    withPermissionCheck(target, PERMISSION_LOCATION, REQUEST_GEO_PICKED, t -> t.handleGeoPicked(data));
  }

  static void onMessageRetryWithPermissionCheck(ChatActivity target, final Message message) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_RETRY, t -> t.onMessageRetry(message));
  }

  static void openMessageMediaWithPermissionCheck(ChatActivity target, final Message message) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_OPEN_MEDIA, t -> t.openMessageMedia(message));
  }

  static void playAudioMessageWithPermissionCheck(ChatActivity target, final Message message) {
    withPermissionCheck(target, PERMISSION_STORAGE, REQUEST_PLAY_AUDIO, t -> t.playAudioMessage(message));
  }

  /**
   * Results for codes this dispatcher did not issue are ignored. The pending request is cleared
   * on grant and on denial alike.
   */
  static void onRequestPermissionsResult(ChatActivity target, int requestCode, int[] grantResults) {
    // The target argument is not used: a granted action runs on the activity captured when it was
    // requested.
    final GrantableRequest request = pendingRequests.get(requestCode);
    // Removed before the grant runs, so an action that asks again under the same code can park a
    // fresh request.
    pendingRequests.remove(requestCode);
    // verifyPermissions needs every result to be granted; one denial skips the action.
    if (request != null && PermissionUtils.verifyPermissions(grantResults)) {
      request.grant();
    }
  }
}
