package com.model.launcher;

import android.view.View;

/**
 * The sliding menu's settings item.
 */
public final class Launcher$45 implements View.OnClickListener {
    public final Launcher this$0;

    public Launcher$45(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onClick(View view) {
        new StartLauncherSettingRunnable(this).run();
    }
}
