/*
 * Turns a KustoEvent into its toJson form and posts it to one fixed URL, passing the caller's
 * callback straight through, so only the caller handles the outcome.
 */
package com.cyratra.android.global_components.network.handlers;

import com.cyratra.lightnetwork.protocols.http.HttpManager;

import kusto.KustoEvent;

/**
 * Posts error and timing reports to the Kusto endpoint.
 */
public class TBLKustoHandler {
    private final HttpManager mHttp;
    private final String mUrl;

    public TBLKustoHandler(HttpManager http, String url) {
        mHttp = http;
        mUrl = url;
    }

    public void sendEventToKusto(KustoEvent event, HttpManager.NetworkResponse callback) {
        mHttp.post(mUrl, event.toJson(), callback);
    }
}
