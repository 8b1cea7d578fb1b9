/*
 * Posts a string body to one fixed URL through the shared HttpManager. The outcome is only logged,
 * errors at error level and responses at debug level. sendEvent gives the caller no result or
 * callback, and the anonymous listener keeps no state and sends nothing again.
 */
package com.cyratra.android.global_components.network.handlers;

import com.cyratra.android.utils.TBLLogger;
import com.cyratra.lightnetwork.protocols.http.HttpError;
import com.cyratra.lightnetwork.protocols.http.HttpManager;
import com.cyratra.lightnetwork.protocols.http.HttpResponse;

/**
 * Posts placement events to the Kibana endpoint; the outcome is only logged.
 */
public class TBLKibanaHandler {
    private final HttpManager mHttp;
    private final String mUrl;

    public TBLKibanaHandler(HttpManager http, String url) {
        mHttp = http;
        mUrl = url;
    }

    public void sendEvent(String event) {
        mHttp.post(mUrl, event, new HttpManager.NetworkResponse() {
            @Override
            public void onError(HttpError error) {
                TBLLogger.e("TBLKibanaHandler", "sendEvent failed: " + error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                TBLLogger.d("TBLKibanaHandler", "sendEvent: " + response);
            }
        });
    }
}
