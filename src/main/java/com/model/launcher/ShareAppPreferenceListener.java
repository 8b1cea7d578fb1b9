package com.model.launcher;

import android.preference.Preference;

import com.model.s.launcher.util.AppUtil;

/**
 * Preference click handler that shares the app through AppUtil.shareApp, using the settings
 * activity, and returns true to mark the click as handled.
 */
public final class ShareAppPreferenceListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;

    public ShareAppPreferenceListener(final LauncherSetting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        AppUtil.shareApp(setting);
        return true;
    }
}
