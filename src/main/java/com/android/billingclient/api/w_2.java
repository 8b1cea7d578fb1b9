package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events.
 */
public final class w_2 {

    public static void j(Context context, String event) {
        Log.i("w_2", "event " + event + " from " + context.getPackageName());
    }
}
