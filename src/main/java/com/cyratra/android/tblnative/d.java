package com.cyratra.android.tblnative;

import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpManager;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Receives the outcome of sending the slow-fetch duration report from c.b. The result is only
 * logged and never retried.
 */
final class d implements HttpManager.NetworkResponse {
  @Override
  public final void onError(final HttpError error) {
    int g = c.g;
    com.cyratra.android.utils.TBLLogger.e(
            c.class.getSimpleName(),
        "TBLNativeFetchQueue | reportSuccessToKusto() - Failed | Fetch success, response: " + error);
  }

  @Override
  public final void onResponse(final HttpResponse response) {
    int g = c.g;
    com.cyratra.android.utils.TBLLogger.d(
            c.class.getSimpleName(),
        "TBLNativeFetchQueue | reportSuccessToKusto() - Succeeded | Fetch success, response: " + response);
  }
}
