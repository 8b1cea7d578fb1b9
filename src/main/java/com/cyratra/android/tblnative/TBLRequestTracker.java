package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.l_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the timeout of each request in flight, by url, and the API monitor when it is on.
 */
final class TBLRequestTracker {
    private final Map<String, Runnable> mTimeouts = new HashMap<>();
    private final l_2 mApiMonitor;

    TBLRequestTracker(l_2 apiMonitor) {
        mApiMonitor = apiMonitor;
    }

    synchronized void a(Handler handler, String url, Runnable onTimeout, long timeoutMillis) {
        mTimeouts.put(url, onTimeout);
        handler.postDelayed(onTimeout, timeoutMillis);
    }

    /** Disarms the url's timeout. */
    synchronized void i(Handler handler, String url) {
        Runnable timeout = mTimeouts.remove(url);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
    }

    /** The API monitor, or null when it is off. */
    l_2 d() {
        return mApiMonitor;
    }
}
