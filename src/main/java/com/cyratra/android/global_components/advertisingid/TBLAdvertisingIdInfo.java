/*
 * Answers every retrieve call at once, on the caller's thread, with onIdUnavailable; retrieve
 * itself never calls onIdRetrieved.
 */
package com.cyratra.android.global_components.advertisingid;

/**
 * Looks up the device's advertising id. This build has no advertising-id service, so every
 * lookup answers that the id is unavailable.
 */
public class TBLAdvertisingIdInfo {

    public interface AdvertisingIdCallback {
        void onIdRetrieved(String id);

        void onIdUnavailable();
    }

    public static void retrieve(AdvertisingIdCallback callback) {
        callback.onIdUnavailable();
    }
}
