/*
 * A click handler for navigation buttons: type 0 opens the launcher's sliding menu with animation,
 * and any other type finishes the activity. The activity must be a Launcher for type 0 and a
 * PrimeSubsectionActivity otherwise, or the cast fails.
 */
package com.model.launcher;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int type;
    public final FragmentActivity activity;

    public NavigationClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0 : {
                ((Launcher) activity).getSlidingMenu().showMenu(true);
                break;
            }
            default : {
                ((PrimeSubsectionActivity) activity).finish();
                break;
            }
        }
    }
}
