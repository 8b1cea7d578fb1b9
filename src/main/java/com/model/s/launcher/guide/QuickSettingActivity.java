/*
 * Opens a dialog as soon as the activity is created, whose system-settings and Bluetooth buttons
 * go to PermissionDialogClickListener with codes 1 and 2 and whose cancel goes to
 * QuickSettingDialogListener.
 */
package com.model.s.launcher.guide;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.launcher.PermissionDialogClickListener;
import com.model.launcher.QuickSettingDialogListener;
import com.model.s10.launcher.R;

import permission.PermissionHolder;

/**
 * The first-run guide's quick settings; it asks for permissions itself.
 */
public class QuickSettingActivity extends Activity implements PermissionHolder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so the dialog appears over an empty window.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.quick_settings)
                .setMessage(R.string.quick_settings_message)
                .setPositiveButton(R.string.modify_system_settings, new PermissionDialogClickListener(this, 1))
                .setNeutralButton(R.string.bluetooth, new PermissionDialogClickListener(this, 2))
                .setNegativeButton(R.string.cancel, new QuickSettingDialogListener(0))
                .show();
    }

    /**
     * As a PermissionHolder it names itself as host, so code handed this holder acts on this
     * activity.
     */
    @Override
    public Object getHost() {
        return this;
    }
}
