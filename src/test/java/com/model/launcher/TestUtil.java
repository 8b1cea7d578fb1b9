/*
 * Gives the Robolectric tests their shared steps. These include building a launcher after its
 * background load, draining the TaskExecutor and the main looper, pressing buttons on the latest
 * dialog, making an intent resolve, collecting visible texts and seeding rows into the favorites
 * table. Most helpers end by idling the main looper, so callers can check results right after
 * them.
 */
package com.model.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import task.TaskExecutor;

/** Shared steps of the Robolectric tests. */
public final class TestUtil {

    /** A started Launcher, once its load has bound the desktop. */
    public static Launcher launcher() {
        // awaitTasks runs after setup so the background load and whatever it posted to the main
        // thread are done before the launcher is returned.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        awaitTasks();
        return launcher;
    }

    public static String nextAction(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getAction();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the tasks handed to TaskExecutor so far have run, then runs what they posted. */
    public static void awaitTasks() {
        // The countdown task is queued behind everything handed to the executor so far. The
        // await's result is ignored, so after 10 seconds the method goes on without failing.
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.execute(latch::countDown);
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt is turned into an assertion failure so the test stops.
            throw new AssertionError(e);
        }
        // Work the tasks posted to the main thread runs only when the looper is idled.
        idle();
    }

    /** Clicks a button of the dialog shown last. */
    public static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is returned even though the click may have closed it, so callers can check
        // isShowing() or reopen it with show().
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /** Makes intent resolve to an activity of another app. */
    public static void resolvable(Context context, Intent intent, String packageName) {
        // The package manager shadow answers intent with this info, so queries for that intent
        // find an activity of packageName.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = "Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The texts of the visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible adds nothing, and neither do any of its children.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Binds every value as a SQL argument. A null component stores a null intent, as for a folder.
     * Otherwise the intent column gets Intent URI text, so "com.x/.Clock" becomes
     * "#Intent;component=com.x/.Clock;end".
     */
    public static void addFavorite(Context context, long id, String title, String component, long container,
            long screen, int cellX, int cellY, int itemType) {
        LauncherModel.getDatabase(context).execSQL("INSERT INTO favorites (_id, title, intent, container, screen,"
                + " cellX, cellY, itemType) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {id, title,
                component == null ? null : "#Intent;component=" + component + ";end", container, screen, cellX,
                cellY, itemType});
    }
}
