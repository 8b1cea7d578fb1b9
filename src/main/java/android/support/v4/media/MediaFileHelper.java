/*
 * Forwards for a centered built-in wallpaper drawable, a read-only file descriptor, accessibility
 * range info and the metadata title, and for adding or removing transition pieces.
 */
package android.support.v4.media;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.transition.TransitionKt$doOnEnd$$inlined$addListener$default$1;

import java.io.FileNotFoundException;

public final class MediaFileHelper {
    public static final Drawable getBuiltInDrawableNoTile(WallpaperManager getBuiltInDrawableNoTile, int outWidth, int outHeight) {
        // scaleToFit is false and both alignments are 0.5, so the image is centered in the
        // requested size. WebViewHelper.getBuiltInDrawableTiled differs only by passing true.
        return getBuiltInDrawableNoTile.getBuiltInDrawable(outWidth, outHeight, false, 0.5f, 0.5f);
    }

    public static final ParcelFileDescriptor openFileDescriptorForRead(ContentResolver openFileDescriptorForRead, Uri uri, CancellationSignal cancellationSignal) throws FileNotFoundException {
        // Opens with mode "r". The caller owns the returned descriptor and must close it, and a
        // missing or unopenable file surfaces as FileNotFoundException.
        return openFileDescriptorForRead.openFileDescriptor(uri, "r", cancellationSignal);
    }

    public static final AccessibilityNodeInfo.RangeInfo createRangeInfo(float current, float max, float min, int type) {
        // Parameters are reordered to obtain(type, min, max, current), so createRangeInfo(5, 10,
        // 0, type) gives a range of 0 to 10 with current value 5.
        return AccessibilityNodeInfo.RangeInfo.obtain(type, min, max, current);
    }

    public static final String getTitle(RemoteController.MetadataEditor metadataEditor) {
        // As with MediaApiHelper.getAlbum, a missing title yields the text "null".
        return metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "null");
    }

    public static void addEndListener(Transition transition, TransitionKt$doOnEnd$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }

    public static void removeChildTransition(TransitionSet transitionSet, Transition transition) {
        transitionSet.removeTransition(transition);
    }
}
