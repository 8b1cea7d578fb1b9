package com.cyratra.android.tblnative;

import kibana.KibanaEvent;

final class h_2 implements Runnable {
  final k_2 c;
  final String a;
  final String b;

  h_2(k_2 owner, String requestId, String placementName) {

    this.c = owner;
    this.a = requestId;
    this.b = placementName;
  }

  @Override
  public final void run() {
    // The timestamp is taken when this runs, not when it is posted.
    KibanaEvent event = new KibanaEvent(String.valueOf(System.currentTimeMillis()), a, b, c.a, c.b, c.c_3, c.d_3);
    c.e.getKibanaHandler().sendEvent(event.build());
  }
}
