/*
 * Sends the user to the system screen for choosing the default home app.
 */
package com.liblauncher.launcherguide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class HomeReset {

    /**
     * Opens the home-app settings, where the user picks the default launcher. Throws when no
     * such screen can start.
     */
    public static void reset(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that isn't an Activity.
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking beforehand means a device without this screen gets an ActivityNotFoundException
        // that carries the action as its message.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException(Settings.ACTION_HOME_SETTINGS);
        }
        context.startActivity(intent);
    }
}
