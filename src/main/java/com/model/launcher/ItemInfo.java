/*
 * A plain mutable record of one placed item: id, container, page, cell, title and launch intent.
 * By default the id is -1 and the item sits on the desktop container.
 */
package com.model.launcher;

import android.content.Intent;

import com.model.s.launcher.util.ComponentKey;

/**
 * One row of the favorites table: where an item sits and what it opens.
 */
public class ItemInfo {
    public static final int CONTAINER_DESKTOP = -100;

    public long id = -1;
    public long container = CONTAINER_DESKTOP;
    public long screenId;
    public int cellX;
    public int cellY;
    public CharSequence title;
    public Intent intent;

    /**
     * An item with no intent gives a key built from null, which Launcher.bindWorkspace removes
     * before acting on the keys.
     */
    public ComponentKey toComponentKey() {
        return new ComponentKey(intent == null ? null : intent.getComponent());
    }

    @Override
    public String toString() {
        // For example, this prints ShortcutInfo(id=5 title=Mail screen=0 cell=1,2).
        return getClass().getSimpleName() + "(id=" + id + " title=" + title + " screen=" + screenId
                + " cell=" + cellX + "," + cellY + ")";
    }
}
