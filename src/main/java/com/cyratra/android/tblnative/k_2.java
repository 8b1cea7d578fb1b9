package com.cyratra.android.tblnative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.l_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import config.ConfigStore;

/**
 * The units' request controller: sends each request to the recommendations endpoint, times it
 * out, and turns the answer into placements.
 */
public final class k_2 {
    static final String SDK_VERSION = "1.0";

    final String a;
    final String b;
    final String c_3;
    final String d_3;
    final TBLNetworkManager e;
    final TBLRequestTracker g;
    final String n = k_2.class.getSimpleName();
    private final long mTimeout;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * apiMonitor may be null: the API monitor is then off. The "requestTimeout" setting bounds
     * each request, in ms.
     */
    public k_2(Context context, ConfigStore config, TBLNetworkManager network, l_2 apiMonitor,
            String publisherId, String apiKey) {
        a = publisherId;
        b = apiKey;
        c_3 = SDK_VERSION;
        d_3 = context.getPackageName();
        e = network;
        g = new TBLRequestTracker(apiMonitor);
        mTimeout = Long.parseLong(config.getValue(null, "requestTimeout", "10000"));
    }

    void fetch(TBLRecommendationsRequest request, TBLRecommendationRequestCallback callback,
            TBLNativeUnit unit, Handler handler) {
        TBLAdvertisingIdInfo.retrieve(new j(this, request, callback, unit, handler));
    }

    static void c(final k_2 k, TBLRecommendationsRequest request, final TBLRecommendationRequestCallback callback,
            TBLNativeUnit unit, Handler handler) {
        String url = k(k, request);
        k.g.a(handler, url, () -> access$5400(k, callback, new TimeoutException("Request timed out: " + url)),
                k.mTimeout);
        k.e.getRecommendationsHandler().performRequest(url,
                new g_2(k, handler, request.getPlacementName(), callback, unit));
    }

    /**
     * Parses the answer into placements and hands them to the callback on handler.
     */
    static void d(k_2 k, String message, String placement, final TBLRecommendationRequestCallback callback,
            TBLNativeUnit unit, Handler handler) throws JSONException {
        JSONObject answer = new JSONObject(message);
        String requestId = answer.getString("id");
        JSONArray list = answer.getJSONArray("placements");
        final List<TBLPlacement> placements = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.getJSONObject(i);
            JSONArray itemsJson = json.getJSONArray("items");
            List<JSONObject> items = new ArrayList<>();
            for (int j = 0; j < itemsJson.length(); j++) {
                items.add(itemsJson.getJSONObject(j));
            }
            TBLPlacement tblPlacement = new TBLPlacement(json.getString("name"), requestId, items);
            placements.add(tblPlacement);
            if (k.g.d() != null) {
                handler.post(new i_2(k, tblPlacement, unit.mRequest));
            }
        }
        handler.post(new h_2(k, requestId, placement));
        handler.post(() -> callback.onRecommendationsFetched(placements));
    }

    /** The request's details: the url it is sent to. */
    static String k(k_2 k, TBLRecommendationsRequest request) {
        return k.e.getBaseUrl() + "/recommendations?" + request.toQuery();
    }

    static void access$5400(k_2 k, final TBLRecommendationRequestCallback callback, final Throwable throwable) {
        com.cyratra.android.utils.TBLLogger.e(k.n, "request failed: " + throwable.getMessage());
        k.mMainHandler.post(() -> callback.onRecommendationsFailed(throwable));
    }
}
