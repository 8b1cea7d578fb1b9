/*
 * A dialog button handler that dismisses the dialog no matter which button index was clicked.
 */
package com.model.launcher;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
