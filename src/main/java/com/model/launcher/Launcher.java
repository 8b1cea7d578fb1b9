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
import com.model.s10.launcher.R;

import java.util.ArrayList;

import permission.PermissionUtil;
import searchwidget.SearchStyleStore;

/**
 * The home screen: the search bar, the workspace pages with the model's items, the menu button and
 * the sliding menu.
 */
public class Launcher extends FragmentActivity {
    public static final String PREF_LAUNCHER_STOP_TIMES = "pref_launcher_stop_times";
    static final String ACTION_CREATE_SEARCH_WIDGET_VIEW = "action_create_search_widget_view";

    public enum State {
        WORKSPACE
    }

    Workspace mWorkspace;
    TextView mSearchBar;
    private SlidingMenu mSlidingMenu;
    private LauncherModel mModel;
    private final BroadcastReceiver mSearchWidgetReceiver = new SearchWidgetReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mSearchBar = findViewById(R.id.search_bar);
        mSlidingMenu = findViewById(R.id.sliding_menu);

        mSearchBar.setOnLongClickListener(new SearchBarLongClickListener(this));
        mSearchBar.setVisibility(SettingData.getSearchBarRemoved(this) ? View.GONE : View.VISIBLE);
        findViewById(R.id.menu_button).setOnClickListener(new NavigationClickListener(this, 0));
        findViewById(R.id.menu_settings).setOnClickListener(new Launcher$45(this));
        findViewById(R.id.menu_system_settings).setOnClickListener(new Launcher$46(this));
        findViewById(R.id.terms_view).setVisibility(
                SettingData.getTermsAccepted(this) ? View.GONE : View.VISIBLE);

        mModel.loadWorkspace(this);
        bindWorkspace();
        AliveJobService.startUploadService(this);
        DebugHelper.registerReceiverWithFilter(ACTION_CREATE_SEARCH_WIDGET_VIEW, this, mSearchWidgetReceiver);
    }

    /**
     * Puts a view for each of the model's desktop items in its page and cell; the view's tag is the
     * item.
     */
    public void bindWorkspace() {
        mWorkspace.removeAllScreens();
        mWorkspace.getScreenWithId(0);
        for (ItemInfo info : new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems)) {
            View view;
            if (info instanceof FolderInfo) {
                view = new FolderIcon(this, (FolderInfo) info);
            } else {
                TextView shortcut = new TextView(this);
                shortcut.setText(info.title);
                shortcut.setGravity(Gravity.CENTER);
                shortcut.setTextColor(getColor(R.color.item_text));
                shortcut.setTag(info);
                if (info.intent != null) {
                    shortcut.setOnClickListener(v -> startActivity(info.intent));
                }
                view = shortcut;
            }
            mWorkspace.getScreenWithId(info.screenId).addViewToCell(view, info.cellX, info.cellY);
        }
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    protected void onStop() {
        super.onStop();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mSearchWidgetReceiver);
    }

    public void showDefaultLauncherDialog(Launcher launcher) {
        new MaterialAlertDialogBuilder(launcher)
                .setTitle(R.string.default_launcher_title)
                .setMessage(R.string.default_launcher_message)
                .setPositiveButton(R.string.ok, new LauncherConfirmClickListener(0, launcher))
                .setNegativeButton(R.string.cancel, new LauncherCancelClickListener(0, launcher))
                .show();
    }

    public static void onConfirmDialogClick(Launcher launcher, DialogInterface dialog) {
        onLauncherDialogClick(launcher, dialog);
    }

    /**
     * Opens the home-app settings, so the user can make this the default launcher.
     */
    public static void onLauncherDialogClick(Launcher launcher, DialogInterface dialog) {
        try {
            HomeReset.reset(launcher);
        } catch (Exception e) {
            Log.w("Launcher", "No home settings screen", e);
        }
        dialog.dismiss();
    }

    public static void onSearchBarRemoveClick(Launcher launcher, DialogInterface dialog) {
        launcher.mSearchBar.setVisibility(View.GONE);
        SettingData.setSearchBarRemoved(launcher, true);
        dialog.dismiss();
    }

    public static void onDialogConfirmed(Launcher launcher, DialogInterface dialog) {
        launcher.mSearchBar.setVisibility(View.VISIBLE);
        SettingData.setSearchBarRemoved(launcher, false);
        dialog.dismiss();
    }

    public static void onLauncherOptionClick(Launcher launcher, DialogInterface dialog) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcher.startActivity(intent);
        dialog.dismiss();
    }

    public static void onLauncherItemClick(Launcher launcher, DialogInterface dialog, int which) {
        SettingData.setAppSortMode(launcher, which);
        dialog.dismiss();
    }

    public static void onDialogAccepted(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
        PermissionUtil.requestPermissions(launcher, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Shows the search bar in the style saved for the broadcast's widget id.
     */
    final class SearchWidgetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String style = new SearchStyleStore(context).getStyle(intent.getIntExtra("appWidgetId", -1));
            mSearchBar.setText("google_style".equals(style) ? R.string.google_search_style : R.string.enhanced_search_style);
            mSearchBar.setVisibility(View.VISIBLE);
        }
    }
}
