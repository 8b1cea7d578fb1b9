package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;

/**
 * Both outcomes continue to k_2.c with the same arguments. The request proceeds whether or not an
 * advertising id was found.
 */
final class j
        implements TBLAdvertisingIdInfo.AdvertisingIdCallback {
    final k_2 e;
    final TBLRecommendationsRequest a;
    final TBLRecommendationRequestCallback b;
    final TBLNativeUnit c;
    final Handler d;

    j(
            k_2 object, TBLRecommendationsRequest request, TBLRecommendationRequestCallback callback, TBLNativeUnit unit, Handler handler) {
        this.e = object;
        this.a = request;
        this.b = callback;
        this.c = unit;
        this.d = handler;
    }

    @Override
    public final void onIdRetrieved(final String adId) {
        TBLRecommendationsRequest request = this.a;
        // This sets the id on the shared request object before continuing.
        request.setDeviceId(adId);
        k_2 kOwner = e;
        TBLRecommendationRequestCallback callback = this.b;
        TBLNativeUnit unit = this.c;
        Handler handler = this.d;
        k_2.c(kOwner, request, callback, unit, handler);
    }

    @Override
    public final void onIdUnavailable() {
        k_2 kOwner = e;
        TBLRecommendationsRequest request = this.a;
        TBLRecommendationRequestCallback callback = this.b;
        TBLNativeUnit unit = this.c;
        Handler handler = this.d;
        k_2.c(kOwner, request, callback, unit, handler);
    }
}
