/*
 * Opens the system settings screen; the new-task flag allows starting it from a non-Activity
 * context.
 */
package com.model.s.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class GestureActionUtil {

    public static void startSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
