/*
 * Starts the pattern screen for a result; requestCode comes back in the caller's onActivityResult
 * to tell requests apart.
 */
package com.model.s.launcher.locker;

import android.app.Activity;
import android.content.Intent;

/**
 * The screen where the user draws a lock pattern.
 */
public class ChooseLockPattern extends Activity {

    public static void startChooseLockActivity(int requestCode, Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }
}
