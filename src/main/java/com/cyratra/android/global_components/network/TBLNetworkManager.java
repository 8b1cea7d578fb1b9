/*
 * Reads the base URL once from the "serverUrl" config value, falling back to a built-in default,
 * and builds three request handlers around one shared HttpManager. The handler under
 * TBLKustoHandler and the one under TBLKibanaHandler get fixed URLs, the base plus "/kusto" and
 * "/kibana". The recommendations handler takes a full URL on each call, and callers build it from
 * getBaseUrl. Each handler is created once in the constructor, so its getter always returns that
 * same instance.
 */
package com.cyratra.android.global_components.network;

import com.cyratra.android.global_components.network.handlers.TBLKibanaHandler;
import com.cyratra.android.global_components.network.handlers.TBLKustoHandler;
import com.cyratra.android.global_components.network.handlers.TBLRecommendationsHandler;
import com.cyratra.lightnetwork.protocols.http.HttpManager;

import config.ConfigStore;

/**
 * The library's endpoints, all under the base URL of the "serverUrl" setting.
 */
public class TBLNetworkManager {
    private final String mBaseUrl;
    private final TBLKustoHandler mKustoHandler;
    private final TBLKibanaHandler mKibanaHandler;
    private final TBLRecommendationsHandler mRecommendationsHandler;

    public TBLNetworkManager(ConfigStore config) {
        mBaseUrl = config.getValue(null, "serverUrl", "https://api.cyratra.com");
        HttpManager http = new HttpManager();
        mKustoHandler = new TBLKustoHandler(http, mBaseUrl + "/kusto");
        mKibanaHandler = new TBLKibanaHandler(http, mBaseUrl + "/kibana");
        mRecommendationsHandler = new TBLRecommendationsHandler(http);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public TBLKustoHandler getKustoHandler() {
        return mKustoHandler;
    }

    public TBLKibanaHandler getKibanaHandler() {
        return mKibanaHandler;
    }

    public TBLRecommendationsHandler getRecommendationsHandler() {
        return mRecommendationsHandler;
    }
}
