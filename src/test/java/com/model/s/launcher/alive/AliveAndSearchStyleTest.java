/*
 * Covers keeping the launcher running and picking the search bar style. The boot receiver
 * relaunches the launcher only when another home app is present. The launcher schedules a single
 * periodic keep-alive job, and the job service restarts the launcher only when the app is in the
 * background, no music plays and no launcher stopped recently. Choosing a style saves it per
 * widget id and broadcasts it to the running launcher. All checks go through Robolectric shadows
 * of the application, the activity manager, the audio manager and the job scheduler.
 */
package com.model.s.launcher.alive;

import static com.model.launcher.TestUtil.idle;
import static com.model.launcher.TestUtil.launcher;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.model.launcher.Launcher;
import com.model.launcher.TestUtil;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s.widget.search.SelectSearchStyleActivity;
import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import searchwidget.SearchStyleStore;

@RunWith(RobolectricTestRunner.class)
public class AliveAndSearchStyleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsLauncherOnlyWhenNotDefaultHome() throws Exception {
        // The boot receiver records "boot_flag" in this preferences file.
        SharedPreferences prefs = app.getSharedPreferences("launcher_extra_pre_name", 0);
        // With this app as the only home, the boot must set the flag but start nothing.
        boot();
        assertTrue(prefs.getBoolean("boot_flag", false));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once another home app resolves, the boot starts Launcher with extra_boot 1.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a non-activity context.
        TestUtil.resolvable(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "com.other.home");
        boot();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("extra_boot", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        prefs.edit().clear().commit();
        // Any other action neither sets the flag nor starts the launcher.
        new LauncherBootReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(prefs.contains("boot_flag"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Delivers BOOT_COMPLETED to the receiver that the manifest declares for it. */
    private void boot() throws Exception {
        Intent intent = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Takes the first receiver the manifest registers for the action, creates it by reflection
        // and calls onReceive directly. The test therefore follows the manifest rather than naming
        // the class.
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
    }

    @Test
    public void launcherSchedulesKeepAliveJobOnce() throws Exception {
        // Starting the launcher twice must still leave exactly one pending job. The interval 2 *
        // 60 * 60 * 1000 equals 7,200,000 ms, two hours, and the job must persist across reboots.
        launcher();
        launcher();
        TestUtil.awaitTasks();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(1010, jobs.get(0).getId());
        assertEquals(2 * 60 * 60 * 1000L, jobs.get(0).getIntervalMillis());
        assertTrue(jobs.get(0).isPersisted());
    }

    @Test
    public void jobStartsLauncherOnlyLongAfterStopWhenQuietAndInBackground() {
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // The shadow reports this app's process as foreground. In that state the job returns false
        // and starts nothing.
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(self));
        AliveJobService service = Robolectric.setupService(AliveJobService.class);
        assertFalse(service.onStartJob(null));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The process is moved to cached, but active music still stops the relaunch. Once music
        // stops, the job starts Launcher with extra_jbo_start.
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        service.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(audio).setIsMusicActive(false);
        service.onStartJob(null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("extra_jbo_start", false));

        // A launcher that has only just been stopped must keep the job from starting another. The
        // started-activity queue is cleared first, so a null afterwards can only mean the job
        // started nothing.
        Robolectric.buildActivity(Launcher.class).setup().stop();
        shadowOf(app).clearNextStartedActivities();
        service.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pickedSearchStyleIsSavedAndShownOnLauncher() {
        // With the search bar removed in the settings, the launcher hides it at start.
        SettingData.setSearchBarRemoved(app, true);
        Launcher launcher = launcher();
        TextView searchBar = launcher.findViewById(R.id.search_bar);
        assertEquals(View.GONE, searchBar.getVisibility());

        // Widget id 7 and is_drop_widget are passed. Picking the Google style must finish the
        // screen, store the style under 7 and send a broadcast limited to this package that
        // carries is_drop_widget. The already-running launcher must then show the bar with that
        // style's text.
        SelectSearchStyleActivity select = Robolectric.buildActivity(SelectSearchStyleActivity.class,
                new Intent().putExtra("appWidgetId", 7).putExtra("is_drop_widget", true)).setup().get();
        select.findViewById(R.id.google_search_style).performClick();
        idle();
        assertTrue(select.isFinishing());
        assertEquals("google_style", new SearchStyleStore(app).getStyle(7));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName(), sent.getPackage());
        assertTrue(sent.getBooleanExtra("is_drop_widget", false));
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        assertEquals(app.getString(R.string.google_search_style), searchBar.getText().toString());

        // Without an appWidgetId extra, the style is stored under id -1, and the launcher's bar
        // still changes to the new style.
        SelectSearchStyleActivity noId = Robolectric.buildActivity(SelectSearchStyleActivity.class).setup().get();
        noId.findViewById(R.id.enhanced_search_style).performClick();
        idle();
        assertEquals("enhanced_style", new SearchStyleStore(app).getStyle(-1));
        assertEquals(app.getString(R.string.enhanced_search_style), searchBar.getText().toString());
    }
}
