/*
 * Holds one mutable int shared across the process through static access, with no locking.
 */
package com.launcher.theme.store.fragment;

public final class LauncherFragmentConstants {
    /** The page that the theme store shows. */
    public static int currentPosition;
}
