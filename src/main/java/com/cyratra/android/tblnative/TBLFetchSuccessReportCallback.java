/*
 * Logs the HTTP outcome of a sampled slow-fetch report, errors at error level and responses at
 * debug level. Both lines are tagged with TBLClassicFetchQueue's simple name rather than this
 * class's, so they sort with the queue's own log lines. The callback keeps no state, so a new
 * instance per report holds nothing between reports.
 */
package com.cyratra.android.tblnative;

import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpManager;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Receives the outcome of sending the slow-fetch duration report from
 * TBLClassicFetchQueue.reportSuccessToKusto. The result is only
 * logged and never retried.
 */
final class TBLFetchSuccessReportCallback implements HttpManager.NetworkResponse {
  @Override
  public final void onError(final HttpError error) {
    com.cyratra.android.utils.TBLLogger.e(
            TBLClassicFetchQueue.class.getSimpleName(),
        "TBLNativeFetchQueue | reportSuccessToKusto() - Failed | Fetch success, response: " + error);
  }

  @Override
  public final void onResponse(final HttpResponse response) {
    com.cyratra.android.utils.TBLLogger.d(
            TBLClassicFetchQueue.class.getSimpleName(),
        "TBLNativeFetchQueue | reportSuccessToKusto() - Succeeded | Fetch success, response: " + response);
  }
}
