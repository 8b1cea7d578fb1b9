package com.cyratra.android.tblnative;

import android.os.Messenger;

import com.cyratra.android.l_2;

final class i_2 implements Runnable {
    final k_2 c;
    final TBLPlacement a;
    final TBLRecommendationsRequest b;

    i_2(k_2 object, TBLPlacement tblPlacement, TBLRecommendationsRequest tblRecommendationsRequest) {
        c = object;
        a = tblPlacement;
        b = tblRecommendationsRequest;
    }

    @Override
    public final void run() {
        Messenger messenger = new Messenger(a.getApiMonitorHandler());
        k_2 kOwner = c;
        l_2 apiMonitor = kOwner.g.d();
        String requestId = a.getRequestId();
        String name = a.getName();
        // The placement's monitor handler is registered under its request id before the request is
        // passed to h.
        apiMonitor.i(requestId, name, messenger);
        apiMonitor.h(a.getRequestId(), k_2.k(kOwner, b));
    }
}
