/*
 * Runs one of three launcher actions chosen by an integer type. The target object is cast to
 * whatever class that type expects.
 */
package com.model.launcher;

import com.model.s.launcher.util.GestureActionUtil;
import ads.AdManager;
import util.MainThreadPoster;

/**
 * Type 0 opens system settings, type 1 reports an ad dismissal, and any other type posts
 * WorkspaceBindRunnable for the Launcher to the main thread.
 */
public final class LauncherActionRunnable implements Runnable {

    public final int type;
    /**
     * This field is untyped, so its real class must match type or run throws a ClassCastException.
     */
    public final Object target;

    public LauncherActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 : {
                // Only the listener's launcher field is read here.
                GestureActionUtil.startSystemSettings(((Launcher.SystemSettingsClickListener) target).launcher);
                break;
            }
            case 1 : {
                AdManager.AdRewardListener listener = (AdManager.AdRewardListener) target;
                if (listener != null) {
                    listener.onAdDismissed();
                }
                break;
            }
            default : {
                Launcher launcher = (Launcher) target;
                // Posting defers the workspace bind to the main thread instead of running it on
                // the calling thread; the 2 is passed to WorkspaceBindRunnable as given.
                MainThreadPoster.post(new androidx.appcompat.widget.WorkspaceBindRunnable(launcher, 2));
                break;
            }
        }
    }
}
