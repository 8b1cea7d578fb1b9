/*
 * Checks two runtime read permissions for the calling context and sets an icon's tint blending
 * mode. Each check returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED and never
 * prompts the user.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public final class IconPermissionHelper {
    public static final int checkReadMediaImagesPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static final void setIconTintMode(Icon icon, PorterDuff.Mode tintMode) {
        icon.setTintMode(tintMode);
    }

    public static final int checkReadCalendarPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_CALENDAR");
    }
}
