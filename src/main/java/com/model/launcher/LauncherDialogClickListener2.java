/*
 * A dialog button handler whose type picks the action. Type 0 hands the dialog to
 * Launcher.onDialogConfirmed. Any other type logs a cancel event for the desktop search dialog and
 * then dismisses it.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class LauncherDialogClickListener2 implements DialogInterface.OnClickListener {

    public final int type;
    public final Launcher launcher;

    public LauncherDialogClickListener2(int type, Launcher launcher) {
        this.type = type;
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (type) {
            case 0 : {
                Launcher.onDialogConfirmed(launcher, dialog);
                break;
            }
            default : {
                com.android.billingclient.api.EventLogger.logEvent(launcher.getApplicationContext(), "click_desktop_search_cancel");
                // The clicked button index i is ignored in both branches, so every button of the
                // dialog behaves the same.
                dialog.dismiss();
                break;
            }
        }
    }
}
