package com.model.launcher;

import java.util.Comparator;

/**
 * Orders shortcuts by item id, so the newest one sorts last.
 */
public final class Launcher$125 implements Comparator<ShortcutInfo> {
    @Override
    public int compare(ShortcutInfo a, ShortcutInfo b) {
        return Long.compare(a.id, b.id);
    }
}
