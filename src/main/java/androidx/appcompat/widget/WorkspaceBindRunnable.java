/*
 * Holds a launcher and a type code; when run, it acts only for type 2 by calling bindWorkspace,
 * and any other type makes run do nothing.
 */
package androidx.appcompat.widget;

import com.model.launcher.Launcher;

/**
 * Work posted to the launcher's main thread; type 2 rebinds the workspace from the model.
 */
public final class WorkspaceBindRunnable implements Runnable {
    private final Launcher mLauncher;
    private final int mType;

    public WorkspaceBindRunnable(Launcher launcher, int type) {
        mLauncher = launcher;
        mType = type;
    }

    @Override
    public void run() {
        if (mType == 2) {
            mLauncher.bindWorkspace();
        }
    }
}
