/*
 * Shows the launcher's preference screen from R.xml.launcher_setting and wires each preference to
 * a listener or a confirmation dialog. Most dialog buttons go to listener classes with a small
 * integer code. The static on...Click helpers take this activity and the dialog and dismiss it,
 * with onRestoreConfirmClick restoring a backup first. showKeptOpen serves the backup and
 * default-launcher dialogs, whose ok buttons must not close the dialog on their own.
 * getBackupNames is read once to list the backups and again when one is picked, so both reads must
 * give the same order.
 */
package com.model.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyratra.android.utils.CommonUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.data.UserFonts;
import com.model.s.launcher.util.FileUtil;
import com.model.s10.launcher.R;

import java.io.File;
import java.util.Arrays;

/**
 * The launcher's settings screen.
 */
public class LauncherSetting extends PreferenceActivity {
    /**
     * Set to true whenever the default-launcher preference is clicked; nothing in this class
     * resets it.
     */
    public boolean isUpdataDefaultLauncherSummarry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findPreference below expects its key in this XML; a missing key returns null and
        // makes onCreate throw.
        addPreferencesFromResource(R.xml.launcher_setting);
        findPreference("pref_share_app").setOnPreferenceClickListener(new ShareAppPreferenceListener(this));
        PreferenceScreen more = (PreferenceScreen) findPreference("pref_more");
        more.setOnPreferenceClickListener(new InitDialogActionBarListener(this, more));
        findPreference("pref_set_default_launcher").setOnPreferenceClickListener(new DefaultLauncherResetListener(this));
        findPreference("pref_notification_access").setOnPreferenceClickListener(p -> {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_notification_access)
                    .setMessage(R.string.pref_notification_access_message)
                    .setPositiveButton(R.string.ok, new LauncherDialogClickListener(this, 2))
                    .setNegativeButton(R.string.cancel, new SettingDismissClickListener(this))
                    .show();
            return true;
        });
        findPreference("pref_backup").setOnPreferenceClickListener(p -> {
            // With showKeptOpen, pressing ok only calls BackupDialogClickListener with 1, and the
            // dialog stays open unless that listener closes it.
            showKeptOpen(new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_backup)
                    .setView(R.layout.pref_backup_dialog)
                    .setNegativeButton(R.string.cancel, new SettingActionClickListener(this, this)),
                    new BackupDialogClickListener(this, 1));
            return true;
        });
        findPreference("pref_restore").setOnPreferenceClickListener(p -> {
            // The list comes from getBackupNames at click time; an empty backup folder gives a
            // dialog with no items and just the cancel button.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_more_restore_title)
                    .setItems(getBackupNames(), new RestoreDialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, new DispatchClickListener(this, 1))
                    .show();
            return true;
        });
        final CheckBoxPreference swipeDown = (CheckBoxPreference) findPreference("pref_swipe_down_enable");
        // Turning the option off is accepted at once; turning it on returns false, so the box
        // stays unchecked while the dialog is up, and the checkbox goes to the ok listener.
        swipeDown.setOnPreferenceChangeListener((p, newValue) -> {
            if (!(Boolean) newValue) {
                return true;
            }
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_swipe_down)
                    .setMessage(R.string.pref_swipe_down_message)
                    .setPositiveButton(R.string.ok, new SwipeGestureClickListener(this, swipeDown, null))
                    .setNegativeButton(R.string.cancel, new DispatchClickListener(new DockGesturesInfo(), 0))
                    .show();
            return false;
        });
        findPreference("pref_lock").setOnPreferenceClickListener(p -> {
            // Desktop and app locking share one listener class and differ only by the codes 101
            // and 102.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_lock)
                    .setPositiveButton(R.string.pref_lock_desktop, new LockPatternClickListener(this, 101))
                    .setNeutralButton(R.string.pref_lock_apps, new LockPatternClickListener(this, 102))
                    .setNegativeButton(R.string.cancel, new LauncherSettingClickListener(this, this, 0))
                    .show();
            return true;
        });
        findPreference("pref_overlay").setOnPreferenceClickListener(p -> {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pref_overlay)
                    .setMessage(R.string.pref_overlay_message)
                    .setPositiveButton(R.string.ok, new BackupDialogClickListener(this, 0))
                    .setNegativeButton(R.string.cancel, new LauncherSettingClickListener(this, this, 1))
                    .show();
            return true;
        });
        findPreference("pref_scan_fonts").setOnPreferenceClickListener(p -> {
            // A new UserFonts per click, so each scan has its own stop flag.
            final UserFonts fonts = new UserFonts();
            // The stop button and the dismiss listener get the same UserFonts as the scan below.
            final AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.pref_scanning_fonts)
                    .setNegativeButton(R.string.stop, new RestoreDialogClickListener(fonts, 0))
                    .setOnDismissListener(new FontScanDismissListener(fonts))
                    .show();
            // Runs on the main thread and only if the scan was not stopped; it closes the dialog
            // and shows the count, e.g. three font files give pref_fonts_found filled with 3.
            fonts.scan(found -> {
                dialog.dismiss();
                Toast.makeText(this, getString(R.string.pref_fonts_found, found.size()), Toast.LENGTH_SHORT).show();
            });
            return true;
        });
    }

    /**
     * Shows the dialog with a positive button that closes it only when the listener does.
     */
    private void showKeptOpen(MaterialAlertDialogBuilder builder, DialogInterface.OnClickListener listener) {
        // A null listener still creates the button; getButton returns null until show(), so the
        // View listener is set afterwards, and it replaces the dialog's own click handling that
        // would otherwise dismiss the dialog after the click.
        final AlertDialog dialog = builder.setPositiveButton(R.string.ok, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    /** The names of the saved backups, in name order. */
    String[] getBackupNames() {
        // File.list gives null when the folder is missing or unreadable, turned into an empty
        // array here; the result holds bare names, not paths.
        String[] names = new File(FileUtil.getBaseBackupPath()).list();
        names = names == null ? new String[0] : names;
        // Sorting fixes the order, because onRestoreConfirmClick looks the name up again by the
        // index picked from the list shown earlier.
        Arrays.sort(names);
        return names;
    }

    public void initDialogActionBar(PreferenceScreen screen) {
        // A nested screen's dialog exists only once it has been opened, so before that the call
        // does nothing.
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            dialog.setTitle(screen.getTitle());
        }
    }

    public static void startLauncherSetting(Context context) {
        context.startActivity(new Intent(context, LauncherSetting.class));
    }

    /** True when the HOME intent resolves to this app. */
    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // With MATCH_DEFAULT_ONLY this is the activity HOME opens without asking; with no default
        // set it is the system chooser, whose package differs from ours, so the result is false.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Restores the backup at index which of the listed backups.
     */
    public static void onRestoreConfirmClick(LauncherSetting setting, int which, DialogInterface dialog) {
        try {
            // A failed restore, or an index past the end, is caught and shown as the pref_error
            // toast. Example: three backups listed, one deleted, index 2 picked, the lookup
            // throws. The dialog is dismissed either way.
            CommonUtils.restoreData(setting, setting.getBackupNames()[which]);
        } catch (Exception e) {
            Toast.makeText(setting, setting.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /**
     * This and the helpers below only dismiss the dialog; their other arguments do not change what
     * they do.
     */
    public static void onSettingDialogClick(LauncherSetting setting, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void onActivityOptionClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void onActivityAlternateOptionClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void onSettingActionClick(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void onActivityDialogClick(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
    }

    public static void onPreferenceDialogClick(LauncherSetting setting, Preference preference, Activity activity,
            DialogInterface dialog) {
        dialog.dismiss();
    }

    /**
     * Asks whether to pick the default launcher in the home-app settings.
     */
    public static final class DefaultLauncherResetListener implements Preference.OnPreferenceClickListener {
        public final LauncherSetting outer;

        public DefaultLauncherResetListener(LauncherSetting outer) {
            this.outer = outer;
        }

        /**
         * Raises the flag first, then shows a kept-open dialog whose ok goes to
         * HomeResetClickListener with 0 and whose cancel gets the preference and this activity.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            outer.isUpdataDefaultLauncherSummarry = true;
            outer.showKeptOpen(new MaterialAlertDialogBuilder(outer)
                    .setTitle(R.string.default_launcher_title)
                    .setMessage(R.string.default_launcher_message)
                    .setNegativeButton(R.string.cancel, new PreferenceDialogClickListener(outer, preference, outer)),
                    new HomeResetClickListener(this, 0));
            return true;
        }
    }
}
