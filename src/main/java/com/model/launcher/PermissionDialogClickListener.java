/*
 * A dialog button handler whose type picks a permission step. Type 0 passes the dialog to
 * Launcher.onDialogAccepted. Type 1 asks PermissionRequester for request code 1009 from a
 * QuickSettingActivity. Other types request Bluetooth connect through the holder's host.
 */
package com.model.launcher;

import android.Manifest;
import android.content.DialogInterface;

import permission.PermissionHolder;
import permission.PermissionUtil;
import com.model.s.launcher.guide.QuickSettingActivity;
import util.PermissionRequester;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    /**
     * Owner must be a Launcher, QuickSettingActivity or PermissionHolder to match the cast for the
     * chosen type.
     */
    public final Object owner;

    public PermissionDialogClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        switch (type) {
            case 0 : {
                Launcher.onDialogAccepted((Launcher) owner, dialog);
                break;
            }
            case 1 : {
                PermissionRequester.request((QuickSettingActivity) owner, 1009);
                break;
            }
            default : {
                // The array holds only BLUETOOTH_CONNECT, a runtime permission on Android 12 and
                // later.
                PermissionUtil.requestPermissions(((PermissionHolder) owner).getHost(), new String[]{Manifest.permission.BLUETOOTH_CONNECT});
                break;
            }
        }
    }
}
