package com.model.s.launcher.guide;

import android.app.Activity;

import permission.PermissionHolder;

/**
 * The first-run guide's quick settings; it asks for permissions itself.
 */
public class QuickSettingActivity extends Activity implements PermissionHolder {

    @Override
    public Object getHost() {
        return this;
    }
}
