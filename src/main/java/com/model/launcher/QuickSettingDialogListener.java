package com.model.launcher;

import android.content.DialogInterface;

/**
 * Dialog click handler that dismisses the dialog for any which code; 0 and all other values take
 * separate branches with the same effect.
 */
public final class QuickSettingDialogListener implements DialogInterface.OnClickListener {
    public final int which;

    public QuickSettingDialogListener(final int which) {
        this.which = which;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
