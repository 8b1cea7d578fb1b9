package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog click handler that passes its setting and activity to one of two static LauncherSetting
 * handlers: onActivityOptionClick for which 0 and onActivityAlternateOptionClick for anything
 * else.
 */
public final class LauncherSettingClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Activity activity;
    public final int which;

    /**
     * Both arguments are LauncherSetting instances; the second is stored under the wider Activity
     * type. The clicked button index is never used.
     */
    public LauncherSettingClickListener(
            final LauncherSetting setting, final LauncherSetting activity, final int which) {
        this.which = which;
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int clickedWhich) {
        switch (which) {
            case 0:
                LauncherSetting.onActivityOptionClick(setting, activity, dialog);
                return;
            default:
                LauncherSetting.onActivityAlternateOptionClick(setting, activity, dialog);
                return;
        }
    }
}
