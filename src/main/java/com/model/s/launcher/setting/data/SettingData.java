/*
 * Reads and writes launcher settings through static calls on the default SharedPreferences,
 * fetched from the given context on every call. Setters use apply(), which updates memory at once
 * and writes to disk in the background, so a getter right after a setter sees the new value.
 */
package com.model.s.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the default preferences.
 */
public final class SettingData {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getNightModeEnable(Context context) {
        // Every boolean read here falls back to false when the key was never written.
        return prefs(context).getBoolean("pref_night_mode_enable", false);
    }

    /**
     * The caller supplies the key, so any string value can be stored under any name.
     */
    public static void setGuestureAction(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getSearchBarRemoved(Context context) {
        return prefs(context).getBoolean("pref_search_bar_removed", false);
    }

    public static void setSearchBarRemoved(Context context, boolean removed) {
        prefs(context).edit().putBoolean("pref_search_bar_removed", removed).apply();
    }

    public static void setAppSortMode(Context context, int mode) {
        prefs(context).edit().putInt("pref_app_sort_mode", mode).apply();
    }

    public static boolean getTermsAccepted(Context context) {
        return prefs(context).getBoolean("pref_terms_accepted", false);
    }

    public static void setTermsAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("pref_terms_accepted", accepted).apply();
    }
}
