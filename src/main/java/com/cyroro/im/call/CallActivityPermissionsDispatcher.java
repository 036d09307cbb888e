/*
 * Checks camera and microphone permissions before a call starts. When both are already held it
 * calls startCall right away. Otherwise it stores a pending request and asks the system using
 * request code 1, and onPermissionsResult later grants that request or reports denial to the
 * activity.
 */
package com.cyroro.im.call;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.cyroro.im.sdk.call.model.Permission;

import java.lang.ref.WeakReference;
import java.util.Set;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CallActivityPermissionsDispatcher {

    private static final String[] permissions;
    /**
     * Static, so only one request waits at a time, and a newer request replaces an older one. It
     * is reset after every result for code 1.
     */
    private static GrantableRequest pendingRequest;

    static {
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    static void requestCallPermissions(CallActivity target, Set<Permission> permissionSet) {
        if (PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.startCall(permissionSet);
        } else {
            // The request holds the activity weakly, so this static field does not keep a
            // destroyed activity alive.
            pendingRequest = new CallActivityReleaseCallPermissionRequest(target, permissionSet);
            ActivityCompat.requestPermissions(target, permissions, 1);
        }
    }

    static void onPermissionsResult(CallActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Denial of either permission goes to onPermissionDenied. The pending request runs
                // only when all of them are granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    target.onPermissionDenied();
                }
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    private static final class CallActivityReleaseCallPermissionRequest implements GrantableRequest {

        private final WeakReference<CallActivity> weakTarget;
        private final Set<Permission> permissionSet;

        private CallActivityReleaseCallPermissionRequest(CallActivity target, Set<Permission> permissionSet) {
            this.weakTarget = new WeakReference<>(target);
            this.permissionSet = permissionSet;
        }

        @Override
        public void grant() {
            // If the activity has already been collected, the grant is dropped silently.
            CallActivity target = weakTarget.get();
            if (target != null) {
                target.startCall(permissionSet);
            }
        }
    }
}
