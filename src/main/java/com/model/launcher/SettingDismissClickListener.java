package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog click handler that passes the stored activity and the dialog to
 * LauncherSetting.onActivityDialogClick, whichever button was pressed.
 */
public final class SettingDismissClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SettingDismissClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        LauncherSetting.onActivityDialogClick(activity, dialog);
    }
}
