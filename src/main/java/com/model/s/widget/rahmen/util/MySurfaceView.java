/*
 * Shows a bitmap on a SurfaceView and lets the user pan it with one finger and zoom and twist it
 * with two. Touch handling updates the shared scale, rotation and translation fields, then calls
 * redraw, which locks the surface and hands the canvas to draw, where those fields become one
 * matrix. surfaceCreated derives the fit scale and the zoom limit from the view and bitmap sizes.
 * loadWallpaper swaps in a new bitmap and resets the gesture state, and surfaceDestroyed frees the
 * bitmap.
 */
package com.model.s.widget.rahmen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.model.s.launcher.theme.store.util.WallpaperUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private float scale = 1; //缩放
    private float fitScale = 1; //适应的缩放
    private float rotation = 0; //旋转
    private float translateX, translateY; //移动
    private float bitmapWidth, bitmapHeight; //当前图片的宽和高

    private Bitmap bitmap;
    private Paint paint;

    private HashMap<Integer, TouchPoint> touchPoints = new HashMap<>();

    //双指时,2点的距离
    private float lastSpan = 0;

    /**
     * Zoom limits checked on each pinch step; surfaceCreated replaces maxScale with twice the fit
     * scale, and resetMinScale lowers minScale to 0.
     */
    private float minScale = 0.5f;
    private float maxScale = 2f;

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        // A blank 1000 by 2000 placeholder gives resetState and draw real dimensions before any
        // wallpaper is loaded.
        bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        resetState();
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        resetState();
    }

    /**
     * Restores the untransformed view of the current bitmap and takes its size; fitScale and the
     * zoom limits are left as they are.
     */
    private void resetState() {
        scale = 1;
        rotation = 0;
        lastSpan = 0;
        translateX = 0;
        translateY = 0;
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
    }

    private void redraw() {
        SurfaceHolder surfaceHolder = getHolder();
        // lockCanvas can return null when the surface is not ready; draw then throws, the catch
        // logs it, and the finally posts only a canvas that was actually locked.
        Canvas canvas = surfaceHolder.lockCanvas();
        try {
            synchronized (surfaceHolder) {
                draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public final void loadWallpaper(Uri uri) {
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            Pair pair = WallpaperUtil.readWallpaper(getContext(), uri);
            inputStream = (InputStream) pair.first;
            conn = (HttpURLConnection) pair.second;
            // Decoding runs on the calling thread and nothing is redrawn here; on success scale
            // goes back to 1, not to the fit scale.
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                resetState();
            } else {
                Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
                bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
            }
        } finally {
            com.cyratra.android.utils.IOUtils.close(inputStream);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * With minScale at 0 a pinch can shrink the image toward zero, but a step that would take
     * scale below 0 is still undone.
     */
    public final void resetMinScale() {
        minScale = 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        float scaleWidth = this.bitmapWidth * scale;
        float scaleHeight = this.bitmapHeight * scale;
        float left = (this.getWidth() - scaleWidth) / 2;
        float top = (this.getHeight() - scaleHeight) / 2;
        // setConcat(a, b) applies b first, so each bitmap point is scaled, shifted by (left, top)
        // to centre the scaled image, rotated about the view centre, and finally moved by the pan
        // offset, which therefore acts in screen directions. Example: a 1080 by 1920 view and a
        // 1000 by 2000 bitmap at scale 0.96 give a 960 by 1920 image with left 60 and top 0.
        Matrix translateMx = new Matrix();
        translateMx.setTranslate(left, top);
        Matrix scaleMx = new Matrix();
        scaleMx.setScale(scale, scale);
        Matrix rotateMx = new Matrix();
        // getWidth() / 2 is integer division, so an odd width rotates about a pivot half a pixel
        // off centre. A total rotation within 0.5 degrees of zero is drawn upright.
        rotateMx.setRotate(Math.abs(rotation) > 0.5 ? rotation : 0, this.getWidth() / 2, this.getHeight() / 2);
        Matrix addressMx = new Matrix();
        addressMx.setTranslate(translateX, translateY);

        Matrix mTempMatrix = new Matrix();
        mTempMatrix.setConcat(translateMx, scaleMx);

        Matrix mTempMatrix2 = new Matrix();
        mTempMatrix2.setConcat(rotateMx, mTempMatrix);

        Matrix mTempMatrix4 = new Matrix();
        mTempMatrix4.setConcat(addressMx, mTempMatrix2);

        canvas.drawBitmap(bitmap, mTempMatrix4, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The map keys are pointer indexes, and they are also passed to getX/getY. They are
        // renumbered as fingers land and lift, as the indexes are. The code below looks only at
        // keys 0 and 1.
        int id = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Keys at or above the new index move up by one to free it; with keys 0 and 1 and
                // a new finger at index 1, the old key 1 becomes 2.
                for (int i = touchPoints.size(); i > id; i--) {
                    touchPoints.put(i, touchPoints.remove(i - 1));
                }
                touchPoints.put(id, new TouchPoint(event.getX(id), event.getY(id)));
                if (touchPoints.size() == 2) {
                    TouchPoint p1 = touchPoints.get(0);
                    TouchPoint p2 = touchPoints.get(1);
                    // Seeding the span here keeps the first two-finger move from counting the
                    // whole distance between the fingers as a zoom step.
                    lastSpan = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int index : touchPoints.keySet()) {
                    try {
                        TouchPoint p = touchPoints.get(index);
                        // A missing point, or a getX failure for an index the event no longer has,
                        // ends the update loop early.
                        if (p == null) break;
                        float x = event.getX(index);
                        float y = event.getY(index);
                        p.lastX = p.x;
                        p.lastY = p.y;
                        p.moved = true;
                        p.x = x;
                        p.y = y;
                    } catch (Exception e) {
                        break;
                    }
                }
                // Panning reads key 0, where a single remaining finger always stands.
                if (touchPoints.size() == 1) {
                    TouchPoint point = touchPoints.get(0);
                    if (point != null && point.moved) {
                        translateX += (point.x - point.lastX);
                        translateY += (point.y - point.lastY);
                    }
                    redraw();
                } else if (touchPoints.size() == 2) {
                    TouchPoint point0 = touchPoints.get(0);
                    TouchPoint point1 = touchPoints.get(1);
                    if (point0 != null && point1 != null) {
                        float currentSpan = (float) Math.sqrt((point0.x - point1.x) * (point0.x - point1.x) + (point0.y - point1.y) * (point0.y - point1.y));
                        // The step is the span change times fitScale over 500: with fitScale 0.96,
                        // fingers spreading by 100 pixels add 0.192 to scale. A step that would
                        // leave the range is undone whole, so scale keeps its previous value
                        // instead of landing on the limit.
                        float dif = (currentSpan - lastSpan) / (500f / fitScale);

                        //缩放
                        scale += dif;
                        if (scale > maxScale || scale < minScale) {
                            scale -= dif;
                        }
                        lastSpan = currentSpan;

                        //旋转
                        if (point0.moved || point1.moved) {
                            // The turn is the change in angle of the line between the two fingers,
                            // added to the running total; when that line crosses the negative x
                            // axis the difference jumps by about 360 degrees, which draws the
                            // same.
                            double lastRadians = Math.atan2(point0.lastY - point1.lastY, point0.lastX - point1.lastX);
                            double currentRadians = Math.atan2(point0.y - point1.y, point0.x - point1.x);
                            float r = rotation + (float) Math.toDegrees(currentRadians - lastRadians);
                            rotation = r;
                        }

                        redraw();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the last finger forgets every point, so the next gesture starts fresh.
                touchPoints.clear();
                break;
            // The keys above the lifted one move down by one, as the pointer indexes do.
            case MotionEvent.ACTION_POINTER_UP:
                touchPoints.remove(id);
                for (int i = id + 1; touchPoints.containsKey(i); i++) {
                    touchPoints.put(i - 1, touchPoints.remove(i));
                }
                break;
        }
        return true;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The smaller ratio makes the whole bitmap fit: a 1080 by 1920 view and a 1000 by 2000
        // bitmap give 1.08 and 0.96, so scale and fitScale become 0.96 and maxScale 1.92; minScale
        // is not changed.
        float scaleHeight = this.getHeight() / bitmapHeight;
        float scaleWidth = this.getWidth() / bitmapWidth;
        scale = Math.min(scaleWidth, scaleHeight);
        fitScale = scale;
        maxScale = scale * 2;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The first frame after creation, and each one after a size or format change, is drawn
        // here.
        redraw();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the bitmap's pixels once the surface is gone and leaves the field null.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }
}
