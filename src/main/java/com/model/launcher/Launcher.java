/*
 * Builds the home screen in onCreate: it gets the model, finds the views, wires the search bar and
 * the menu entries with their dialogs, and asks to become the default launcher when it isn't. Each
 * onResume loads the model on a background task, and bindWorkspace turns the desktop items into
 * views page by page. The static on...Click methods are dialog actions: they take the activity and
 * the dialog as arguments and end by dismissing the dialog. SearchWidgetReceiver updates the
 * search bar from broadcasts; it is registered in onCreate and unregistered in onDestroy.
 */
package com.model.launcher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.media.DebugHelper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.liblauncher.launcherguide.HomeReset;
import com.model.s.launcher.alive.AliveJobService;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.ComponentKey;
import com.model.s.widget.flip.FlipWidgetConfigBottomSheet;
import com.model.s.widget.rahmen.util.MySurfaceView;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

import permission.PermissionUtil;
import searchwidget.SearchStyleStore;
import task.TaskExecutor;

/**
 * The home screen: the search bar, the workspace pages with the model's items, the menu button and
 * the sliding menu.
 */
public class Launcher extends FragmentActivity {
    /**
     * Key under which onStop saves the wall-clock time, in milliseconds, of the last stop; it is
     * public so other code can read the value.
     */
    public static final String PREF_LAUNCHER_STOP_TIMES = "pref_launcher_stop_times";
    /**
     * The broadcast action passed, together with the receiver, to the registration in onCreate.
     */
    static final String ACTION_CREATE_SEARCH_WIDGET_VIEW = "action_create_search_widget_view";
    /**
     * Request code sent with the image picker and matched in onActivityResult; results with any
     * other code are ignored there.
     */
    static final int REQUEST_PICK_PHOTO = 1201;

    public enum State {
        WORKSPACE
    }

    /**
     * mWorkspace and mSearchBar are package-private, so the static dialog handlers and the inner
     * receiver can reach them directly.
     */
    Workspace mWorkspace;
    TextView mSearchBar;
    private SlidingMenu mSlidingMenu;
    private LauncherModel mModel;
    /**
     * A single receiver instance, so onDestroy unregisters the same object that onCreate
     * registered.
     */
    private final BroadcastReceiver mSearchWidgetReceiver = new SearchWidgetReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        // Set in onCreate, before onResume, whose background task calls loadWorkspace on it.
        mModel = app.getModel();
        // setContentView must come before the findViewById calls, which return null until the
        // layout is inflated.
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mSearchBar = findViewById(R.id.search_bar);
        mSlidingMenu = findViewById(R.id.sliding_menu);

