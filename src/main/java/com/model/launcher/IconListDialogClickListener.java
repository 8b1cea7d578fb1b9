/*
 * Dialog click handler that dismisses the dialog for every which code; 0, 1 and all other values
 * take separate branches that each do the same thing.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class IconListDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public IconListDialogClickListener(final int which) {
        this.which = which;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
