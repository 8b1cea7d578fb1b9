package com.model.launcher;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.data.UserFonts;
import com.model.s10.launcher.R;

/**
 * Dialog click handler keyed by which. Code 0 treats target as UserFonts, stops its scan and
 * dismisses. Any other value treats target as a LauncherSetting and opens a yes/no restore
 * confirmation.
 */
public final class RestoreDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int which;

    public RestoreDialogClickListener(final Object target, final int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                ((UserFonts) target).StopScaning();
                dialog.dismiss();
                return;
            default:
                final LauncherSetting setting = (LauncherSetting) target;
                // The clicked index currentWhich is passed into RestoreClickListener, which
                // carries it to the confirm step. This branch does not dismiss the first dialog.
                // No has a null listener, so it only closes the confirmation.
                new MaterialAlertDialogBuilder(setting)
                        .setTitle(R.string.pref_more_restore_title)
                        .setMessage(R.string.pref_more_restore_item_context)
                        .setPositiveButton(R.string.yes, new RestoreClickListener(setting ,currentWhich))
                        .setNegativeButton(R.string.no , null)
                        .show();
        }
    }
}
