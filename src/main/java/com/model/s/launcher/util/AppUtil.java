/*
 * Builds a plain-text share intent carrying the store page link for this app's own package.
 */
package com.model.s.launcher.util;

import android.content.Context;
import android.content.Intent;

public final class AppUtil {

    /** Offers the app's store link through the share chooser. */
    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // NEW_TASK lets the chooser start from any context, not only an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
