/*
 * Forwards to the platform to read a frame's layout-and-measure duration and to parse HTML into a
 * Spanned.
 */
package android.support.v4.media;

import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;

public final class FrameHtmlHelper {
    public static final long getFrameMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION);
    }

    /**
     * Takes flags first, the reverse of Html.fromHtml's argument order.
     */
    public static final Spanned fromHtmlCompat(int flags, String source) {
        return Html.fromHtml(source, flags);
    }
}
