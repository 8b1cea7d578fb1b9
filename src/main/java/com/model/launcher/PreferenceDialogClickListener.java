package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * Dialog click handler that passes its setting, preference, activity and the dialog to
 * LauncherSetting.onPreferenceDialogClick for any button.
 */
public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    public final Activity activity;
    public final Preference preference;

    /**
     * The parameter order differs from the field order: the first argument becomes activity and
     * the third becomes setting.
     */
    public PreferenceDialogClickListener(
            final LauncherSetting activity, final Preference preference, final LauncherSetting setting) {
        this.setting = setting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LauncherSetting.onPreferenceDialogClick(setting, preference, activity, dialog);
    }
}
