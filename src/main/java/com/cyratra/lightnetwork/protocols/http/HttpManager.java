/*
 * Runs each GET or POST on a cached thread pool, so calls return at once and requests can run side
 * by side. perform opens the connection and sends a JSON body when there is one. It then sorts the
 * answer by status: 2xx goes to onResponse, and any other status or an IOException goes to
 * onError. Callbacks run on the pool's worker thread, not on the caller's thread.
 */
package com.cyratra.lightnetwork.protocols.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.cyratra.android.utils.IOUtils;

/**
 * Sends HTTP requests off the main thread and reports each answer to its NetworkResponse.
 */
public class HttpManager {
    /**
     * The cached pool starts a thread per concurrent request and reuses idle ones.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public interface NetworkResponse {
        void onError(HttpError error);

        void onResponse(HttpResponse response);
    }

    public void get(String url, NetworkResponse callback) {
        mExecutor.execute(() -> perform(url, null, callback));
    }

    public void post(String url, String jsonBody, NetworkResponse callback) {
        mExecutor.execute(() -> perform(url, jsonBody, callback));
    }

    private void perform(String url, String body, NetworkResponse callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // A null body is what marks a GET, so post with a null jsonBody goes out as a GET.
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                // The body must be written and closed before getResponseCode, which sends the
                // request and waits for the answer.
                out.close();
            }
            int code = conn.getResponseCode();
            // Only 200 to 299 count as success: for example, 204 goes to onResponse, while 304 or
            // 404 go to onError.
            boolean ok = code >= 200 && code < 300;
            // getErrorStream can return null, for example when the server sent no body; read turns
            // that into an empty string.
            String text = read(ok ? conn.getInputStream() : conn.getErrorStream());
            if (ok) {
                callback.onResponse(new HttpResponse(code, text));
            } else {
                callback.onError(new HttpError(code, text));
            }
        } catch (IOException e) {
            // -1 stands for no HTTP status at all, as when the host can't be reached; the message
            // is the exception's toString.
            callback.onError(new HttpError(-1, e.toString()));
        } finally {
            if (conn != null) {
                // Disconnects on every path, whether the request succeeded, got an error status or
                // threw.
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            // The whole body is decoded as UTF-8, whatever charset the response declares.
            return bytes.toString("UTF-8");
        } finally {
            IOUtils.close(in);
        }
    }
}
