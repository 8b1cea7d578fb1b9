/*
 * Runs recommendation fetches against a local HTTP server that records each request as a line such
 * as "GET /recommendations?placement=feed&count=3 ". The unit helper wires a config, network
 * manager, request controller and native unit whose callback appends to results; all units of one
 * test share one fetch queue. Waiting goes through await, which keeps idling the paused main
 * looper.
 */
package com.cyratra.android.tblnative;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.android.global_components.network.TBLNetworkManager;
import com.cyratra.android.TBLApiMonitor;
import com.cyratra.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {
    private StandInServer server;
    /**
     * Holds successes as placement lists and failures as throwables, in arrival order; tests tell
     * them apart with instanceof.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * JUnit makes a new instance per test, so this starts null each time; once built from the
     * first unit's config, later units' configs don't change it.
     */
    private TBLClassicFetchQueue queue;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A unit whose callback adds the placements, or the failure, to results. */
    private TBLNativeUnit unit(String placement, String serverUrl, TBLApiMonitor monitor) {
        ConfigStore config = new ConfigStore(Map.of("serverUrl", serverUrl, "requestTimeout", "1000"));
        TBLNetworkManager network = new TBLNetworkManager(config);
        if (queue == null) {
            queue = new TBLClassicFetchQueue(config, network);
        }
        var controller = new TBLRequestController(RuntimeEnvironment.getApplication(), config, network, monitor, "pub", "key");
        return new TBLNativeUnit(controller, queue, new TBLRecommendationsRequest(placement, 3),
                new TBLRecommendationRequestCallback() {
                    @Override
                    public void onRecommendationsFetched(List<TBLPlacement> placements) {
                        results.add(placements);
                    }

                    @Override
                    public void onRecommendationsFailed(Throwable throwable) {
                        results.add(throwable);
                    }
                });
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of about 10 ms, roughly ten seconds, idling the main looper each round
        // so posted callbacks run; the final assert reports a condition that never came true.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private long count(String prefix) {
        return server.requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void fetchHandsPlacementsToCallbackWithMonitorAndKibana() throws Exception {
        unit("feed", server.getUrl(), new TBLApiMonitor()).fetchContent();
        // Waits for the /kibana POST too, since the callback alone doesn't show that the POST has
        // reached the server.
        await(() -> results.size() == 1 && count("POST /kibana") == 1);
        TBLPlacement placement = ((List<TBLPlacement>) results.get(0)).get(0);
        assertEquals("feed", placement.getName());
        assertEquals(3, placement.getItems().size());
        assertEquals("feed 3", placement.getItems().get(2).getString("title"));
        // The trailing space ends the URL in the request line, so no further query parameters may
        // follow count=3.
        assertTrue(server.requests.get(0).startsWith("GET /recommendations?placement=feed&count=3 "));
        String kibana = server.requests.stream().filter(r -> r.startsWith("POST /kibana")).findFirst().get();
        assertTrue(kibana.contains(placement.getRequestId()) && kibana.contains("\"placementName\":\"feed\""));
        assertTrue(ShadowLog.getLogsForTag("TBLPlacement").get(0).msg
                .contains("feed request: " + server.getUrl() + "/recommendations?placement=feed"));
    }

    @Test
    public void httpErrorsBadAnswersAndTimeoutsReachTheCallback() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves it unused, so connecting
        // to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<Integer> codes = new ArrayList<>();
        unit("feed", "http://localhost:" + closedPort, null).managedFetch(codes::add);
        unit("feed", server.getUrl() + "/other", null).managedFetch(codes::add);
        await(() -> codes.size() == 2);
        // A refused connection and a wrong path both give code 1, and neither puts a placement
        // list into results.
        assertEquals(List.of(1, 1), codes);
        assertFalse(results.get(0) instanceof List || results.get(1) instanceof List);

        server.delayMillis = 3000;
        unit("slow", server.getUrl(), null).managedFetch(codes::add);
        // Two GETs: the /other request and the slow one, since the refused one never reaches the
        // server; advancing the looper clock by one second then passes the 1000 requestTimeout
        // while the server still holds the reply, giving code 2 and a TimeoutException.
        await(() -> count("GET") == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(1, 1, 2), codes);
        assertTrue(results.get(2) instanceof TimeoutException);
    }

    @Test
    public void serialQueueFetchesInOrderAndSkipsRemovedUnits() throws Exception {
        // A 200 ms delay keeps the first fetch busy while the other two are queued and the second
        // is removed.
        server.delayMillis = 200;
        TBLNativeUnit first = unit("first", server.getUrl(), null);
        TBLNativeUnit second = unit("second", server.getUrl(), null);
        TBLNativeUnit third = unit("third", server.getUrl(), null);
        first.fetchContent();
        second.fetchContent();
        third.fetchContent();
        queue.removeFetchRequest(second);
        // After 500 ms, well past the 200 ms delay, only one GET has been made: without idling the
        // main looper the queue doesn't move on.
        Thread.sleep(500);
        assertEquals(1, count("GET"));
        await(() -> results.size() == 2);
        // The removed second unit is never requested, so the third is the second GET.
        assertEquals(2, count("GET"));
        List<String> gets = server.requests.stream().filter(r -> r.startsWith("GET")).toList();
        assertTrue(gets.get(0).contains("placement=first"));
        assertTrue(gets.get(1).contains("placement=third"));
        assertTrue(ShadowLog.getLogsForTag("TBLPlacement").isEmpty());

        queue.setFetchPolicy("parallel");
        unit("a", server.getUrl(), null).fetchContent();
        unit("b", server.getUrl(), null).fetchContent();
        // This loop sleeps without idling the main looper, so reaching four GETs shows the
        // parallel policy starts both fetches without waiting for callbacks.
        for (int i = 0; i < 500 && count("GET") < 4; i++) {
            Thread.sleep(10);
        }
        assertEquals(4, count("GET"));
    }

    @Test
    public void queueSettingsAndKustoReports() throws Exception {
        ConfigStore config = new ConfigStore(Map.of("serverUrl", server.getUrl(), "syncUnitsTimeout", "500"));
        var reports = new TBLClassicFetchQueue(config, new TBLNetworkManager(config));
        assertEquals(500, reports.getSyncUnitsTimeout());
        // Reports are sampled, about one in ten: 200 tries send some.
        for (int i = 0; i < 200; i++) {
            TBLClassicFetchQueue.reportTimeoutToKusto(reports);
            TBLClassicFetchQueue.reportSuccessToKusto(reports, System.currentTimeMillis() - 4000);
        }
        await(() -> server.requests.stream().anyMatch(r -> r.contains("fetch request timed out"))
                && server.requests.stream().anyMatch(r -> r.contains("time took")));
        assertTrue(count("POST /kusto") < 200);
    }

    @Test
    public void propertiesParseParamsAndKeepOnlyAllowedHosts() {
        // Pairs split on commas and are trimmed: " b" with no '=' maps to "", and "x=1=2" keeps
        // only "1".
        Map<String, String> params = TBLExtraProperties.getApiParams("a=1, b,x=1=2");
        assertEquals("1", params.get("a"));
        assertEquals("", params.get("b"));
        assertEquals("1", params.get("x"));
        assertTrue(TBLExtraProperties.getApiParams(null).isEmpty());

        var properties = new TBLExtraProperties();
        properties.setOverrideHost("https://api.cyratra.com/v1");
        assertEquals("https://api.cyratra.com/v1", properties.getOverrideHost());
        // A rejected host clears the earlier accepted one: plain http on another host and a bare
        // host name without a scheme both read back as null.
        properties.setOverrideHost("http://example.com");
        assertNull(properties.getOverrideHost());
        properties.setOverrideHost("api.cyratra.com");
        assertNull(properties.getOverrideHost());
    }
}
