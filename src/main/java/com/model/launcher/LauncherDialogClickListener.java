package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog click handler with three branches keyed by which. Code 0 forwards to
 * Launcher.onLauncherOptionClick, and 1 shows the default-launcher dialog, then dismisses. Any
 * other value opens the system notification-listener settings, then dismisses.
 */
public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    /**
     * Must be a Launcher for codes 0 and 1 and a LauncherSetting for any other code, because each
     * branch casts it to that type.
     */
    public final Activity activity;

    public LauncherDialogClickListener(final Activity activity, final int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                Launcher.onLauncherOptionClick((Launcher) activity, dialog);
                return;
            case 1:
                final Launcher launcher = (Launcher) activity;
                launcher.showDefaultLauncherDialog(launcher);
                dialog.dismiss();
                return;
            default:
                final LauncherSetting setting = (LauncherSetting) activity;
                final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                setting.startActivity(intent);
                dialog.dismiss();
        }
    }
}
