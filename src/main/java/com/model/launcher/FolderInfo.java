/*
 * An ItemInfo that also keeps an ordered, mutable list of its shortcuts; remove drops the first
 * entry that equals the given one.
 */
package com.model.launcher;

import java.util.ArrayList;

/**
 * A folder and the shortcuts it holds.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
    }
}