        mSearchBar.setOnLongClickListener(new SearchBarLongClickListener(this));
        // Visibility follows the saved flag; onSearchBarRemoveClick and onDialogConfirmed always
        // change the view and the flag together.
        mSearchBar.setVisibility(SettingData.getSearchBarRemoved(this) ? View.GONE : View.VISIBLE);
        findViewById(R.id.menu_button).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.menu_settings).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.menu_system_settings).setOnClickListener(new SystemSettingsClickListener(this));
        // Each tap builds and shows a new dialog; no dialog object is kept or reused.
        findViewById(R.id.menu_badges).setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.notification_badges)
                .setMessage(R.string.pref_notification_access_message)
                .setPositiveButton(R.string.ok, new LauncherDialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel, new LauncherCancelClickListener(2, this))
                .show());
        findViewById(R.id.menu_search_bar).setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.search_bar)
                .setMessage(R.string.search_bar_show_message)
                .setPositiveButton(R.string.ok, new LauncherDialogClickListener2(0, this))
                .setNegativeButton(R.string.cancel, new LauncherDialogClickListener2(1, this))
                .show());
        // The list comes from R.array.sort_modes, with a neutral button added next to cancel.
        findViewById(R.id.menu_sort_apps).setOnClickListener(v -> new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.sort_apps)
                .setItems(R.array.sort_modes, new UsageAccessClickListener(0, this))
                .setNeutralButton(R.string.usage_access, new UsageAccessClickListener(1, this))
                .setNegativeButton(R.string.cancel, new IconListDialogClickListener(0))
                .show());
        findViewById(R.id.menu_flip_widget).setOnClickListener(
                v -> new FlipWidgetConfigBottomSheet(this, mModel).show());
        findViewById(R.id.menu_photo_frame).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO));
        // The terms view shows only until the terms are accepted.
        findViewById(R.id.terms_view).setVisibility(
                SettingData.getTermsAccepted(this) ? View.GONE : View.VISIBLE);
        // Checked on every onCreate, so the prompt comes back each time the activity is created
        // while it isn't the default launcher.
        if (!LauncherSetting.isDefaultLauncher(this)) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.default_launcher_title)
                    .setMessage(R.string.not_default_launcher_message)
                    .setPositiveButton(R.string.ok, new LauncherDialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, new DismissClickListener())
                    .show();
        }

        AliveJobService.startUploadService(this);
        // Ties mSearchWidgetReceiver to ACTION_CREATE_SEARCH_WIDGET_VIEW; onDestroy unregisters
        // the same instance.
        DebugHelper.registerReceiverWithFilter(ACTION_CREATE_SEARCH_WIDGET_VIEW, this, mSearchWidgetReceiver);
    }

    /**
     * Loads the model off the main thread, then binds it on the main thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both steps run in order on one task, so the runnable starts only after loadWorkspace
        // returns.
        TaskExecutor.execute(() -> {
            mModel.loadWorkspace(this);
            new LauncherActionRunnable(this, 2).run();
        });
    }

    /**
     * Shows the picked photo in a dialog, where it can be panned, pinched and rotated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes, a cancelled pick and a result that carries no intent.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // A new view for each pick, built with no XML attributes.
            MySurfaceView photo = new MySurfaceView(this, null);
            photo.loadWallpaper(data.getData());
            new MaterialAlertDialogBuilder(this).setView(photo).show();
        }
    }

    /**
     * Puts a view for each of the model's desktop items in its page and cell; the view's tag is the
     * item; folders through SnapToScreenRunnable. Then only the newest shortcut of each app stays.
     */
    public void bindWorkspace() {
        // Clears every page first, so binding again on each onResume doesn't stack duplicate
        // views.
        mWorkspace.removeAllScreens();
        // Asks for page 0 before any item, since the bind ends by snapping back to page 0.
        mWorkspace.getScreenWithId(0);
        Set<ComponentKey> keys = new LinkedHashSet<>();
        // Loops over a copy of the shared static list, so the bind works on a fixed snapshot.
        for (ItemInfo info : new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems)) {
            // Each item, folder or shortcut, is looked up by its own screenId to find its page.
            CellLayout page = mWorkspace.getScreenWithId(info.screenId);
            if (info instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) info;
                // The cell goes in as a two-element array of cellX and cellY, and run is called
                // directly, so placement happens now on this thread.
                new SnapToScreenRunnable(page, new FolderIcon(this, folder), folder, mWorkspace,
                        new int[] {info.cellX, info.cellY}).run();
                // A folder's shortcuts add their keys even though they get no views of their own;
                // the folder itself adds none.
                for (ShortcutInfo shortcut : folder.contents) {
                    keys.add(shortcut.toComponentKey());
                }
            } else {
                TextView shortcut = new TextView(this);
                shortcut.setText(info.title);
                shortcut.setGravity(Gravity.CENTER);
                shortcut.setTextColor(getColor(R.color.item_text));
                // The tag holds the item, so code holding the view can map it back to the model.
                shortcut.setTag(info);
                // An item without an intent gets no click listener, and tapping it does nothing.
                if (info.intent != null) {
                    shortcut.setOnClickListener(v -> startActivity(info.intent));
                }
                // Placed by cellX and cellY in the page's 4 by 5 grid; values outside that grid
                // lie past the page's edges.
                page.addViewToCell(shortcut, info.cellX, info.cellY);
                // The LinkedHashSet keeps each key once, in the order it was first met.
                keys.add(info.toComponentKey());
            }
        }
        mWorkspace.snapToScreenId(0, null);
        // Items with no intent give a key built from null; removing that key keeps them out of the
        // per-key pass.
        keys.remove(new ComponentKey(null));
        for (ComponentKey key : keys) {
            // One runnable per distinct key, run one after another on the calling thread.
            new LauncherTaskRunnable(this, key, 0).run();
        }
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // apply writes in the background, so onStop doesn't wait on disk; the value is the
        // wall-clock time of this stop.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mSearchWidgetReceiver);
    }

    /**
     * Builds the dialog on the Launcher passed in, not on this instance.
     */
    public void showDefaultLauncherDialog(Launcher launcher) {
        new MaterialAlertDialogBuilder(launcher)
                .setTitle(R.string.default_launcher_title)
                .setMessage(R.string.default_launcher_message)
                .setPositiveButton(R.string.ok, new LauncherConfirmClickListener(0, launcher))
                .setNegativeButton(R.string.cancel, new LauncherCancelClickListener(0, launcher))
                .show();
    }

    /**
     * Does the same thing as onLauncherDialogClick.
     */
    public static void onConfirmDialogClick(Launcher launcher, DialogInterface dialog) {
        onLauncherDialogClick(launcher, dialog);
    }

    /**
     * Opens the home-app settings, so the user can make this the default launcher.
     */
    public static void onLauncherDialogClick(Launcher launcher, DialogInterface dialog) {
        // reset throws ActivityNotFoundException when the device has no home-settings screen; any
        // exception is caught and logged, so the tap never crashes the activity.
        try {
            HomeReset.reset(launcher);
        } catch (Exception e) {
            Log.w("Launcher", "No home settings screen", e);
        }
        // The dialog is dismissed whether or not the settings screen opened.
        dialog.dismiss();
    }

    public static void onSearchBarRemoveClick(Launcher launcher, DialogInterface dialog) {
        // The view and the saved flag change together, so the next onCreate shows the same state.
        launcher.mSearchBar.setVisibility(View.GONE);
        SettingData.setSearchBarRemoved(launcher, true);
        dialog.dismiss();
    }

    public static void onDialogConfirmed(Launcher launcher, DialogInterface dialog) {
        // The reverse of onSearchBarRemoveClick: it shows the bar and clears the saved flag.
        launcher.mSearchBar.setVisibility(View.VISIBLE);
        SettingData.setSearchBarRemoved(launcher, false);
        dialog.dismiss();
    }

    public static void onLauncherOptionClick(Launcher launcher, DialogInterface dialog) {
        // The settings action is given as a literal string, and NEW_TASK is added before the
        // activity starts.
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcher.startActivity(intent);
        dialog.dismiss();
    }

    public static void onLauncherItemClick(Launcher launcher, DialogInterface dialog, int which) {
        // The index is saved as the sort mode exactly as given, with no range check here.
        SettingData.setAppSortMode(launcher, which);
        dialog.dismiss();
    }

    public static void onDialogAccepted(Launcher launcher, DialogInterface dialog) {
        // Dismisses first, then asks for permission to write external storage.
        dialog.dismiss();
        PermissionUtil.requestPermissions(launcher, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Shows the search bar in the style saved for the broadcast's widget id.
     */
    final class SearchWidgetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, getStyle receives -1.
            String style = new SearchStyleStore(context).getStyle(intent.getIntExtra("appWidgetId", -1));
            // Only the exact value google_style selects the Google text; any other value, null
            // included, gives the enhanced text, since equals is called on the literal.
            mSearchBar.setText("google_style".equals(style) ? R.string.google_search_style : R.string.enhanced_search_style);
            // Shows the bar even if the user removed it, without changing the saved flag.
            mSearchBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sliding menu's settings item.
     */
    public static final class SettingsClickListener implements View.OnClickListener {
        /**
         * Public and final, so code that is handed this listener can reach the activity through
         * it.
         */
        public final Launcher launcher;

        public SettingsClickListener(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onClick(View view) {
            new StartLauncherSettingRunnable(this).run();
        }
    }

    /**
     * The sliding menu's system settings item.
     */
    public static final class SystemSettingsClickListener implements View.OnClickListener {
        public final Launcher launcher;

        public SystemSettingsClickListener(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onClick(View view) {
            new LauncherActionRunnable(this, 0).run();
        }
    }

    /**
     * Orders shortcuts by item id, so the newest one sorts last.
     */
    public static final class ShortcutIdComparator implements Comparator<ShortcutInfo> {
        @Override
        public int compare(ShortcutInfo a, ShortcutInfo b) {
            // Long.compare avoids the overflow that subtracting ids could cause; for example, ids
            // 3 and 7 give a negative result, so 3 sorts first and higher ids sort last.
            return Long.compare(a.id, b.id);
        }
    }
}
