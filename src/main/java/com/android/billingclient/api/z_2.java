package com.android.billingclient.api;

import java.util.Map;

public final class z_2 {

    /** True for a map that holds at least one entry. */
    public static boolean d(Map map) {
        return map != null && !map.isEmpty();
    }
}
