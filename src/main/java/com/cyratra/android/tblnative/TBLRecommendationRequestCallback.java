/*
 * When passed through TBLNativeUnit, an implementation hears at most one of these per fetch.
 */
package com.cyratra.android.tblnative;

import java.util.List;

/**
 * Hears how a unit's request ended.
 */
public interface TBLRecommendationRequestCallback {
    void onRecommendationsFetched(List<TBLPlacement> placements);

    void onRecommendationsFailed(Throwable throwable);
}
