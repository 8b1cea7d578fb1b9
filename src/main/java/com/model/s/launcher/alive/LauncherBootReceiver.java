/*
 * A broadcast receiver that, on boot completion, records a boot flag in preferences and starts the
 * Launcher activity when the app is not the default home app. Any other action is ignored.
 */
package com.model.s.launcher.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.model.launcher.Launcher;
import com.model.launcher.LauncherSetting;

import prefs.PrefsHelper;

public class LauncherBootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!TextUtils.equals(intent.getAction(), Intent.ACTION_BOOT_COMPLETED)) {
            return;
        }

        // The flag is written before the default-launcher check, so it is set on every boot.
        PrefsHelper.getInstance(context)
                .putBoolean("launcher_extra_pre_name", "boot_flag", true);
        try {
            if (!LauncherSetting.isDefaultLauncher(context)) {
                Intent mintent = new Intent(context, Launcher.class);
                // NEW_TASK is needed to start an activity from a receiver's context, which has no
                // task of its own.
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mintent.putExtra("extra_boot", 1);
                context.startActivity(mintent);
            }
        } catch (Exception ignored) {
        }
    }
}
