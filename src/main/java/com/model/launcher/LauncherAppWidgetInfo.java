/*
 * Records a desktop widget's id and restore status as fixed values on top of the common item
 * fields.
 */
package com.model.launcher;

/**
 * A widget placed on the desktop.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public final int appWidgetId;
    public final int restoreStatus;

    public LauncherAppWidgetInfo(int appWidgetId, int restoreStatus) {
        this.appWidgetId = appWidgetId;
        this.restoreStatus = restoreStatus;
    }
}
