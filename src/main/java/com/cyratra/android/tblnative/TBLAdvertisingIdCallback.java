/*
 * Carries the arguments of TBLRequestController.fetch across the advertising-id lookup, so the
 * send can resume afterwards with them unchanged. Because TBLAdvertisingIdInfo.retrieve answers at
 * once, sendRequest runs on the thread that called fetch.
 */
package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;

/**
 * Both outcomes continue to TBLRequestController.sendRequest with the same arguments. The request
 * proceeds whether or not an advertising id was found.
 */
final class TBLAdvertisingIdCallback
        implements TBLAdvertisingIdInfo.AdvertisingIdCallback {
    final TBLRequestController controller;
    final TBLRecommendationsRequest request;
    final TBLRecommendationRequestCallback callback;
    final TBLNativeUnit unit;
    final Handler handler;

    TBLAdvertisingIdCallback(
            TBLRequestController object, TBLRecommendationsRequest request,
            TBLRecommendationRequestCallback callback, TBLNativeUnit unit, Handler handler) {
        this.controller = object;
        this.request = request;
        this.callback = callback;
        this.unit = unit;
        this.handler = handler;
    }

    /**
     * Stores adId on the request, so toQuery adds it as the "device" parameter. A unit reuses one
     * request object, so the id stays set for that unit's later fetches.
     */
    @Override
    public final void onIdRetrieved(final String adId) {
        // This sets the id on the shared request object before continuing.
        request.setDeviceId(adId);
        TBLRequestController.sendRequest(controller, request, callback, unit, handler);
    }

    @Override
    public final void onIdUnavailable() {
        // With no id found, the request keeps whatever device id an earlier call stored, or none.
        TBLRequestController.sendRequest(controller, request, callback, unit, handler);
    }
}
