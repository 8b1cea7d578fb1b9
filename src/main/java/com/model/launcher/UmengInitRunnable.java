package com.model.launcher;

import com.umeng.commonsdk.UMConfigure;

public final class UmengInitRunnable implements Runnable {

    public final LauncherLoadingTermsView$1 owner;

    public UmengInitRunnable(LauncherLoadingTermsView$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Passes the Launcher's application context rather than the activity itself.
        UMConfigure.init(owner.this$0.mLauncher.getApplicationContext(),
                1, null);
    }
}
