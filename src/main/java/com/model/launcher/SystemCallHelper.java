package com.model.launcher;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * Static one-call wrappers over framework media, SQLite and view APIs.
 */
public final class SystemCallHelper {

    /**
     * Reads the current sample into the buffer starting at offset 0; returns its size in bytes, or
     * -1 when no samples remain.
     */
    public static int readSampleData(final MediaExtractor extractor, final ByteBuffer byteBuffer) {
        return extractor.readSampleData(byteBuffer, 0);
    }

    // Distinct query of the sqlite_master rows that belong to the given table name.
    public static Cursor querySqliteMasterByTable(final SQLiteDatabase database,
            final String[] columns, final String[] selectionArgs) {
        // Distinct query with no grouping, ordering or limit; selectionArgs must hold exactly one
        // value for the single placeholder.
        return database.query(
                true, "sqlite_master", columns, "tbl_name = ?", selectionArgs, null, null, null, null, null);
    }

    public static void setScrollBarSize(final int size, final View view) {
        view.setScrollBarSize(size);
    }

    public static void setPresentationTimeUs(final MediaCodec.BufferInfo info, final long offsetUs) {
        info.presentationTimeUs = offsetUs;
    }
}
