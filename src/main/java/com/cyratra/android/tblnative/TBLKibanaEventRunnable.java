/*
 * When run, builds a KibanaEvent from the request id, the placement name that was asked for and
 * the controller's publisher id, key, SDK version and package name. Its built form goes to
 * TBLKibanaHandler, which posts it and only logs the outcome.
 */
package com.cyratra.android.tblnative;

import kibana.KibanaEvent;

final class TBLKibanaEventRunnable implements Runnable {
  final TBLRequestController controller;
  final String requestId;
  final String placementName;

  TBLKibanaEventRunnable(TBLRequestController owner, String requestId, String placementName) {

    this.controller = owner;
    this.requestId = requestId;
    this.placementName = placementName;
  }

  @Override
  public final void run() {
    // The timestamp is taken when this runs, not when it is posted.
    KibanaEvent event = new KibanaEvent(String.valueOf(System.currentTimeMillis()), requestId, placementName,
        controller.mPublisherId, controller.mApiKey, controller.mSdkVersion, controller.mPackageName);
    controller.mNetworkManager.getKibanaHandler().sendEvent(event.build());
  }
}
