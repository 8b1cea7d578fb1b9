// Stand-in for Google Mobile Ads' internal logger (the ads SDK is not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzt {

    public static void zzh(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
