/*
 * A Runnable that initializes the Umeng analytics SDK. It uses the application context of the
 * launcher, reached through the terms view held by the agree click listener.
 */
package com.model.launcher;

import com.umeng.commonsdk.UMConfigure;

public final class UmengInitRunnable implements Runnable {

    public final LauncherLoadingTermsView.AgreeClickListener owner;

    public UmengInitRunnable(LauncherLoadingTermsView.AgreeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UMConfigure.init(owner.termsView.mLauncher.getApplicationContext(),
                1, null);
    }
}
