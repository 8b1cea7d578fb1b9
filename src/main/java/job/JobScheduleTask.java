/*
 * Submits one JobInfo to a JobScheduler when run, and only logs a warning when the scheduler
 * refuses it.
 */
package job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Log;

/**
 * Schedules a job when run.
 */
public final class JobScheduleTask implements Runnable {
    private final JobScheduler mScheduler;
    private final JobInfo mJobInfo;
    private final int mType;

    public JobScheduleTask(JobScheduler scheduler, JobInfo jobInfo, int type, Context context) {
        mScheduler = scheduler;
        mJobInfo = jobInfo;
        mType = type;
    }

    @Override
    public void run() {
        // A refusal isn't retried or reported to the caller; mType appears only in this log line.
        if (mScheduler.schedule(mJobInfo) != JobScheduler.RESULT_SUCCESS) {
            Log.w("JobScheduleTask", "Job " + mJobInfo.getId() + " of type " + mType + " was not scheduled");
        }
    }
}
