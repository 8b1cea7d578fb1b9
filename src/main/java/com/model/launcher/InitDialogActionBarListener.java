/*
 * Preference click handler that has the LauncherSetting set up the action bar for the given
 * PreferenceScreen each time the preference is tapped.
 */
package com.model.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public final class InitDialogActionBarListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting setting;
    public final PreferenceScreen screen;

    public InitDialogActionBarListener(final LauncherSetting setting,
            final PreferenceScreen screen) {
        this.setting = setting;
        this.screen = screen;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        setting.initDialogActionBar(screen);
        // Returning false lets the default preference click handling go on after the setup.
        return false;
    }
}
