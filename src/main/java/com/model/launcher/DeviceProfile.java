/*
 * A snapshot of the display's width and height in pixels, taken at construction; it doesn't follow
 * later changes such as rotation.
 */
package com.model.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's size in pixels.
 */
public class DeviceProfile {
    public final int widthPx;
    public final int heightPx;

    public DeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
    }
}
