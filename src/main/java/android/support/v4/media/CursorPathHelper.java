/*
 * Static one-line forwards to platform APIs: reading artwork from a remote controller's metadata,
 * adding a boolean column value to a cursor row, combining paths, storing a rating in
 * remote-control metadata and reporting a failed print write. The methods share no state and can
 * be called in any order.
 */
package android.support.v4.media;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaMetadataEditor;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Parcelable;
import android.print.PrintDocumentAdapter;

public final class CursorPathHelper {
    public static final Bitmap getArtworkBitmap(RemoteController.MetadataEditor metadataEditor, Bitmap bitmap) {
        return metadataEditor.getBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK, bitmap);
    }

    public static final void addBooleanValue(MatrixCursor.RowBuilder rowBuilder, Integer num) {
        // The value goes into the "boolean_value" column as an Integer, not a Boolean.
        rowBuilder.add("boolean_value", num);
    }

    public static final void opPaths(Path path, Path path2, Path.Op op) {
        // path is replaced by the result of combining its own contents with path2, so INTERSECT
        // leaves only the overlap; path2 is not changed.
        path.op(path2, op);
    }

    public static final void putParcelableMetadata(RemoteControlClient.MetadataEditor metadataEditor, Parcelable parcelable) {
        metadataEditor.putObject(MediaMetadataEditor.RATING_KEY_BY_OTHERS, parcelable);
    }

    public static final void notifyWriteFailed(PrintDocumentAdapter.WriteResultCallback writeFailed) {
        // The failure is reported with a null error message.
        writeFailed.onWriteFailed(null);
    }
}
