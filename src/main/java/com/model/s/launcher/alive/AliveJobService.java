/*
 * Schedules a persisted periodic job that, when it runs, may bring the Launcher activity to the
 * front. startUploadService cancels any pending job with id 1010, builds a replacement that
 * repeats every two hours on any network, and hands it to JobScheduleTask through TaskExecutor.
 * onStartJob launches Launcher only if more than two hours have passed since the stored stop time,
 * no music is playing and the app's process is not in front.
 */
package com.model.s.launcher.alive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import task.TaskExecutor;

import com.model.launcher.Launcher;
import com.model.s.launcher.util.OsUtil;

import job.JobScheduleTask;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AliveJobService extends JobService {

    /**
     * Passed to JobScheduleTask as the job type.
     */
    public static final int DEFAULT_JOB_TYPE = 0;

    public static void startUploadService(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // Cancelling the pending job first lets the newly built job with the same id replace it.
        for (JobInfo info : scheduler.getAllPendingJobs()) {
            if (info.getId() == 1010) {
                scheduler.cancel(1010);
                break;
            }
        }

        JobInfo.Builder builder = new JobInfo.Builder(1010,
                new ComponentName(context, AliveJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // A persisted job survives reboot, which requires the RECEIVE_BOOT_COMPLETED permission.
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        long hour = 1000 * 60 * 60;
        // 2 * 3,600,000 ms = 7,200,000 ms, a two-hour period.
        builder.setPeriodic(2 * hour);
        final JobInfo jobInfo = builder.build();
        TaskExecutor.execute(new JobScheduleTask(scheduler, jobInfo, DEFAULT_JOB_TYPE, context));
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        final Context context = this;
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // When no stop time is stored, -1 is used, so current minus -1 exceeds two hours and that
        // check passes.
        long later = pref.getLong(Launcher.PREF_LAUNCHER_STOP_TIMES, -1L);
        long current = System.currentTimeMillis();
        if ((current - later) > 1000 * 60 * 60 * 2 && audioManager != null
                && !audioManager.isMusicActive() && !OsUtil.isSelfFrontProcess(context)) {
            Intent intent = new Intent(getApplicationContext(), Launcher.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_jbo_start", true);
            try {
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }

        // Returning false tells JobScheduler the work finished inside this call; onStopJob's false
        // asks it not to retry this run.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return false;
    }
}
