/*
 * Issues a GET to a URL given on each call and passes the HttpManager outcome on to a Callback.
 * The same URL is added to both onError and onResponse, so a caller can match a result to the
 * request it started. No state is kept between calls.
 */
package com.cyratra.android.global_components.network.handlers;

import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpManager;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Asks the recommendations endpoint and reports the answer together with the url asked.
 */
public class TBLRecommendationsHandler {
    private final HttpManager mHttp;

    public interface Callback {
        void onError(HttpError error, String url);

        void onResponse(HttpResponse response, String url);
    }

    public TBLRecommendationsHandler(HttpManager http) {
        mHttp = http;
    }

    public void performRequest(final String url, final Callback callback) {
        mHttp.get(url, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError error) {
                callback.onError(error, url);
            }

            @Override
            public void onResponse(HttpResponse response) {
                callback.onResponse(response, url);
            }
        });
    }
}
