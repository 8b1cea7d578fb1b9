/*
 * Tests the settings screen by acting on its preferences the way a user would and checking the
 * dialogs, toasts, stored preferences, files and started activities that result. Most steps go
 * through clickPreference, which fires a preference's click listener and hands back the dialog it
 * opened. TestUtil.click then presses a button on the latest dialog and runs the main looper, so
 * each click's effects are visible on the next line. Clicking a button closes the dialog, so a
 * test that needs a second button on the same dialog calls show() on it first.
 */
package com.model.launcher;

import static com.model.launcher.TestUtil.click;
import static com.model.launcher.TestUtil.nextAction;
import static com.model.launcher.TestUtil.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.model.s.launcher.guide.QuickSettingActivity;
import com.model.s.launcher.locker.ChooseLockPattern;
import com.model.s.launcher.util.FileUtil;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    /**
     * JUnit makes a new instance of the class for every test, so each test gets its own fully
     * set-up activity.
     */
    private final LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();

    /**
     * Calls the listener directly instead of performing a click. It returns the newest dialog,
     * which is only the one this preference opened if its listener shows a dialog.
     */
    private AlertDialog clickPreference(String key) {
        Preference preference = setting.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the preference, asserts that the started intent targets the given class, then builds
     * that activity from the same intent so it sees the extras the settings screen put there.
     */
    private <T extends android.app.Activity> T open(String key, Class<T> type) {
        setting.findPreference(key).performClick(setting.getPreferenceScreen());
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the backup dialog even after the positive click, so the caller can check whether an
     * empty or bad name kept it open.
     */
    private AlertDialog backup(String name) {
        AlertDialog dialog = clickPreference("pref_backup");
        ((EditText) dialog.findViewById(R.id.backupTitleId)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    /**
     * The sort mode is stored as 1 and a favorite is added before the backup. Both are then
     * changed (mode 2, favorites emptied), and the restore must bring back exactly the backed-up
     * values.
     */
    @Test
    public void backupThenRestoreBringsSettingsAndFavoritesBack() {
        TestUtil.addFavorite(setting, 1, "Clock", "com.x/.Clock", -100, 0, 0, 0, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(setting);
        prefs.edit().putInt("pref_app_sort_mode", 1).commit();
        // An empty name must not close the dialog, and a toast asks for a name.
        assertTrue(backup("").isShowing());
        assertEquals(setting.getString(R.string.pref_file_name_not_none), ShadowToast.getTextOfLatestToast());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(backup("monday").isShowing());
        assertTrue(new File(FileUtil.getBaseBackupPath(), "monday").isDirectory());

        prefs.edit().putInt("pref_app_sort_mode", 2).commit();
        LauncherModel.getDatabase(setting).delete("favorites", null, null);
        // The first restore dialog is closed with its negative button, which shows that cancelling
        // returns without restoring.
        clickPreference("pref_restore");
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        // Picks the first backup in the list. The idle lets the follow-up dialog appear, and its
        // positive button confirms the restore.
        clickPreference("pref_restore").getListView().performItemClick(null, 0, 0);
        idle();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("pref_app_sort_mode", 0));
        // Reloading from the database proves the favorites table was restored, not only the shared
        // preferences.
        new LauncherModel().loadWorkspace(setting);
        assertEquals("Clock", LauncherModel.sBgDataModel.workspaceItems.get(0).title);
    }

    @Test
    public void failedBackupIsRemovedAndOverlayPermissionOpens() {
        // Makes bad/<DB_NAME> a directory inside the backup folder before the backup runs. The
        // backup into "bad" must then fail with the error toast and remove the whole folder, even
        // though the folder existed beforehand.
        File bad = new File(FileUtil.getBaseBackupPath(), "bad/" + LauncherModel.DB_NAME + "/x");
        assertTrue(bad.mkdirs());
        assertFalse(backup("bad").isShowing());
        assertEquals(setting.getString(R.string.pref_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil.getBaseBackupPath(), "bad").exists());

        // The negative button only closes the overlay dialog. The positive button launches the
        // overlay permission screen for a result.
        clickPreference("pref_overlay");
        click(DialogInterface.BUTTON_NEGATIVE);
        clickPreference("pref_overlay");
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
        assertEquals(2112, started.requestCode);
        // With activity checking on, Robolectric refuses to start intents that nothing resolves,
        // so the overlay settings intent can no longer start. The dialog is shown again after the
        // click that closed it, and the final click has to end in the failure toast.
        shadowOf(setting.getApplication()).checkActivities(true);
        click(DialogInterface.BUTTON_POSITIVE).show();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.go_to_overlay_permission_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontScanReportsUnlessStoppedOrDismissed() throws Exception {
        // One .ttf file in the external fonts folder, so a finished scan must report a count of 1.
        new File(Environment.getExternalStorageDirectory(), "fonts").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "fonts/a.ttf").createNewFile();
        AlertDialog scan = clickPreference("pref_scan_fonts");
        TestUtil.awaitTasks();
        idle();
        assertFalse(scan.isShowing());
        assertEquals(setting.getString(R.string.pref_fonts_found, 1), ShadowToast.getTextOfLatestToast());

        // Holds the background thread, so both stops come before the scans run.
        java.util.concurrent.CompletableFuture<Void> gate = new java.util.concurrent.CompletableFuture<>();
        // The gate task runs first and blocks until it is completed, so the scans queued behind it
        // cannot finish before their dialogs are cancelled and dismissed.
        task.TaskExecutor.execute(gate::join);
        clickPreference("pref_scan_fonts");
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        clickPreference("pref_scan_fonts").dismiss();
        idle();
        gate.complete(null);
        TestUtil.awaitTasks();
        idle();
        // The single toast is the one from the first scan, so neither the cancelled scan nor the
        // dismissed scan reported anything.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void defaultLauncherDialogStaysOpenUntilHomeSettingsStart() {
        // Under Robolectric this app already counts as the default launcher.
        assertTrue(LauncherSetting.isDefaultLauncher(setting));
        clickPreference("pref_set_default_launcher");
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        AlertDialog dialog = clickPreference("pref_set_default_launcher");
        // While nothing resolves ACTION_HOME_SETTINGS, the positive button leaves the dialog open
        // and sets the summary flag.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog.isShowing());
        assertTrue(setting.isUpdataDefaultLauncherSummarry);

        // Once a settings app resolves the intent, the same button closes the dialog, clears the
        // flag and starts home settings.
        TestUtil.resolvable(setting, new Intent(Settings.ACTION_HOME_SETTINGS), "com.android.settings");
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(setting.isUpdataDefaultLauncherSummarry);
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextAction(setting));

        LauncherSetting.startLauncherSetting(setting);
        assertEquals(LauncherSetting.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationShareAndNestedScreen() {
        clickPreference("pref_notification_access");
        // The negative click closes the dialog, so it is shown again before the positive click is
        // tested.
        click(DialogInterface.BUTTON_NEGATIVE).show();
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                nextAction(setting));

        Preference share = setting.findPreference("pref_share_app");
        // The listener must report the click as handled and start a chooser that wraps the send
        // intent. The shared text ends with this package's name.
        assertTrue(share.getOnPreferenceClickListener().onPreferenceClick(share));
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(setting.getPackageName()));

        // Clicking a nested PreferenceScreen opens it as a dialog, and its title must be the
        // pref_more string.
        PreferenceScreen more = (PreferenceScreen) setting.findPreference("pref_more");
        more.performClick(setting.getPreferenceScreen());
        assertEquals(setting.getString(R.string.pref_more), shadowOf(more.getDialog()).getTitle().toString());
    }

    @Test
    public void swipeGestureTurnsOnAndDisablesTheOther() {
        CheckBoxPreference swipe = (CheckBoxPreference) setting.findPreference("pref_swipe_down_enable");
        // The change listener returns false, so the checkbox does not change by itself. The change
        // only takes effect after the dialog's positive button, which sets the gesture flag,
        // checks the box and stores "1".
        assertFalse(swipe.getOnPreferenceChangeListener().onPreferenceChange(swipe, true));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Workspace.mSwipeGestureOn);
        assertTrue(swipe.isChecked());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(setting).getString("pref_guesture_swipe_down", ""));
        // A second attempt brings up the dialog again, and declining closes it.
        swipe.getOnPreferenceChangeListener().onPreferenceChange(swipe, true);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void lockChoicesStartPatternScreen() {
        // The positive and neutral buttons of the lock dialog each launch a lock screen for a
        // result, with different request codes. The test pins the activity for the positive choice
        // and the code for each.
        clickPreference("pref_lock");
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult desktop = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ChooseLockPattern.class.getName(), desktop.intent.getComponent().getClassName());
        assertEquals(1102, desktop.requestCode);
        clickPreference("pref_lock");
        // show() reopens the dialog after the neutral click so its negative button can be checked
        // as well.
        click(DialogInterface.BUTTON_NEUTRAL).show();
        assertEquals(1107, shadowOf(setting).getNextStartedActivityForResult().requestCode);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void screensOpenFromTheirPreferences() {
        open("pref_search_style", com.model.s.widget.search.SelectSearchStyleActivity.class);
        PrimeSubsectionActivity prime = open("pref_prime", PrimeSubsectionActivity.class);
        ((android.view.ViewGroup) prime.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(prime.isFinishing());

        // The quick settings activity opens its own dialog on start. Its positive button asks for
        // write-settings access, its neutral button requests the Bluetooth connect permission, and
        // its negative button just closes it.
        QuickSettingActivity quick = open("pref_quick_settings", QuickSettingActivity.class);
        click(DialogInterface.BUTTON_POSITIVE).show();
        ShadowActivity.IntentForResult writeSettings = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        assertEquals(1009, writeSettings.requestCode);
        click(DialogInterface.BUTTON_NEUTRAL).show();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT,
                shadowOf(quick).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
    }
}
