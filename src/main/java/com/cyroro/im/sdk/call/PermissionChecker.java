/*
 * Abstracts the check for permissions a call needs.
 */
package com.cyroro.im.sdk.call;

public interface PermissionChecker {
    boolean hasCallPermissions();
}
