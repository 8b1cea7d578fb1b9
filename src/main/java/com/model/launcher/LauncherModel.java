/*
 * Reads the favorites table of a SQLite database into the shared BgDataModel, whose workspaceItems
 * list holds the top-level desktop items, and keeps the two in step on delete. getDatabase opens
 * the database lazily through one process-wide helper. loadWorkspace does the cursor work outside
 * any lock and then refills the list under the sBgDataModel monitor, while deliverToConsumer hands
 * out a copy taken under that same monitor. Every reader and writer of workspaceItems synchronizes
 * on sBgDataModel.
 */
package com.model.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.core.util.Consumer;

import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * Loads the desktop from the favorites table into sBgDataModel and keeps the two in step.
 */
public class LauncherModel {
    public static final String DB_NAME = "launcher.db";
    public static final String TABLE_FAVORITES = "favorites";
    public static final int ITEM_TYPE_SHORTCUT = 0;
    public static final int ITEM_TYPE_FOLDER = 2;

    /**
     * Shared by all LauncherModel instances; lock it whenever touching workspaceItems.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    private static DatabaseHelper sDatabaseHelper;

    /**
     * Synchronized so two threads can't each build a helper; a different application context
     * replaces the helper, and the first getWritableDatabase creates the table through onCreate.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (sDatabaseHelper == null || sDatabaseHelper.context != app) {
            sDatabaseHelper = new DatabaseHelper(app);
        }
        return sDatabaseHelper.getWritableDatabase();
    }

    /**
     * Reads every row: desktop items go to workspaceItems, the others into their folder.
     */
    public void loadWorkspace(Context context) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        LongSparseArray<FolderInfo> folders = new LongSparseArray<>();
        // Rows come in _id order, so the items and each folder's contents keep that order.
        try (Cursor c = getDatabase(context).query(TABLE_FAVORITES, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ItemInfo info;
                // Any itemType other than ITEM_TYPE_FOLDER, including ITEM_TYPE_SHORTCUT and
                // unknown values, is read as a shortcut.
                if (c.getInt(c.getColumnIndexOrThrow("itemType")) == ITEM_TYPE_FOLDER) {
                    info = new FolderInfo();
                } else {
                    info = new ShortcutInfo();
                    String uri = c.getString(c.getColumnIndexOrThrow("intent"));
                    try {
                        // A null intent column gives a null intent; a malformed one is logged and
                        // the item is still loaded without this step setting its intent.
                        info.intent = uri == null ? null : Intent.parseUri(uri, 0);
                    } catch (URISyntaxException e) {
                        Log.w("LauncherModel", "Bad intent of item " + uri);
                    }
                }
                info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.container = c.getLong(c.getColumnIndexOrThrow("container"));
                info.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                info.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                info.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                // Folders are indexed by _id so the second pass can find a child's folder from its
                // container column.
                if (info instanceof FolderInfo) {
                    folders.put(info.id, (FolderInfo) info);
                }
                items.add(info);
            }
        }
        // The second pass runs after every row is read, so a shortcut lands in its folder even
        // when the folder's row has a higher _id.
        synchronized (sBgDataModel) {
            // Cleared and refilled in one locked block, so readers never see a half-loaded list.
            sBgDataModel.workspaceItems.clear();
            for (ItemInfo info : items) {
                FolderInfo folder = folders.get(info.container);
                // Items whose container is neither the desktop nor a known folder, and folders
                // whose container is a folder, end up in neither place.
                if (info.container == ItemInfo.CONTAINER_DESKTOP) {
                    sBgDataModel.workspaceItems.add(info);
                } else if (folder != null && info instanceof ShortcutInfo) {
                    folder.contents.add((ShortcutInfo) info);
                }
            }
        }
    }

    /**
     * Deletes the row by _id, then removes the item from workspaceItems only; a folder's contents
     * list keeps it, and a missing row deletes nothing.
     */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        getDatabase(context).delete(TABLE_FAVORITES, "_id = ?", new String[] {String.valueOf(item.id)});
        synchronized (sBgDataModel) {
            sBgDataModel.workspaceItems.remove(item);
        }
    }

    /**
     * Copies the list under the lock and calls the consumer after releasing it, so a slow consumer
     * doesn't hold up loadWorkspace or deleteItemFromDatabase.
     */
    public static void deliverToConsumer(LauncherModel model, Consumer consumer) {
        ArrayList<ItemInfo> items;
        synchronized (sBgDataModel) {
            items = new ArrayList<>(sBgDataModel.workspaceItems);
        }
        consumer.accept(items);
    }

    public static class BgDataModel {
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    }

    /**
     * Schema version 1 with an empty onUpgrade; the context is kept so getDatabase can tell
     * whether the helper belongs to the current application context.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {
        final Context context;

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column defaults give a row with only an _id container -100, screen 0, cell 0,0 and
            // itemType 0, which loadWorkspace reads as a shortcut.
            db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                    + " container INTEGER NOT NULL DEFAULT -100, screen INTEGER NOT NULL DEFAULT 0,"
                    + " cellX INTEGER NOT NULL DEFAULT 0, cellY INTEGER NOT NULL DEFAULT 0,"
                    + " itemType INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
