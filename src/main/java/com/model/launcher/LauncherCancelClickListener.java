/*
 * Gives the launcher's dialogs a click listener that closes the dialog it is attached to.
 */
package com.model.launcher;

import android.content.DialogInterface;

/**
 * The cancel button of the launcher's dialogs: it only closes the dialog.
 */
public final class LauncherCancelClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Launcher launcher;

    public LauncherCancelClickListener(final int which, final Launcher launcher) {
        this.which = which;
        this.launcher = launcher;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        // Dismisses whatever button was pressed; currentWhich and the stored fields do not change
        // what happens.
        dialog.dismiss();
    }
}
