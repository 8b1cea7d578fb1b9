package com.model.launcher;

public final class Utilities {
    /** This app is not the iOS-styled launcher. */
    public static final boolean IS_IOS_LAUNCHER = false;
}
