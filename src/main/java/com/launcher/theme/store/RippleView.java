/*
 * A plain View that, after the usual click handling, also calls one optional listener with itself,
 * so code holding several of these can tell which one was clicked.
 */
package com.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that tells its listener when it is clicked.
 */
public class RippleView extends View {
    private OnRippleListener mListener;

    public interface OnRippleListener {
        void onRipple(RippleView v);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleListener(OnRippleListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener first, and its result is what gets returned;
        // the ripple listener is called in addition and doesn't change that result.
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onRipple(this);
        }
        return handled;
    }
}
