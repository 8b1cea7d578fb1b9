/*
 * Writes each event as one info-level log line tagged EventLogger, naming the context's package;
 * nothing is stored or sent anywhere.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

/**
 * Records analytics events.
 */
public final class EventLogger {

    public static void logEvent(Context context, String event) {
        Log.i("EventLogger", "event " + event + " from " + context.getPackageName());
    }
}
