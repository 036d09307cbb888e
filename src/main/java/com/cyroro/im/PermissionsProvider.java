/*
 * Reports whether the permissions the app requires are currently held.
 */
package com.cyroro.im;

public interface PermissionsProvider {

    boolean hasRequiredPermissions();
}
