package android.support.v4.media;

import android.text.Html;
import android.text.Spanned;
import android.view.FrameMetrics;

/**
 * Wrappers for frame metrics and HTML parsing.
 */
public final class FrameHtmlHelper {
    public static final long getFrameMetric(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(3);
    }

    public static final Spanned fromHtmlCompat(int flags, String source) {
        // The flags are passed to the parser unchanged.
        Spanned fromHtml = Html.fromHtml(source, flags);
        return fromHtml;
    }
}
