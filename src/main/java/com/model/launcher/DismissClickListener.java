/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
