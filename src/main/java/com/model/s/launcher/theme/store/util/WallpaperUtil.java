/*
 * Opens an input stream for a wallpaper URI, picking an HTTP connection or the content resolver by
 * scheme.
 */
package com.model.s.launcher.theme.store.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class WallpaperUtil {

    /**
     * Opens the wallpaper: http(s) through a connection, anything else through the content
     * resolver. The stream is null when it can't be opened; the caller closes both.
     */
    public static Pair<InputStream, HttpURLConnection> readWallpaper(Context context, Uri uri) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String scheme = uri.getScheme();
            // The check is case-sensitive, so a scheme written as HTTP goes to the content
            // resolver; for http and https openConnection yields an HttpURLConnection, so the cast
            // holds.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                in = conn.getInputStream();
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
        } catch (Exception e) {
            // On any failure the stream stays null, but the connection may already exist and is
            // still returned for the caller to disconnect.
            Log.w("WallpaperUtil", "Can't read " + uri, e);
        }
        return new Pair<>(in, conn);
    }
}
