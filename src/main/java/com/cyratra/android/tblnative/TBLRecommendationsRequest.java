/*
 * Holds a placement name, an item count and an optional device id, and renders them as the encoded
 * query string of the recommendations URL.
 */
package com.cyratra.android.tblnative;

import android.net.Uri;

/**
 * What a unit asks for: a placement and how many items it shows.
 */
public class TBLRecommendationsRequest {
    private final String mPlacementName;
    private final int mCount;
    /**
     * Stays null until setDeviceId is called; the request keeps it across later fetches.
     */
    private String mDeviceId;

    public TBLRecommendationsRequest(String placementName, int count) {
        mPlacementName = placementName;
        mCount = count;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    /** The request as the query of the recommendations url. */
    String toQuery() {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("placement", mPlacementName)
                .appendQueryParameter("count", String.valueOf(mCount));
        if (mDeviceId != null) {
            builder.appendQueryParameter("device", mDeviceId);
        }
        // For placement "feed", count 3 and no device id this gives "placement=feed&count=3", with
        // values percent-encoded.
        return builder.build().getEncodedQuery();
    }
}
