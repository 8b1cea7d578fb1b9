package com.model.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog click handler keyed by which. Code 0 passes the dialog and the clicked index to
 * Launcher.onLauncherItemClick. Any other value opens the system usage-access settings and
 * dismisses.
 */
public final class UsageAccessClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Launcher launcher;

    public UsageAccessClickListener(final int which, final Launcher launcher) {
        this.which = which;
        this.launcher = launcher;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                Launcher.onLauncherItemClick(launcher, dialog, currentWhich);
                return;
            default:
                final Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no activity handles the settings intent, ActivityNotFoundException is caught
                // and printed, and the dialog still closes.
                try {
                    launcher.startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
        }
    }
}
