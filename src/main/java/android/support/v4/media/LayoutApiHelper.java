/*
 * Thin static forwards to platform APIs. They read a color, build an account chooser intent, set a
 * view's scroll indicators and a media description's URI, and set a static layout builder's text
 * direction and ellipsizing.
 */
package android.support.v4.media;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;
import android.view.View;

public final class LayoutApiHelper {
    public static final int getColorCompat(int id, Context context) {
        // A missing resource id throws Resources.NotFoundException.
        return context.getColor(id);
    }

    public static final Intent newChooseGmailAccountIntent(String[] newChooseGmailAccountIntent) {
        // The array limits the picker to those account types. The fixed text is passed as the
        // description override, and every other parameter is null.
        return AccountManager.newChooseAccountIntent(null, null, newChooseGmailAccountIntent, "Gmail", null, null, null);
    }

    public static final void setScrollIndicatorsCompat(int direction, int numWords, View view) {
        // direction is passed as the indicator flags and numWords as the mask, so only the
        // indicator bits set in numWords change.
        view.setScrollIndicators(direction, numWords);
    }

    public static final void setMediaUriCompat(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static final void setLayoutTextDirection(StaticLayout.Builder setTextDirection, TextDirectionHeuristic textDir) {
        // The builder is changed in place and its returned builder is dropped; setLayoutEllipsize
        // works the same way.
        setTextDirection.setTextDirection(textDir);
    }

    public static final void setLayoutEllipsize(StaticLayout.Builder setEllipsize, TextUtils.TruncateAt where) {
        setEllipsize.setEllipsize(where);
    }
}
