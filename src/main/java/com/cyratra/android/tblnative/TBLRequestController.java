/*
 * Runs each fetch as a chain. fetch looks up the advertising id; sendRequest then builds the URL,
 * arms a timer of "requestTimeout" ms with the request tracker and issues the GET; the response
 * handler finally calls parseResponse or reportFailure. parseResponse posts monitor work, the
 * TBLKibanaHandler event and the placements on the unit's handler, while reportFailure always
 * posts to the controller's own main handler. The runnables and callbacks of this package read the
 * package-visible fields.
 */
package com.cyratra.android.tblnative;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyratra.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.TBLApiMonitor;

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
public final class TBLRequestController {
    /**
     * Copied into mSdkVersion, which TBLKibanaEventRunnable sends.
     */
    static final String SDK_VERSION = "1.0";

    final String mPublisherId;
    final String mApiKey;
    final String mSdkVersion;
    final String mPackageName;
    final TBLNetworkManager mNetworkManager;
    final TBLRequestTracker mRequestTracker;
    final String mLogTag = TBLRequestController.class.getSimpleName();
    /**
     * Time limit in ms for each request, read once in the constructor.
     */
    private final long mTimeout;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * apiMonitor may be null: the API monitor is then off. The "requestTimeout" setting bounds
     * each request, in ms.
     */
    public TBLRequestController(Context context, ConfigStore config, TBLNetworkManager network,
            TBLApiMonitor apiMonitor, String publisherId, String apiKey) {
        mPublisherId = publisherId;
        mApiKey = apiKey;
        mSdkVersion = SDK_VERSION;
        mPackageName = context.getPackageName();
        mNetworkManager = network;
        // The tracker holds the API monitor, which may be null; parseResponse checks for it before
        // posting monitor work.
        mRequestTracker = new TBLRequestTracker(apiMonitor);
        // Defaults to 10000 ms; a value that is not a number makes parseLong throw from the
        // constructor.
        mTimeout = Long.parseLong(config.getValue(null, "requestTimeout", "10000"));
    }

    void fetch(TBLRecommendationsRequest request, TBLRecommendationRequestCallback callback,
            TBLNativeUnit unit, Handler handler) {
        // retrieve answers at once, so sendRequest runs before fetch returns, on the caller's
        // thread.
        TBLAdvertisingIdInfo.retrieve(new TBLAdvertisingIdCallback(this, request, callback, unit, handler));
    }

    static void sendRequest(final TBLRequestController controller, TBLRecommendationsRequest request,
            final TBLRecommendationRequestCallback callback, TBLNativeUnit unit, Handler handler) {
        // The details string also serves as the request URL, for example the base URL followed by
        // "/recommendations?placement=feed&count=3".
        String url = getRequestDetails(controller, request);
        // The timer is armed before the GET starts. Its runnable reports a TimeoutException
        // through reportFailure, which TBLNativeUnit maps to result 2.
        controller.mRequestTracker.armTimeout(handler, url,
                () -> reportFailure(controller, callback, new TimeoutException("Request timed out: " + url)),
                controller.mTimeout);
        // The placement name that was asked for goes along so that the event sent through
        // TBLKibanaHandler can name it; it may differ from the names in the answer.
        controller.mNetworkManager.getRecommendationsHandler().performRequest(url, new TBLRecommendationsResponseHandler(
                controller, handler, request.getPlacementName(), callback, unit));
    }

    /**
     * Parses the answer into placements and hands them to the callback on handler.
     */
    static void parseResponse(TBLRequestController controller, String message, String placement,
            final TBLRecommendationRequestCallback callback, TBLNativeUnit unit, Handler handler)
            throws JSONException {
        // The answer must have "id" and "placements" at the top level and "name" and "items" in
        // each placement; any missing field throws JSONException to the caller.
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
            // Each placement gets its own monitor runnable, all carrying the same request's
            // details.
            if (controller.mRequestTracker.getApiMonitor() != null) {
                handler.post(new TBLApiMonitorRunnable(controller, tblPlacement, unit.mRequest));
            }
        }
        // The event and then the callback are posted after every monitor runnable, and a Handler
        // runs plain posts in order, so the caller sees the placements only after monitor
        // registration has run.
        handler.post(new TBLKibanaEventRunnable(controller, requestId, placement));
        // An empty "placements" array still reaches the callback, as an empty list.
        handler.post(() -> callback.onRecommendationsFetched(placements));
    }

    /** The request's details: the url it is sent to. */
    static String getRequestDetails(TBLRequestController controller, TBLRecommendationsRequest request) {
        // The base URL and the already encoded query are joined with no further checks or
        // encoding.
        return controller.mNetworkManager.getBaseUrl() + "/recommendations?" + request.toQuery();
    }

    static void reportFailure(TBLRequestController controller, final TBLRecommendationRequestCallback callback,
            final Throwable throwable) {
        com.cyratra.android.utils.TBLLogger.e(controller.mLogTag,
                "request failed: " + throwable.getMessage());
        // The failure is logged on the reporting thread but always delivered on the main thread,
        // whichever thread reported it.
        controller.mMainHandler.post(() -> callback.onRecommendationsFailed(throwable));
    }
}
