/*
 * Holds one named placement from a parsed answer: its name, the answer's request id and its item
 * objects. getApiMonitorHandler creates a single main-looper handler on first use and returns it
 * on every later call. That handler logs the "details" string of each message it gets and marks
 * the message handled.
 */
package com.cyratra.android.tblnative;

import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.utils.TBLLogger;

import org.json.JSONObject;

import java.util.List;

/**
 * A placement of an answer with its recommended items.
 */
public class TBLPlacement {
    private final String mName;
    private final String mRequestId;
    private final List<JSONObject> mItems;
    private Handler mApiMonitorHandler;

    public TBLPlacement(String name, String requestId, List<JSONObject> items) {
        mName = name;
        mRequestId = requestId;
        // The item list is stored as passed, so changes the caller makes to it are seen here.
        mItems = items;
    }

    public String getName() {
        return mName;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public List<JSONObject> getItems() {
        return mItems;
    }

    /** Receives the API monitor's messages about this placement's request, and logs them. */
    public synchronized Handler getApiMonitorHandler() {
        if (mApiMonitorHandler == null) {
            mApiMonitorHandler = new Handler(Looper.getMainLooper(), message -> {
                TBLLogger.d("TBLPlacement", mName + " request: " + message.getData().getString("details"));
                return true;
            });
        }
        return mApiMonitorHandler;
    }
}
