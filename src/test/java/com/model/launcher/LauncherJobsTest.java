package com.model.launcher;

import static com.model.launcher.TestUtil.addFavorite;
import static com.model.launcher.TestUtil.click;
import static com.model.launcher.TestUtil.idle;
import static com.model.launcher.TestUtil.launcher;
import static com.model.launcher.TestUtil.shownDialog;
import static com.model.launcher.TestUtil.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.model.s.launcher.guide.QuickSettingActivity;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.launcher.util.ComponentKey;
import com.model.s.widget.flip.FlipWidgetConfigBottomSheet;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {

    @Test
    public void searchBarRemovedStaysRemovedAndComesBack() {
        Launcher launcher = launcher();
        launcher.mSearchBar.performLongClick();
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(View.VISIBLE, launcher.mSearchBar.getVisibility());

        launcher.mSearchBar.performLongClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(launcher.getString(R.string.search_bar_close_notice_message)));
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals(View.GONE, launcher.mSearchBar.getVisibility());
        Launcher recreated = launcher();
        assertEquals(View.GONE, recreated.mSearchBar.getVisibility());

        Dialog cancel = shownDialog(recreated);
        new LauncherDialogClickListener2(1, recreated).onClick(cancel, 0);
        assertFalse(cancel.isShowing());
        assertEquals(View.GONE, recreated.mSearchBar.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("w_2").get(0).msg.contains("click_desktop_search_cancel"));
        Dialog confirm = shownDialog(recreated);
        new LauncherDialogClickListener2(0, recreated).onClick(confirm, 0);
        assertFalse(confirm.isShowing());
        assertEquals(View.VISIBLE, recreated.mSearchBar.getVisibility());
        assertEquals(View.VISIBLE, launcher().mSearchBar.getVisibility());
    }

    @Test
    public void menuOpensSlidingMenuWhoseItemsOpenSettings() {
        Launcher launcher = launcher();
        launcher.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, launcher.getSlidingMenu().getVisibility());
        launcher.findViewById(R.id.menu_settings).performClick();
        assertEquals(LauncherSetting.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.menu_system_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        PrimeSubsectionActivity sub = Robolectric.buildActivity(PrimeSubsectionActivity.class).setup().get();
        ((android.view.ViewGroup) sub.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(sub.isFinishing());
    }

    @Test
    public void defaultLauncherDialogOpensHomeSettings() {
        Launcher launcher = launcher();
        Dialog ask = shownDialog(launcher);
        new LauncherDialogClickListener(launcher, 1).onClick(ask, 0);
        assertFalse(ask.isShowing());
        // No home settings screen: the dialog still closes and nothing starts.
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        TestUtil.resolvable(launcher, new Intent(Settings.ACTION_HOME_SETTINGS), "com.android.settings");
        launcher.showDefaultLauncherDialog(launcher);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        Dialog reset = shownDialog(launcher);
        new HomeResetClickListener(launcher, 1).onClick(reset, 0);
        assertFalse(reset.isShowing());
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        Dialog notification = shownDialog(launcher);
        new LauncherDialogClickListener(launcher, 0).onClick(notification, 0);
        assertFalse(notification.isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void usageAccessStoresSortOrOpensSettings() {
        Launcher launcher = launcher();
        Dialog sort = shownDialog(launcher);
        new UsageAccessClickListener(0, launcher).onClick(sort, 2);
        assertFalse(sort.isShowing());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_app_sort_mode", -1));

        Dialog usage = shownDialog(launcher);
        new UsageAccessClickListener(1, launcher).onClick(usage, 0);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
        shadowOf(launcher.getApplication()).checkActivities(true);
        Dialog missing = shownDialog(launcher);
        new UsageAccessClickListener(1, launcher).onClick(missing, 0);
        assertFalse(missing.isShowing());
    }

    @Test
    public void permissionDialogAsksForEachPermission() {
        Launcher launcher = launcher();
        Dialog storage = shownDialog(launcher);
        new PermissionDialogClickListener(launcher, 0).onClick(storage, 0);
        assertFalse(storage.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        QuickSettingActivity quick = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        new PermissionDialogClickListener(quick, 1).onClick(shownDialog(quick), 0);
        ShadowActivity.IntentForResult writeSettings = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        assertEquals(1009, writeSettings.requestCode);
        new PermissionDialogClickListener(quick, 2).onClick(shownDialog(quick), 0);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT,
                shadowOf(quick).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void duplicateShortcutsGoExceptTheNewest() {
        Launcher app = launcher();
        addFavorite(app, 1, "Clock", "com.x/.Clock", -100, 0, 0, 0, 0);
        addFavorite(app, 2, "Clock", "com.x/.Clock", -100, 0, 1, 0, 0);
        addFavorite(app, 3, "Tools", null, -100, 0, 2, 0, 2);
        addFavorite(app, 4, "Clock", "com.x/.Clock", 3, 0, 0, 0, 0);
        addFavorite(app, 5, "Camera", "com.x/.Camera", -100, 0, 3, 0, 0);
        Launcher launcher = launcher();
        ItemInfo first = (ItemInfo) launcher.mWorkspace.getScreenWithId(0).getChildAt(0, 0).getTag();

        new LauncherTaskRunnable(launcher, first.toComponentKey(), 0).run();

        List<Long> ids = new ArrayList<>();
        try (Cursor c = LauncherModel.getDatabase(launcher).query("favorites", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        assertEquals(List.of(3L, 4L, 5L), ids);
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(0, 0));
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(1, 0));
        assertEquals(1, ((FolderIcon) launcher.mWorkspace.getScreenWithId(0).getChildAt(2, 0)).mInfo.contents.size());
        assertEquals(2, LauncherModel.sBgDataModel.workspaceItems.size());

        // A single shortcut of a component is kept.
        new LauncherTaskRunnable(launcher, new ComponentKey(new android.content.ComponentName("com.x", ".Camera")), 0).run();
        assertNotNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(3, 0));
    }

    @Test
    public void modelItemsReachConsumerAndFlipSheet() {
        addFavorite(launcher(), 1, "Clock", "com.x/.Clock", -100, 0, 0, 0, 0);
        Launcher launcher = launcher();
        LauncherModel model = LauncherAppState.getInstance(launcher).getModel();
        List<Object> received = new ArrayList<>();
        new LauncherTaskRunnable(model, (androidx.core.util.Consumer<List<ItemInfo>>) received::addAll, 1).run();
        assertEquals("Clock", ((ItemInfo) received.get(0)).title);

        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(launcher, model);
        sheet.show();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("Clock"));
    }

    @Test
    public void snapShowsFolderPageAndPlacesItsIcon() {
        Launcher launcher = launcher();
        FolderInfo info = new FolderInfo();
        info.screenId = 1;
        info.title = "New folder";
        FolderIcon icon = new FolderIcon(launcher, info);
        CellLayout page = launcher.mWorkspace.getScreenWithId(1);
        new SnapToScreenRunnable(page, icon, info, launcher.mWorkspace, new int[] {2, 3}).run();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, launcher.mWorkspace.getScreenWithId(0).getVisibility());
        assertSame(icon, page.getChildAt(2, 3));
    }

    @Test
    public void rebindAndAdReports() {
        Launcher launcher = launcher();
        ShortcutInfo added = new ShortcutInfo();
        added.title = "Added";
        LauncherModel.sBgDataModel.workspaceItems.add(added);
        new LauncherActionRunnable(launcher, 2).run();
        assertNull(launcher.mWorkspace.getViewForTag(added));
        idle();
        assertNotNull(launcher.mWorkspace.getViewForTag(added));

        List<String> reports = new ArrayList<>();
        AdManager.AdRewardListener listener = new AdManager.AdRewardListener() {
            @Override
            public void onAdReward() {
                reports.add("reward");
            }

            @Override
            public void onAdDismissed() {
                reports.add("dismissed");
            }
        };
        new AdRewardRunnable(listener).run();
        new LauncherActionRunnable(listener, 1).run();
        assertEquals(List.of("reward", "dismissed"), reports);
    }

    @Test
    public void termsShowUntilAgreed() throws Exception {
        Launcher launcher = launcher();
        View terms = launcher.findViewById(R.id.terms_view);
        assertEquals(View.VISIBLE, terms.getVisibility());
        launcher.findViewById(R.id.terms_agree).performClick();
        assertEquals(View.GONE, terms.getVisibility());
        TestUtil.awaitTasks();
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        assertTrue(SettingData.getTermsAccepted(launcher));
        assertEquals(View.GONE, launcher().findViewById(R.id.terms_view).getVisibility());
    }

    @Test
    public void plainListenersCloseTheirDialog() {
        Launcher launcher = launcher();
        TestUtil.assertCloses(launcher, new DismissClickListener(), new DismissClickListener2(),
                new IconListDialogClickListener(0), new IconListDialogClickListener(1), new IconListDialogClickListener(2),
                new QuickSettingDialogListener(0), new QuickSettingDialogListener(1), new LauncherCancelClickListener(1, launcher));
    }
}
