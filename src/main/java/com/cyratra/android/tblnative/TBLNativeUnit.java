/*
 * Ties a request and its caller's callback to the shared controller and fetch queue. fetchContent
 * only enqueues the unit; the queue later calls managedFetch, which stamps the start time and asks
 * the controller to fetch. The caller's callback is wrapped, so the first outcome is passed on and
 * then turned into a result code for the queue.
 */
package com.cyratra.android.tblnative;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * A native unit: fetches its placement's recommendations through the fetch queue and hands them
 * to its callback on the main thread.
 */
public class TBLNativeUnit {
    /**
     * Start time in ms of the latest managedFetch; TBLClassicFetchQueue reads it to time slow
     * fetches.
     */
    long mLastExecuteTimeForAnalytics;
    final TBLRecommendationsRequest mRequest;
    private final TBLRequestController mController;
    private final TBLClassicFetchQueue mQueue;
    private final TBLRecommendationRequestCallback mCallback;
    /**
     * Passed to the controller as the handler on which parsed results and monitor work are posted,
     * so they run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TBLNativeUnit(TBLRequestController controller, TBLClassicFetchQueue queue,
            TBLRecommendationsRequest request, TBLRecommendationRequestCallback callback) {
        mController = controller;
        mQueue = queue;
        mRequest = request;
        mCallback = callback;
    }

    public void fetchContent() {
        mQueue.addFetchRequest(this);
    }

    /**
     * Fetches now and tells done 0 when fetched, 2 when timed out and 1 on any other failure.
     */
    void managedFetch(final TBLFetchResultListener done) {
        mLastExecuteTimeForAnalytics = System.currentTimeMillis();
        mController.fetch(mRequest, new TBLRecommendationRequestCallback() {
            // Set on the first outcome, so at most one success or failure per fetch reaches
            // mCallback and the queue, and later ones are dropped.
            private boolean mFinished;

            @Override
            public void onRecommendationsFetched(List<TBLPlacement> placements) {
                if (!mFinished) {
                    mFinished = true;
                    mCallback.onRecommendationsFetched(placements);
                    // The caller's callback runs before the queue hears the result, so the next
                    // queued fetch starts only after it returns.
                    report(0);
                }
            }

            @Override
            public void onRecommendationsFailed(Throwable throwable) {
                if (!mFinished) {
                    mFinished = true;
                    mCallback.onRecommendationsFailed(throwable);
                    // A TimeoutException, which the controller's timer produces, gives 2; an HTTP
                    // or parse failure, which arrives as a plain Throwable, gives 1.
                    report(throwable instanceof TimeoutException ? 2 : 1);
                }
            }

            private void report(int result) {
                if (done != null) {
                    done.onFetchResult(result);
                }
            }
        }, this, mHandler);
    }
}
