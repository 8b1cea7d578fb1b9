/*
 * Dialog click handler picked by the which code. Code 0 gets the LauncherSetting held by a
 * DefaultLauncherResetListener, runs HomeReset.reset on it, clears its
 * isUpdataDefaultLauncherSummarry flag and dismisses. Other codes forward to
 * Launcher.onLauncherDialogClick.
 */
package com.model.launcher;

import android.content.DialogInterface;

import com.liblauncher.launcherguide.HomeReset;

public final class HomeResetClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int which;

    public HomeResetClickListener(final Object target, final int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                final LauncherSetting setting = ((LauncherSetting.DefaultLauncherResetListener) target).outer;
                try {
                    HomeReset.reset(setting);
                    setting.isUpdataDefaultLauncherSummarry = false;
                    dialog.dismiss();
                } catch (final Exception e) {
                }
                return;
            default:
                Launcher.onLauncherDialogClick((Launcher) target, dialog);
        }
    }
}
