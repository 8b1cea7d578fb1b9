package com.model.launcher;

import android.media.MediaCodec;
import android.view.View;

/**
 * Static wrappers that set a view's scrollbar fade duration, clear its background, or set a
 * BufferInfo to offset, size and time 0 with the given flags.
 */
public final class ViewHelper {

    public static void setScrollBarFadeDuration(final int duration, final View view) {
        view.setScrollBarFadeDuration(duration);
    }

    public static void setBufferInfo(final MediaCodec.BufferInfo info, final int flags) {
        info.set(0, 0, 0, flags);
    }

    public static void clearBackground(final View view) {
        view.setBackground(null);
    }
}
