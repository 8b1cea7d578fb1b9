// Stand-in for ironSource's logger (the ironSource SDK is not served here).
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronLog {
    private final String mTag;

    public IronLog(String tag) {
        mTag = tag;
    }

    public void verbose(String message) {
        Log.v(mTag, message);
    }
}
