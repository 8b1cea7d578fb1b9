/*
 * Opens the system screen where the user allows this app to modify system settings.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionRequester {

    /** Opens the write-settings permission screen; its result comes back under requestCode. */
    public static void request(Activity activity, int requestCode) {
        // The result code doesn't say whether access was given; Settings.System.canWrite has to be
        // checked afterwards.
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }
}
