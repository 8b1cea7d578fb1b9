/*
 * Runs one of three tasks chosen by type, casting owner and argument to the classes each type
 * expects. Type 0 removes duplicate shortcuts for one component. It scans the model's workspace
 * items and folder contents, keeps one match, and removes the rest from their folder or workspace
 * view and from the database. Type 1 delivers a LauncherModel to a Consumer. Any other type
 * applies a model to a flip widget config sheet.
 */
package com.model.launcher;

import android.view.View;

import androidx.core.util.Consumer;

import com.model.s.launcher.util.ComponentKey;
import com.model.s.widget.flip.FlipWidgetConfigBottomSheet;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class LauncherTaskRunnable implements Runnable {

    public final int type;
    public final Object owner;
    public final Object argument;

    public LauncherTaskRunnable(Object owner, Object argument, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 : {
                Launcher launcher = (Launcher) owner;
                ComponentKey key = (ComponentKey) argument;
                // Collect every shortcut for this component, mapped to its folder (null on the workspace)
                TreeMap<ShortcutInfo, FolderInfo> map = new TreeMap<>(new Launcher.ShortcutIdComparator());
                // Iterates over a copy of the shared background item list rather than over the
                // list itself.
                for (ItemInfo info : new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems)) {
                    if (info instanceof ShortcutInfo && key.equals(info.toComponentKey())) {
                        map.put((ShortcutInfo) info, null);
                    }
                    if (info instanceof FolderInfo) {
                        FolderInfo folder = (FolderInfo) info;
                        if (folder.contents.size() != 0) {
                            for (ShortcutInfo shortcut : folder.contents) {
                                if (key.equals(shortcut.toComponentKey())) {
                                    // Shortcuts that the comparator ranks equal share one map
                                    // entry, and the later put overwrites the stored folder.
                                    map.put(shortcut, folder);
                                }
                            }
                        }
                    }
                }
                // Keep the last shortcut and remove the duplicates
                if (com.android.billingclient.api.MapUtils.isNotEmpty(map) && map.size() > 1) {
                    // For three matches ordered A before B before C, C is taken out of the map and
                    // so survives, while A and B are deleted.
                    map.remove(map.lastKey());
                    for (Map.Entry<ShortcutInfo, FolderInfo> entry : map.entrySet()) {
                        ShortcutInfo shortcut = entry.getKey();
                        FolderInfo folder = entry.getValue();
                        // A non-null folder means the shortcut was found inside that folder's
                        // contents rather than on the workspace.
                        if (folder != null) {
                            folder.remove(shortcut, false);
                        } else {
                            View viewForTag = launcher.mWorkspace.getViewForTag(shortcut);
                            // A workspace shortcut with no bound view is skipped entirely, so its
                            // database row is also left in place.
                            if (viewForTag == null) {
                                continue;
                            }
                            launcher.mWorkspace.removeWorkspaceItem(viewForTag);
                        }
                        // Reached for folder removals and for workspace shortcuts whose view was
                        // found and removed.
                        LauncherModel.deleteItemFromDatabase(launcher, shortcut);
                    }
                }
                break;
            }
            case 1 : {
                LauncherModel.deliverToConsumer((LauncherModel) owner, (Consumer) argument);
                break;
            }
            default : {
                FlipWidgetConfigBottomSheet.applyModel((FlipWidgetConfigBottomSheet) owner, (LauncherModel) argument);
                break;
            }
        }
    }
}
