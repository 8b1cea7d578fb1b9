/*
 * Holds one process-wide instance that owns a LauncherModel and a DynamicGrid built from the
 * display's DeviceProfile, created on the first getInstance call and tied to the application
 * context.
 */
package com.model.launcher;

import android.content.Context;

/**
 * The launcher's process-wide state: its model and the grid of this display.
 */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Context mContext;
    private final LauncherModel mModel = new LauncherModel();
    private final DynamicGrid mDynamicGrid;

    private LauncherAppState(Context context) {
        mContext = context;
        mDynamicGrid = new DynamicGrid(new DeviceProfile(context));
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        // Keying on the application context keeps an activity out of the instance; a call whose
        // application context differs builds a fresh instance with a new model and grid.
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherAppState(app);
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DynamicGrid getDynamicGrid() {
        return mDynamicGrid;
    }
}
