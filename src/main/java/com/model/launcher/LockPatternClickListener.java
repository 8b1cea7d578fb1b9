package com.model.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.s.launcher.locker.ChooseLockPattern;

/**
 * Dialog click handler that starts the lock-pattern chooser with a request code mapped from the
 * one it was built with, then always dismisses.
 */
public final class LockPatternClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;

    public LockPatternClickListener(final Activity activity, final int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        int requestCodeLocal;
        // 101 maps to 1108 when Utilities.IS_IOS_LAUNCHER is set and to 1102 otherwise; 102 maps
        // to 1107. Any other code starts nothing but still dismisses.
        switch (requestCode) {
            case 101:
                requestCodeLocal = Utilities.IS_IOS_LAUNCHER ? 1108 : 1102;
                ChooseLockPattern.startChooseLockActivity(requestCodeLocal, activity);
                break;
            case 102:
                requestCodeLocal = 1107;
                ChooseLockPattern.startChooseLockActivity(requestCodeLocal, activity);
                break;
        }
        dialog.dismiss();
    }
}
