/*
 * Holds a dialog-click handler whose only action is to dismiss the dialog.
 */
package com.model.launcher;

import android.content.DialogInterface;

/**
 * The dock's gesture settings.
 */
public class DockGesturesInfo {

    public static void onGestureDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        dialog.dismiss();
    }
}
