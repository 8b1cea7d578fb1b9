package com.cyratra.android.tblnative;

import android.os.Handler;

import com.cyratra.android.global_components.network.handlers.TBLRecommendationsHandler;
import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Both outcomes first hand the handler and url to e.g.i. Errors, and any exception while handling
 * the response, go to k_2.access$5400 with the callback.
 */
final class g_2 implements TBLRecommendationsHandler.c {
  final k_2 e;
  final Handler a;
  final String b;
  final TBLRecommendationRequestCallback c;
  final TBLNativeUnit d;

  g_2(final k_2 kObj, final Handler ownerHandler, final String placement,
      final TBLRecommendationRequestCallback callback, final TBLNativeUnit unit) {
    e = kObj;
    a = ownerHandler;
    b = placement;
    c = callback;
    d = unit;
  }


  @Override
  public final void a(final HttpError error, final String url) {
    k_2 kOwner = e;
    Handler ownerHandler = a;
    kOwner.g.i(ownerHandler, url);
    Throwable throwable = new Throwable(error.toString());
    k_2.access$5400(kOwner, c, throwable);
  }

  @Override
  public final void b(final HttpResponse response, final String url) {
    k_2 kOwner = e;
    String kOwnerClassName = kOwner.n;
    com.cyratra.android.utils.TBLLogger.d(kOwnerClassName, "request url : " + url);
    Handler ownerHandler = a;
    kOwner.g.i(ownerHandler, url);
    try {
      k_2.d(e, response.mMessage, b, c, d, ownerHandler);
    } catch (Exception error) {
      // Only the message is kept, so the original stack trace is lost.
      Throwable throwable = new Throwable(error.getMessage());
      k_2.access$5400(kOwner, c, throwable);
    }
  }
}
