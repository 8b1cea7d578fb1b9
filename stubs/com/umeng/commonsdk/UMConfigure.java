// Stand-in for the Umeng analytics SDK's setup call (Umeng is not served here): it only logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    /**
     * pushSecret is ignored in this stub, unlike Umeng's init, which uses it for push messaging.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init for " + context.getPackageName() + ", device type " + deviceType);
    }
}
