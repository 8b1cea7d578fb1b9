/*
 * A plain mutable record of one pointer's current and previous position, with a moved flag.
 */
package com.model.s.widget.rahmen.util;

/**
 * One finger on MySurfaceView: where it is now and where it was at the last move.
 */
public class TouchPoint {
    public float x;
    public float y;
    public float lastX;
    public float lastY;
    public boolean moved;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
        // Last equals current at first, so the first move measures from touch-down: down at (10,
        // 20) and a move to (13, 20) give a delta of 3.
        this.lastX = x;
        this.lastY = y;
    }
}
