/*
 * Passes debug and error messages straight to android.util.Log, with the tag and the text as
 * given.
 */
package com.cyratra.android.utils;

import android.util.Log;

/**
 * The library's log.
 */
public final class TBLLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
