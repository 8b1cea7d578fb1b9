package com.model.launcher;

import android.content.DialogInterface;

/**
 * Dialog click handler that forwards to a static handler picked by the which code: 0 calls
 * DockGesturesInfo.onGestureDialogClick, and any other value calls
 * LauncherSetting.onSettingDialogClick. The target must be of the matching type, or the cast
 * throws ClassCastException.
 */
public final class DispatchClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int which;

    public DispatchClickListener(final Object target, final int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                DockGesturesInfo.onGestureDialogClick((DockGesturesInfo) target, dialog);
                return;
            default:
                LauncherSetting.onSettingDialogClick((LauncherSetting) target, dialog);
        }
    }
}
