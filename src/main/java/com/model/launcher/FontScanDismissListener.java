/*
 * Stops the UserFonts scan whenever the dialog is dismissed, so the scan ends whichever way the
 * dialog was closed.
 */
package com.model.launcher;

import android.content.DialogInterface;

import com.model.s.launcher.data.UserFonts;

public final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    public final UserFonts fonts;

    public FontScanDismissListener(final UserFonts fonts) {
        this.fonts = fonts;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        fonts.StopScaning();
    }
}
