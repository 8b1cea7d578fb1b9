/*
 * Lays out children on a fixed grid of 4 columns and 5 rows. onMeasure gives every child exactly
 * one cell's size, and onLayout puts it at the column and row in its LayoutParams. Children must
 * carry CellLayout.LayoutParams, as addViewToCell gives them, because getChildAt(x, y) and
 * onLayout both cast to that type.
 */
package com.model.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One workspace page: a grid of equal cells, each child placed in the cell its LayoutParams name.
 */
public class CellLayout extends ViewGroup {
    public static final int COUNT_X = 4;
    public static final int COUNT_Y = 5;

    public CellLayout(Context context) {
        super(context);
    }

    public void addViewToCell(View child, int cellX, int cellY) {
        addView(child, new LayoutParams(cellX, cellY));
    }

    /**
     * Scans the children in order and returns the first one placed at that cell, or null when the
     * cell is empty; it overloads ViewGroup.getChildAt(int).
     */
    public View getChildAt(int cellX, int cellY) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.cellX == cellX && lp.cellY == cellY) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division: a width of 1082 gives 270 px per column, and the 2 leftover pixels
        // stay unused at the right edge.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COUNT_X, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / COUNT_Y, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        // Takes the whole given size whatever the measure mode, so this layout never wraps its
        // content.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COUNT_X;
        int cellHeight = (b - t) / COUNT_Y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // For example, on a 1080 by 1500 page, cell (2, 1) spans left 540, top 300, right 810
            // and bottom 600; cells outside 0 to 3 and 0 to 4 land past the page's edges.
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int cellX;
        public final int cellY;

        public LayoutParams(int cellX, int cellY) {
            // The MATCH_PARENT sizes are never read by CellLayout; a child's size comes only from
            // its cell.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }
}
