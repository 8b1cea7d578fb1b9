package com.model.launcher;

public final class StartLauncherSettingRunnable implements Runnable {

    public final Launcher$45 owner;

    public StartLauncherSettingRunnable(Launcher$45 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // this$0 is the Launcher that encloses Launcher$45.
        Launcher launcher = owner.this$0;
        LauncherSetting.startLauncherSetting(launcher);
    }
}
