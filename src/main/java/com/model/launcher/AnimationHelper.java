/*
 * Static wrappers that switch on framework animation features: fading out of removed children in a
 * LayoutTransition, and hardware-layer drawing for a ViewPropertyAnimator.
 */
package com.model.launcher;

import android.animation.LayoutTransition;
import android.view.ViewPropertyAnimator;

public final class AnimationHelper {

    public static void enableTransitionType(final LayoutTransition layoutTransition) {
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
    }

    public static void enableLayer(final ViewPropertyAnimator animator) {
        animator.withLayer();
    }
}
