package com.model.launcher;

import static com.model.launcher.TestUtil.addFavorite;
import static com.model.launcher.TestUtil.click;
import static com.model.launcher.TestUtil.nextAction;
import static com.model.launcher.TestUtil.closes;
import static com.model.launcher.TestUtil.idle;
import static com.model.launcher.TestUtil.launcher;
import static com.model.launcher.TestUtil.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.model.s.launcher.guide.QuickSettingActivity;
import com.model.s.launcher.setting.data.SettingData;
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

        assertTrue(closes(recreated, new LauncherDialogClickListener2(1, recreated), 0));
        assertEquals(View.GONE, recreated.mSearchBar.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("w_2").get(0).msg.contains("click_desktop_search_cancel"));
        assertTrue(closes(recreated, new LauncherDialogClickListener2(0, recreated), 0));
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
        assertEquals(Settings.ACTION_SETTINGS, nextAction(launcher));

        PrimeSubsectionActivity sub = Robolectric.buildActivity(PrimeSubsectionActivity.class).setup().get();
        ((android.view.ViewGroup) sub.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(sub.isFinishing());
    }

    @Test
    public void defaultLauncherDialogOpensHomeSettings() {
        Launcher launcher = launcher();
        assertTrue(closes(launcher, new LauncherDialogClickListener(launcher, 1), 0));
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        TestUtil.resolvable(launcher, new Intent(Settings.ACTION_HOME_SETTINGS), "com.android.settings");
        launcher.showDefaultLauncherDialog(launcher);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextAction(launcher));
        assertTrue(closes(launcher, new HomeResetClickListener(launcher, 1), 0));
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextAction(launcher));

        assertTrue(closes(launcher, new LauncherDialogClickListener(launcher, 0), 0));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                nextAction(launcher));
    }

    @Test
    public void usageAccessStoresSortOrOpensSettings() {
        Launcher launcher = launcher();
        assertTrue(closes(launcher, new UsageAccessClickListener(0, launcher), 2));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_app_sort_mode", -1));

        assertTrue(closes(launcher, new UsageAccessClickListener(1, launcher), 0));
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", nextAction(launcher));
        shadowOf(launcher.getApplication()).checkActivities(true);
        assertTrue(closes(launcher, new UsageAccessClickListener(1, launcher), 0));
    }

    @Test
    public void permissionDialogAsksForEachPermission() {
        Launcher launcher = launcher();
        assertTrue(closes(launcher, new PermissionDialogClickListener(launcher, 0), 0));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

        QuickSettingActivity quick = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        new PermissionDialogClickListener(quick, 1).onClick(null, 0);
        ShadowActivity.IntentForResult writeSettings = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        assertEquals(1009, writeSettings.requestCode);
        new PermissionDialogClickListener(quick, 2).onClick(null, 0);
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

        assertEquals("3,4,5", android.database.DatabaseUtils.stringForQuery(LauncherModel.getDatabase(launcher),
                "SELECT group_concat(_id) FROM favorites ORDER BY _id", null));
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(0, 0));
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(1, 0));
        assertEquals(1, ((FolderIcon) launcher.mWorkspace.getScreenWithId(0).getChildAt(2, 0)).mInfo.contents.size());
        assertEquals(2, LauncherModel.sBgDataModel.workspaceItems.size());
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
        AdManager.AdRewardListener listener = (AdManager.AdRewardListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AdManager.AdRewardListener.class},
                (proxy, method, args) -> reports.add(method.getName()));
        new AdRewardRunnable(listener).run();
        new LauncherActionRunnable(listener, 1).run();
        assertEquals(List.of("onAdReward", "onAdDismissed"), reports);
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
