package com.cyratra.android.utils;

import android.util.Log;

/**
 * The library's log.
 */
public final class f_2 {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
