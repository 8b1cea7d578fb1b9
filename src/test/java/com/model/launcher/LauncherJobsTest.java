/*
 * Drives a Launcher activity through clicks on views and dialog buttons, then checks visibility,
 * the next started intent, stored preferences, database rows and logs. TestUtil.launcher builds a
 * new launcher on each call while preferences and the database carry over, which is how surviving
 * a restart is checked. The menu helper clicks an entry and either presses a dialog button or,
 * given 0, returns the dialog still open.
 */
package com.model.launcher;

import static com.model.launcher.TestUtil.addFavorite;
import static com.model.launcher.TestUtil.click;
import static com.model.launcher.TestUtil.nextAction;
import static com.model.launcher.TestUtil.launcher;
import static com.model.launcher.TestUtil.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static DialogInterface menu(Launcher launcher, int entry, int button) {
        launcher.findViewById(entry).performClick();
        return button == 0 ? ShadowDialog.getLatestDialog() : click(button);
    }

    @Test
    public void searchBarRemovedStaysRemovedAndComesBackFromTheMenu() {
        Launcher launcher = launcher();
        launcher.mSearchBar.performLongClick();
        // The first long click's dialog, closed with the negative button, must leave the bar
        // visible.
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(View.VISIBLE, launcher.mSearchBar.getVisibility());

        // The second long click's dialog must show the close notice; confirming it hides the bar.
        launcher.mSearchBar.performLongClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(launcher.getString(R.string.search_bar_close_notice_message)));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, launcher.mSearchBar.getVisibility());
        // A new launcher still hides the bar, so the choice was stored, not just held in the view.
        Launcher recreated = launcher();
        assertEquals(View.GONE, recreated.mSearchBar.getVisibility());

        menu(recreated, R.id.menu_search_bar, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, recreated.mSearchBar.getVisibility());
        // Declining from the menu keeps the bar hidden and must log the cancel event as the first
        // EventLogger entry.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").get(0).msg.contains("click_desktop_search_cancel"));
        menu(recreated, R.id.menu_search_bar, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, recreated.mSearchBar.getVisibility());
        // Re-enabling shows the bar now and in the next launcher too.
        assertEquals(View.VISIBLE, launcher().mSearchBar.getVisibility());
    }

    @Test
    public void menuOpensSlidingMenuWhoseItemsOpenSettingsAndBadges() {
        Launcher launcher = launcher();
        launcher.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, launcher.getSlidingMenu().getVisibility());
        launcher.findViewById(R.id.menu_settings).performClick();
        assertEquals(LauncherSetting.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.findViewById(R.id.menu_system_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextAction(launcher));

        // Badges: the positive button opens notification listener settings, the negative one
        // starts nothing.
        menu(launcher, R.id.menu_badges, DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextAction(launcher));
        menu(launcher, R.id.menu_badges, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void startOffersHomeSettingsWhenNotTheDefault() {
        // With another app answering the home intent this launcher isn't the default, so start-up
        // shows dialogs; with nothing answering ACTION_HOME_SETTINGS, pressing positive twice
        // closes them and starts nothing.
        TestUtil.resolvable(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "com.other.home");
        Launcher launcher = launcher();
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(click(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Once the settings app answers ACTION_HOME_SETTINGS the same two presses open it, while
        // negative on the first dialog starts nothing.
        TestUtil.resolvable(app, new Intent(Settings.ACTION_HOME_SETTINGS), "com.android.settings");
        launcher = launcher();
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextAction(launcher));
        launcher = launcher();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void sortAppsStoresTheModeOrOpensUsageAccess() {
        Launcher launcher = launcher();
        ((androidx.appcompat.app.AlertDialog) menu(launcher, R.id.menu_sort_apps, 0))
                .getListView().performItemClick(null, 2, 2);
        // Picking list position 2 stores 2 in pref_app_sort_mode; -1 would mean nothing was
        // written.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(launcher).getInt("pref_app_sort_mode", -1));

        menu(launcher, R.id.menu_sort_apps, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", nextAction(launcher));
        // With checkActivities on, Robolectric throws for an intent no activity answers, so the
        // usage-access request can't start; the launcher must survive that and leave a dialog the
        // negative button closes.
        shadowOf(launcher.getApplication()).checkActivities(true);
        menu(launcher, R.id.menu_sort_apps, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
    }

    @Test
    public void duplicateShortcutsGoExceptTheNewest() {
        // Rows 1, 2 and 4 share one component and row 4 has the highest id; rows 6 and 7 share a
        // title but have no intent.
        addFavorite(app, 1, "Clock", "com.x/.Clock", -100, 0, 0, 0, 0);
        addFavorite(app, 2, "Clock", "com.x/.Clock", -100, 0, 1, 0, 0);
        addFavorite(app, 3, "Tools", null, -100, 0, 2, 0, 2);
        addFavorite(app, 4, "Clock", "com.x/.Clock", 3, 0, 0, 0, 0);
        addFavorite(app, 5, "Camera", "com.x/.Camera", -100, 0, 3, 0, 0);
        addFavorite(app, 6, "Empty", null, -100, 0, 0, 1, 0);
        addFavorite(app, 7, "Empty", null, -100, 0, 1, 1, 0);
        Launcher launcher = launcher();

        // Rows 1 and 2 are deleted and 4 stays, so the newest duplicate survives; the two
        // intentless rows both stay.
        assertEquals("3,4,5,6,7", android.database.DatabaseUtils.stringForQuery(LauncherModel.getDatabase(launcher),
                "SELECT group_concat(_id) FROM favorites ORDER BY _id", null));
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(0, 0));
        assertNull(launcher.mWorkspace.getScreenWithId(0).getChildAt(1, 0));
        // The four workspace items are rows 3, 5, 6 and 7; surviving row 4 is not among them, and
        // the folder holds one item.
        assertEquals(1, ((FolderIcon) launcher.mWorkspace.getScreenWithId(0).getChildAt(2, 0)).mInfo.contents.size());
        assertEquals(4, LauncherModel.sBgDataModel.workspaceItems.size());
    }

    @Test
    public void flipWidgetListsTheModelItems() {
        addFavorite(app, 1, "Clock", "com.x/.Clock", -100, 0, 0, 0, 0);
        // Passing 0 returns the open sheet, whose rows must include the favorite's title.
        assertTrue(texts(((android.app.Dialog) menu(launcher(), R.id.menu_flip_widget, 0)).getWindow().getDecorView())
                .contains("Clock"));
    }

    @Test
    public void restoredFavoritesShowWhenTheLauncherComesBack() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // awaitTasks lets the first load finish before the row is added, so only the pause and
        // resume can make it appear.
        TestUtil.awaitTasks();
        addFavorite(app, 1, "Clock", "com.x/.Clock", -100, 1, 0, 0, 0);
        controller.pause().resume();
        TestUtil.awaitTasks();
        assertEquals("Clock", ((ItemInfo) controller.get().mWorkspace.getScreenWithId(1).getChildAt(0, 0).getTag()).title);
    }

    @Test
    public void adListenerHearsRewardAndDismissal() {
        List<String> reports = new ArrayList<>();
        // The proxy records each called method's name; the Boolean that add returns is ignored for
        // void methods.
        AdManager.AdRewardListener listener = (AdManager.AdRewardListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AdManager.AdRewardListener.class},
                (proxy, method, args) -> reports.add(method.getName()));
        new AdRewardRunnable(listener).run();
        new LauncherActionRunnable(listener, 1).run();
        // AdRewardRunnable must call onAdReward, and LauncherActionRunnable with 1 must call
        // onAdDismissed, each once.
        assertEquals(List.of("onAdReward", "onAdDismissed"), reports);
    }

    @Test
    public void termsShowUntilAgreedThenStorageIsAskedFor() {
        Launcher launcher = launcher();
        View terms = launcher.findViewById(R.id.terms_view);
        assertEquals(View.VISIBLE, terms.getVisibility());
        launcher.findViewById(R.id.terms_agree).performClick();
        assertEquals(View.GONE, terms.getVisibility());
        // Confirming the dialog shown after agreeing must lead to a request whose first permission
        // is WRITE_EXTERNAL_STORAGE.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        TestUtil.awaitTasks();
        // After background tasks finish, exactly one UMConfigure log entry is expected, the
        // acceptance is stored, and a new launcher doesn't show the terms.
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").size());
        assertTrue(SettingData.getTermsAccepted(launcher));
        assertEquals(View.GONE, launcher().findViewById(R.id.terms_view).getVisibility());
    }
}
