package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.model.s.launcher.setting.data.SettingData;

/**
 * Confirm handler for the swipe-down gesture. It sets Workspace's static mSwipeGestureOn flag,
 * stores "1" under the pref_guesture_swipe_down key and checks the primary preference. Then it
 * dismisses the dialog.
 */
public final class SwipeGestureClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final CheckBoxPreference primaryPref;
    public final CheckBoxPreference secondaryPref;

    public SwipeGestureClickListener(
            final LauncherSetting activity,
            final CheckBoxPreference primaryPref,
            final CheckBoxPreference secondaryPref) {
        this.activity = activity;
        this.primaryPref = primaryPref;
        this.secondaryPref = secondaryPref;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(activity, "pref_guesture_swipe_down", "1");
        primaryPref.setChecked(true);
        // The secondary preference is optional; when it is present, it is unchecked and disabled,
        // and when it is null, this step is skipped.
        if (secondaryPref != null) {
            secondaryPref.setEnabled(false);
            secondaryPref.setChecked(false);
        }
        dialog.dismiss();
    }
}
