/*
 * Writes booleans into a named private preference file through the application context.
 */
package prefs;

import android.content.Context;

/**
 * Writes values into named preference files.
 */
public final class PrefsHelper {
    private final Context mContext;

    private PrefsHelper(Context context) {
        mContext = context;
    }

    public static PrefsHelper getInstance(Context context) {
        // Each call builds a new helper; holding the application context keeps no activity alive.
        return new PrefsHelper(context.getApplicationContext());
    }

    public void putBoolean(String prefsName, String key, boolean value) {
        mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
