/*
 * Provides a side-menu layout that stays as declared until showMenu makes it visible, with an
 * optional fade.
 */
package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The launcher's side menu, hidden until opened.
 */
public class SlidingMenu extends LinearLayout {

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens the menu; with animate it fades in.
     */
    public void showMenu(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            // Alpha goes to zero first so the fade always starts from transparent; without animate
            // the current alpha is kept.
            setAlpha(0f);
            animate().alpha(1f);
        }
    }
}
