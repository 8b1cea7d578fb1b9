/*
 * Checks a raw Map for entries without failing on null, so null and empty maps both give false.
 */
package com.android.billingclient.api;

import java.util.Map;

public final class MapUtils {

    /** True for a map that holds at least one entry. */
    public static boolean isNotEmpty(Map map) {
        return map != null && !map.isEmpty();
    }
}
