package com.model.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.model.s.launcher.util.FileUtil;
import com.model.s10.launcher.R;

/**
 * Dialog button handler whose action is fixed by the which code given at construction, not by the
 * button clicked. Code 0 opens the system overlay-permission screen for this package. Any other
 * code reads a name from the dialog's backupTitleId field and writes a backup under that name. If
 * the write throws, it removes that backup's folder. The dialog is closed in every path except an
 * empty name.
 */
public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    /**
     * Chooses the branch in onClick; the button index passed at click time is ignored.
     */
    public final int which;

    public BackupDialogClickListener(final Activity activity, final int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int currentWhich) {
        switch (which) {
            case 0:
                try {
                    // The result comes back to the activity's onActivityResult with request code
                    // 2112; if no activity can handle the intent, the catch shows a toast instead.
                    activity.startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + activity.getPackageName())),
                            2112);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.go_to_overlay_permission_fail, Toast.LENGTH_LONG)
                            .show();
                }
                dialog.dismiss();
                return;
            default:
                final View view = ((Dialog) dialog).getWindow().getDecorView();
                if (view != null) {
                    final EditText titleText = view.findViewById(R.id.backupTitleId);
                    final String title = "" + titleText.getText();
                    // An empty name shows a toast and returns before dismiss is reached, so
                    // nothing is written and the user can type a name.
                    if (TextUtils.isEmpty(title)) {
                        Toast.makeText(
                                        activity,
                                        activity.getString(R.string.pref_file_name_not_none),
                                        Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    try {
                        com.cyratra.android.utils.CommonUtils.backupData(activity, "" + titleText.getText());
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
                        // Removes the folder at the base backup path plus "/" plus the typed name;
                        // for example, a name of week1 gives <base>/week1.
                        com.cyratra.android.utils.CommonUtils.deleteDirectory(
                                FileUtil.getBaseBackupPath() + "/" + titleText.getText());
                    }
                }
                dialog.dismiss();
        }
    }
}
