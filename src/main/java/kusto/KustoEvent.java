/*
 * Serializes a throwable's message and full stack trace into a JSON string.
 */
package kusto;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error or measurement report for the Kusto log store.
 */
public class KustoEvent {
    private final Throwable mThrowable;

    public KustoEvent(Throwable throwable) {
        mThrowable = throwable;
    }

    public String toJson() {
        try {
            // A null message makes put drop the "message" key; a null throwable fails with
            // NullPointerException at getMessage.
            return new JSONObject()
                    .put("message", mThrowable.getMessage())
                    .put("stackTrace", Log.getStackTraceString(mThrowable))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
