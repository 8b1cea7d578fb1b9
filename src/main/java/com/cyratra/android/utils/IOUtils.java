/*
 * Closes a stream or other Closeable without letting its IOException escape, for finally blocks
 * where a failed close shouldn't hide the main result.
 */
package com.cyratra.android.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
