package com.model.launcher;

import android.view.View;

/**
 * The sliding menu's system settings item.
 */
public final class Launcher$46 implements View.OnClickListener {
    public final Launcher this$0;

    public Launcher$46(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onClick(View view) {
        new LauncherActionRunnable(this, 0).run();
    }
}
