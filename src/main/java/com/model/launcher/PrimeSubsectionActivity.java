/*
 * Shows a sub-screen whose whole content is one back button handled by NavigationClickListener
 * with code 1.
 */
package com.model.launcher;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.model.s10.launcher.R;

/**
 * A sub-screen of the launcher; its navigation button closes it.
 */
public class PrimeSubsectionActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button navigation = new Button(this);
        navigation.setText(R.string.back);
        navigation.setOnClickListener(new NavigationClickListener(this, 1));
        // The button built in code is the entire content view, so it fills the window.
        setContentView(navigation);
    }
}
