// Stand-in for PermissionsDispatcher's PermissionUtils (the served 4.8.0 needs AndroidX core/collection/fragment, this project uses support library 28): real permission checks through the support library.
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True only when there is at least one result and every result is a grant. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the context holds every one of the given permissions. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Every permission is checked as given; none unknown to the running Android version is
        // skipped, unlike PermissionsDispatcher.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Same check as hasSelfPermissions, under the name some dispatchers call it by. */
    public static boolean a(Context context, String... permissions) {
        return hasSelfPermissions(context, permissions);
    }
}
