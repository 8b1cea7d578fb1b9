/*
 * Keeps one pending timeout Runnable per url, posting it on a Handler when armed and removing it
 * when disarmed, and carries the API monitor it was built with. armTimeout and disarmTimeout share
 * the map under this object's lock. disarmTimeout must get the same Handler the timeout was posted
 * on, because removeCallbacks only clears that Handler's queue.
 */
package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.TBLApiMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the timeout of each request in flight, by url, and the API monitor when it is on.
 */
final class TBLRequestTracker {
    /**
     * Keyed by url, so each url holds at most one stored Runnable at a time.
     */
    private final Map<String, Runnable> mTimeouts = new HashMap<>();
    private final TBLApiMonitor mApiMonitor;

    TBLRequestTracker(TBLApiMonitor apiMonitor) {
        mApiMonitor = apiMonitor;
    }

    synchronized void armTimeout(Handler handler, String url, Runnable onTimeout, long timeoutMillis) {
        mTimeouts.put(url, onTimeout);
        handler.postDelayed(onTimeout, timeoutMillis);
    }

    /** Disarms the url's timeout. */
    synchronized void disarmTimeout(Handler handler, String url) {
        // Removing from the map first means a second disarm for the same url finds null and does
        // nothing.
        Runnable timeout = mTimeouts.remove(url);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
    }

    /** The API monitor, or null when it is off. */
    TBLApiMonitor getApiMonitor() {
        return mApiMonitor;
    }
}
