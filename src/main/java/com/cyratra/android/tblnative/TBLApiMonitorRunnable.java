/*
 * parseResponse posts one of these per placement when an API monitor exists. When run, it wraps
 * the placement's main-looper handler in a Messenger for the monitor and sends the request's URL
 * as its details. The monitor's message then reaches the placement's handler, which logs those
 * details.
 */
package com.cyratra.android.tblnative;

import android.os.Messenger;

import com.cyratra.android.TBLApiMonitor;

final class TBLApiMonitorRunnable implements Runnable {
    final TBLRequestController controller;
    final TBLPlacement placement;
    final TBLRecommendationsRequest request;

    TBLApiMonitorRunnable(TBLRequestController object, TBLPlacement tblPlacement,
            TBLRecommendationsRequest tblRecommendationsRequest) {
        controller = object;
        placement = tblPlacement;
        request = tblRecommendationsRequest;
    }

    @Override
    public final void run() {
        // getApiMonitorHandler creates its handler only once, so repeated runs for one placement
        // wrap the same handler.
        Messenger messenger = new Messenger(placement.getApiMonitorHandler());
        TBLApiMonitor apiMonitor = controller.mRequestTracker.getApiMonitor();
        // The placement's monitor handler is registered under its request id before the request is
        // passed to sendRequestDetails.
        apiMonitor.register(placement.getRequestId(), placement.getName(), messenger);
        apiMonitor.sendRequestDetails(placement.getRequestId(),
                TBLRequestController.getRequestDetails(controller, request));
    }
}
