/*
 * Copies the default shared preferences and the launcher database into a named folder under the
 * backup path, and restores both from it. The settings travel as one serialized HashMap in a fixed
 * file, and the database as a SQLite copy named after the live one. restoreData expects the folder
 * that backupData wrote for the same title. The rest are small helpers: a recursive folder delete
 * and date fields read from a millisecond timestamp.
 */
package com.cyratra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.model.launcher.LauncherModel;
import com.model.s.launcher.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CommonUtils {
    /**
     * File name of the serialized settings map inside each backup folder; both backup and restore
     * use it, so they must agree.
     */
    private static final String PREFS_FILE = "prefs.bak";

    /**
     * Saves the app's settings and favorites database under the backup path, in a folder named
     * title. Throws when either can't be written.
     */
    public static void backupData(Context context, String title) throws IOException {
        File dir = new File(FileUtil.getBaseBackupPath(), title);
        // mkdirs returns false when the folder already exists, so the isDirectory check lets an
        // existing folder through; it throws only when neither holds.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Can't create " + dir);
        }
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, PREFS_FILE)));
        try {
            // Copies getAll into a HashMap so the object written is a known Serializable map,
            // which restoreData reads back and casts to Map.
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
        } finally {
            // Runs even when writeObject throws; a failure while closing is swallowed by
            // IOUtils.close.
            IOUtils.close(out);
        }
        File db = new File(dir, LauncherModel.DB_NAME);
        // SQLite's VACUUM INTO fails when the target file already exists, so any earlier copy is
        // removed first.
        db.delete();
        // One statement writes a compacted copy of the live database to the file, with the path
        // bound as a parameter.
        LauncherModel.getDatabase(context).execSQL("VACUUM INTO ?", new Object[] {db.getPath()});
    }

    /**
     * The reverse of backupData: puts back the settings and the favorites saved under title.
     */
    public static void restoreData(Context context, String title) throws IOException, ClassNotFoundException {
        File dir = new File(FileUtil.getBaseBackupPath(), title);
        Map<String, ?> values;
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, PREFS_FILE)));
        try {
            // At run time the cast checks only that the object is a Map; each value's type is
            // tested in the loop below.
            values = (Map<String, ?>) in.readObject();
        } finally {
            IOUtils.close(in);
        }
        // clear on the editor drops every current setting at commit, so keys missing from the
        // backup don't survive the restore.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            // The chain follows SharedPreferences' value types, and anything that falls through is
            // taken as a String; for example, a saved Set of names goes to putStringSet.
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else {
                editor.putString(entry.getKey(), (String) value);
            }
        }
        // commit writes the settings at once, on the calling thread, before the database step
        // starts.
        editor.commit();
        SQLiteDatabase db = LauncherModel.getDatabase(context);
        // Attaching the backup file under the schema name backup lets one INSERT ... SELECT copy
        // across the two databases.
        db.execSQL("ATTACH DATABASE ? AS backup", new Object[] {new File(dir, LauncherModel.DB_NAME).getPath()});
        try {
            // Delete and insert share one transaction: if the insert throws, endTransaction runs
            // without setTransactionSuccessful and the old favorites are rolled back.
            db.beginTransaction();
            try {
                db.delete(LauncherModel.TABLE_FAVORITES, null, null);
                // SELECT * needs backup.favorites to have the same columns, in the same order, as
                // the live table.
                db.execSQL("INSERT INTO favorites SELECT * FROM backup.favorites");
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // Detaches even when the transaction threw, so a later ATTACH under the same name
            // doesn't find it still in use.
            db.execSQL("DETACH DATABASE backup");
        }
    }

    /**
     * Depth first: a folder's contents are deleted before the folder itself, because File.delete
     * fails on a folder that isn't empty. listFiles returns null for a missing path or a plain
     * file, and then only the final delete runs.
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the same timestamp can give
     * another date in another zone; a null timestamp throws when it is unboxed.
     */
    private static Calendar calendar(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /** The year of the timestamp. */
    public static int getYear(Long timestamp) {
        return calendar(timestamp).get(Calendar.YEAR);
    }

    /** The month of the timestamp, 1 to 12. */
    public static int getMonth(Long timestamp) {
        // Calendar.MONTH counts from 0, so January comes back as 0 + 1 = 1.
        return calendar(timestamp).get(Calendar.MONTH) + 1;
    }

    /** The day of the month of the timestamp. */
    public static int getDayOfMonth(Long timestamp) {
        return calendar(timestamp).get(Calendar.DAY_OF_MONTH);
    }
}
