package com.model.launcher;

import android.content.DialogInterface;

/**
 * Dialog click handler that calls Launcher.onConfirmDialogClick when which is 0 and
 * Launcher.onSearchBarRemoveClick for any other value; SearchBarLongClickListener builds it with 1
 * for its remove button.
 */
public final class LauncherConfirmClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Launcher launcher;

    public LauncherConfirmClickListener(final int which, final Launcher launcher) {
        this.which = which;
        this.launcher = launcher;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                Launcher.onConfirmDialogClick(launcher, dialog);
                return;
            default:
                Launcher.onSearchBarRemoveClick(launcher, dialog);
        }
    }
}
