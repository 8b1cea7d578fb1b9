/*
 * A Runnable that opens the launcher settings screen for the Launcher held by a settings click
 * listener, letting the call be posted or delayed.
 */
package com.model.launcher;

public final class StartLauncherSettingRunnable implements Runnable {

    public final Launcher.SettingsClickListener owner;

    public StartLauncherSettingRunnable(Launcher.SettingsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LauncherSetting.startLauncherSetting(owner.launcher);
    }
}
