/*
 * Forwards for creating a star rating, adding a string column value to a cursor row, marking a
 * bitmap as premultiplied, storing the user rating in remote control metadata and adding a cancel
 * listener to a transition.
 */
package android.support.v4.media;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataEditor;
import android.media.Rating;
import android.media.RemoteControlClient;
import android.os.Parcelable;
import android.transition.Transition;

import androidx.core.transition.TransitionKt$doOnCancel$$inlined$addListener$default$1;

public final class RatingHelper {
    public static final Rating newStarRating(float rating, int starStyle) {
        // Takes the rating first, the reverse of Rating.newStarRating, which takes the style
        // first. The platform returns null for a rating outside the style's star range.
        return Rating.newStarRating(starStyle, rating);
    }

    public static final void addStringValue(MatrixCursor.RowBuilder rowBuilder, String str) {
        // Writes to the "string_value" column, next to the "boolean_value" column filled by
        // CursorPathHelper.addBooleanValue.
        rowBuilder.add("string_value", str);
    }

    public static final void setPremultipliedAlpha(Bitmap bitmap) {
        bitmap.setPremultiplied(true);
    }

    public static final void putUserRatingParcelable(RemoteControlClient.MetadataEditor metadataEditor, Parcelable parcelable) {
        // Same key that MetadataAlarmHelper.addUserRatingEditableKey marks as editable.
        metadataEditor.putObject(MediaMetadataEditor.RATING_KEY_BY_USER, parcelable);
    }

    public static void addCancelListener(Transition transition, TransitionKt$doOnCancel$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }
}
