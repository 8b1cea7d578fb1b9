/*
 * Manages the desktop as a frame of full-size CellLayout pages made on demand per screen id, with
 * one page shown and the rest gone. Each page lives both in mWorkspaceScreens and as a child view,
 * and removeAllScreens clears both together so they stay in step. snapToScreenId switches the
 * shown page without animation and runs its callback straight away.
 */
package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.model.s.launcher.util.LongArrayMap;

/**
 * The desktop: CellLayout pages keyed by screen id, one page shown at a time.
 */
public class Workspace extends FrameLayout {
    public static boolean mSwipeGestureOn;

    final LongArrayMap<CellLayout> mWorkspaceScreens = new LongArrayMap<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLayout getScreenWithId(long screenId) {
        // Creates the page on first request; only the first page made starts visible, e.g. asking
        // for ids 5 then 7 leaves 5 shown and 7 gone.
        CellLayout page = mWorkspaceScreens.get(screenId);
        if (page == null) {
            page = new CellLayout(getContext());
            page.setVisibility(mWorkspaceScreens.size() == 0 ? VISIBLE : GONE);
            mWorkspaceScreens.put(screenId, page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return page;
    }

    public void removeAllScreens() {
        mWorkspaceScreens.clear();
        removeAllViews();
    }

    /**
     * Tags are compared by identity, so the caller must pass the same object set on the view;
     * returns null when no page holds it.
     */
    public View getViewForTag(Object tag) {
        for (int i = 0; i < mWorkspaceScreens.size(); i++) {
            CellLayout page = mWorkspaceScreens.valueAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View child = page.getChildAt(j);
                if (child.getTag() == tag) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The view's parent must be a CellLayout, or the cast throws.
     */
    public void removeWorkspaceItem(View view) {
        ((CellLayout) view.getParent()).removeView(view);
    }

    /**
     * Shows the page of that screen id, then runs onComplete.
     */
    public void snapToScreenId(long screenId, Runnable onComplete) {
        // An id with no page hides every page.
        for (int i = 0; i < mWorkspaceScreens.size(); i++) {
            mWorkspaceScreens.valueAt(i).setVisibility(
                    mWorkspaceScreens.keyAt(i) == screenId ? VISIBLE : GONE);
        }
        // onComplete runs before this method returns, on the caller's thread.
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
