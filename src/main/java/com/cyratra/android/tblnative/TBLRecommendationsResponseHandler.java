/*
 * Carries one fetch's handler, placement name, callback and unit from sendRequest until its GET
 * completes. A parsed answer becomes placements that parseResponse posts on the handler. Anything
 * that goes wrong ends as one onRecommendationsFailed call. TBLNativeUnit turns that into result
 * code 1, because neither failure path here produces a TimeoutException.
 */
package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.global_components.network.handlers.TBLRecommendationsHandler;
import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Both outcomes first hand the handler and url to the request tracker's disarmTimeout. Errors, and
 * any exception while handling the response, go to TBLRequestController.reportFailure with the
 * callback.
 */
final class TBLRecommendationsResponseHandler implements TBLRecommendationsHandler.Callback {
  final TBLRequestController controller;
  final Handler handler;
  final String placement;
  final TBLRecommendationRequestCallback callback;
  final TBLNativeUnit unit;

  TBLRecommendationsResponseHandler(final TBLRequestController controller, final Handler ownerHandler,
      final String placement, final TBLRecommendationRequestCallback callback, final TBLNativeUnit unit) {
    this.controller = controller;
    handler = ownerHandler;
    this.placement = placement;
    this.callback = callback;
    this.unit = unit;
  }


  @Override
  public final void onError(final HttpError error, final String url) {
    controller.mRequestTracker.disarmTimeout(handler, url);
    // The HTTP error is reduced to its toString inside a plain Throwable, so its type is lost.
    TBLRequestController.reportFailure(controller, callback, new Throwable(error.toString()));
  }

  @Override
  public final void onResponse(final HttpResponse response, final String url) {
    // Logged before anything else, so every request that gets an answer appears in the debug log.
    com.cyratra.android.utils.TBLLogger.d(controller.mLogTag, "request url : " + url);
    controller.mRequestTracker.disarmTimeout(handler, url);
    try {
      // A missing "id", "placements", "items" or "name" field, or malformed JSON, throws
      // JSONException into the catch below.
      TBLRequestController.parseResponse(controller, response.mMessage, placement, callback, unit, handler);
    } catch (Exception error) {
      // Only the message is kept, so the original stack trace is lost.
      TBLRequestController.reportFailure(controller, callback, new Throwable(error.getMessage()));
    }
  }
}
