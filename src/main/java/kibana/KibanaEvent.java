/*
 * Serializes seven string fields as one flat JSON object, pairing each value with the KEYS entry
 * at the same index, so the constructor's argument order must match KEYS.
 */
package kibana;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placement-shown event for the Kibana log store.
 */
public class KibanaEvent {
    private final String[] mValues;
    private static final String[] KEYS = {
        "timestamp", "requestId", "placementName", "publisherId", "apiKey", "sdkVersion", "appId"};

    public KibanaEvent(String timestamp, String requestId, String placementName, String publisherId,
            String apiKey, String sdkVersion, String appId) {
        mValues = new String[] {timestamp, requestId, placementName, publisherId, apiKey, sdkVersion, appId};
    }

    public String build() {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < KEYS.length; i++) {
                // JSONObject.put with a null value removes the key, so null fields are left out of
                // the output rather than written as null.
                json.put(KEYS[i], mValues[i]);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
