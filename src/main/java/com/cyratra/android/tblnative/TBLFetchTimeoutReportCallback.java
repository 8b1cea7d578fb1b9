/*
 * Logs the HTTP outcome of a sampled timeout report, errors at error level and responses at debug
 * level. Both lines are tagged with TBLClassicFetchQueue's simple name, not this class's, so they
 * appear next to the queue's own entries. No state is kept, and nothing changes in the queue
 * whatever the outcome.
 */
package com.cyratra.android.tblnative;

import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpManager;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Receives the outcome of sending the fetch-timeout report from
 * TBLClassicFetchQueue.reportTimeoutToKusto. The result is only logged and
 * never retried.
 */
final class TBLFetchTimeoutReportCallback implements HttpManager.NetworkResponse {
  @Override
  public final void onError(final HttpError error) {
    com.cyratra.android.utils.TBLLogger.e(
            TBLClassicFetchQueue.class.getSimpleName(),
        "TBLNativeFetchQueue | reportTimeoutToKusto() - Failed | Fetch timed out, response: " + error);
  }

  @Override
  public final void onResponse(final HttpResponse response) {
    com.cyratra.android.utils.TBLLogger.d(
            TBLClassicFetchQueue.class.getSimpleName(),
        "TBLNativeFetchQueue | reportTimeoutToKusto() - Succeeded | Fetch timed out, response: " + response);
  }
}
