package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog click handler that passes its setting, activity and the dialog to
 * LauncherSetting.onSettingActionClick for any button.
 */
public final class SettingActionClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Activity activity;

    /**
     * Both arguments are LauncherSetting instances; the second is stored as an Activity.
     */
    public SettingActionClickListener(final LauncherSetting setting, final LauncherSetting activity) {
        this.setting = setting;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LauncherSetting.onSettingActionClick(setting, activity, dialog);
    }
}
