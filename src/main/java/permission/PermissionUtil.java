/*
 * Starts a runtime permission request from a host that must be an Activity; any other host fails
 * with ClassCastException at the cast.
 */
package permission;

import android.app.Activity;

public final class PermissionUtil {
    public static final int REQUEST_CODE = 1001;

    /** Asks the user for the permissions from the host activity. */
    public static void requestPermissions(Object host, String[] permissions) {
        ((Activity) host).requestPermissions(permissions, REQUEST_CODE);
    }
}
