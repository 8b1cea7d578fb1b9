/*
 * Wraps an ad reward listener in a Runnable so its reward callback can be posted or scheduled;
 * with a null listener, run does nothing.
 */
package com.model.launcher;

import ads.AdManager;

public final class AdRewardRunnable implements Runnable {

    public final AdManager.AdRewardListener callback;

    public AdRewardRunnable(AdManager.AdRewardListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onAdReward();
        }
    }
}
