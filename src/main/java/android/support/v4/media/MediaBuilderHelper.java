/*
 * Forwards for checking a bundle key, setting a media description subtitle and a metadata rating,
 * and starting a nested scroll on a view.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.os.PersistableBundle;
import android.view.View;

public final class MediaBuilderHelper {
    public static final boolean hasExtraPersonCount(PersistableBundle hasExtraPersonCount) {
        // True whenever the key is present, even if the value stored under it is null.
        return hasExtraPersonCount.containsKey("extraPersonCount");
    }

    public static final void setBuilderSubtitle(MediaDescription.Builder builder, CharSequence charSequence) {
        builder.setSubtitle(charSequence);
    }

    public static final void putRatingMetadata(MediaMetadata.Builder builder, String key, Rating rating) {
        builder.putRating(key, rating);
    }

    public static final boolean startNestedScrollCompat(int axes, View view) {
        // True only when a parent in the hierarchy accepted nested scrolling on the given axes.
        return view.startNestedScroll(axes);
    }
}
