/*
 * Looks up string settings in a map copied at construction, so later changes to the caller's map
 * don't show, optionally under a dotted scope prefix.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's settings, such as the server's base URL ("serverUrl") and timeouts.
 */
public class ConfigStore {
    private final Map<String, String> mValues;

    public ConfigStore(Map<String, String> values) {
        mValues = new HashMap<>(values);
    }

    /** The value of key, under scope when one is given, else defaultValue. */
    public String getValue(String scope, String key, String defaultValue) {
        // A scope of "feed" with key "serverUrl" reads "feed.serverUrl" only; there is no fallback
        // to the unscoped key.
        String value = mValues.get(scope == null ? key : scope + "." + key);
        return value == null ? defaultValue : value;
    }
}
