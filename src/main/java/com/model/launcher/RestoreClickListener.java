package com.model.launcher;

import android.content.DialogInterface;

/**
 * Confirm-button handler that passes the setting, the stored index and the dialog to
 * LauncherSetting.onRestoreConfirmClick.
 */
public final class RestoreClickListener implements DialogInterface.OnClickListener {
    public final LauncherSetting setting;
    /**
     * RestoreDialogClickListener sets this to the index clicked in its own dialog, not a button of
     * this one.
     */
    public final int which;

    public RestoreClickListener(final LauncherSetting setting, final int which) {
        this.setting = setting;
        this.which = which;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        LauncherSetting.onRestoreConfirmClick(setting, which, dialog);
    }
}
