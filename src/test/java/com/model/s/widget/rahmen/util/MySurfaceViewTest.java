/*
 * Drives MySurfaceView, the photo frame's image view. It loads images from files, from an HTTP
 * server and from non-image data, then checks what gets drawn by rendering the view into a bitmap
 * and sampling pixels. Native graphics mode makes those pixels real. Touch events are built by
 * hand, one pointer per x,y pair, to test one-finger panning, pinch scaling with limits and
 * two-finger rotation. The tests call surfaceCreated themselves after each load, because nothing
 * draws until that call.
 */
package com.model.s.widget.rahmen.util;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.model.launcher.Launcher;
import com.model.launcher.TestUtil;
import com.model.s10.launcher.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MySurfaceViewTest {
    private MySurfaceView view;
    private byte[] png;

    @Before
    public void setUp() {
        // The view is laid out at 300x300 inside a plain activity. The red 100x200 PNG later fills
        // it at 150x300, centred from x 75 to 225.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MySurfaceView(activity, null);
        activity.setContentView(view, new FrameLayout.LayoutParams(300, 300));
        TestUtil.idle();
        Bitmap red = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        png = bytes.toByteArray();
    }

    private Uri file(byte[] content) throws Exception {
        File file = File.createTempFile("wallpaper", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return Uri.fromFile(file);
    }

    private int pixel(int x, int y) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    private void touch(int action, float... xy) {
        // The xy array holds pairs, so {100, 150, 200, 150} gives two pointers with ids 0 and 1.
        // Every pointer is passed together with the action code.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Both fingers stay symmetric around (150, 150), so only the distance between them changes. A
     * span of 100 puts them at x 100 and 200, and a span of 400 at x -50 and 350. The UP event
     * ends the gesture, so the next pinch starts from the scale this one left.
     */
    private void pinch(float fromSpan, float toSpan) {
        touch(MotionEvent.ACTION_DOWN, 150 - fromSpan / 2, 150);
        // The pointer index in the action marks that pointer 1 is going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                150 - fromSpan / 2, 150, 150 + fromSpan / 2, 150);
        touch(MotionEvent.ACTION_MOVE, 150 - toSpan / 2, 150, 150 + toSpan / 2, 150);
        touch(MotionEvent.ACTION_UP, 150 - toSpan / 2, 150);
    }

    @Test
    public void photoFrameFitsThePickedPhotoAndOneFingerPans() throws Exception {
        Launcher launcher = TestUtil.launcher();
        launcher.findViewById(R.id.menu_photo_frame).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // Action and type are compared in a single string, so a failure shows both.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file(png)));
        TestUtil.idle();
        // The frame dialog holds the view as the first child of its custom panel.
        view = (MySurfaceView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        view.surfaceCreated(view.getHolder());
        // The dialog's 272x310 view fits it at scale 1.55: the 155x310 image stands at x 58 to 214.
        assertEquals(Color.BLACK, pixel(40, 150));
        assertEquals(Color.RED, pixel(100, 150));
        // A one-finger drag of 100 to the right moves the image from x 58 to 214 over to 158 to
        // 314. After that, x 100 is empty and x 250 is red.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 250, 150);
        touch(MotionEvent.ACTION_UP, 250, 150);
        assertEquals(Color.BLACK, pixel(100, 150));
        assertEquals(Color.RED, pixel(250, 150));
    }

    @Test
    public void httpWallpaperIsReadThroughItsConnection() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is then read back to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/w.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            // The server stops as soon as loadWallpaper returns, so the image must have been read
            // within the call.
            view.loadWallpaper(Uri.parse("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/w.png"));
        } finally {
            server.stop(0);
        }
        view.surfaceCreated(view.getHolder());
        assertEquals(Color.RED, pixel(100, 150));
        // A successful load shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notAnImageShowsInvalidPhotoAndABlankBitmap() throws Exception {
        // Bytes that cannot be decoded give the "Invalid Photo" toast and a blank bitmap, so even
        // the centre of the view draws black.
        view.loadWallpaper(file("not a picture".getBytes()));
        assertEquals("Invalid Photo", ShadowToast.getTextOfLatestToast());
        view.surfaceCreated(view.getHolder());
        assertEquals(Color.BLACK, pixel(150, 150));
    }

    @Test
    public void pinchScalesWithinLimitsAndRotates() throws Exception {
        view.loadWallpaper(file(png));
        view.surfaceCreated(view.getHolder());
        pinch(100, 400);
        // Spreading the fingers makes the image wider than its unscaled 150, so x 40 now shows
        // red.
        assertEquals(Color.RED, pixel(40, 150));
        pinch(100, 400);
        // 2.4, then 3.3 passes the maximum 3 and is undone; 1.23, then 0.06 passes 0.5.
        assertEquals(Color.BLACK, pixel(20, 150));
        // Two inward pinches are held at the minimum scale, so the image still reaches y 270.
        // After resetMinScale, the same pinch shrinks it further until y 270 is empty.
        pinch(400, 10);
        pinch(400, 10);
        assertEquals(Color.RED, pixel(150, 270));
        view.resetMinScale();
        pinch(400, 10);
        assertEquals(Color.BLACK, pixel(150, 270));

        view.loadWallpaper(file(png));
        view.surfaceCreated(view.getHolder());
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        // The fingers go from (100, 150) and (200, 150) to (150, 100) and (150, 200). The line
        // between them turns 90 degrees while its length of 100 stays the same, so the image
        // rotates without scaling.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200);
        // A quarter turn: the 150x300 image now lies across, 300 wide and 150 high.
        assertEquals(Color.RED, pixel(20, 150));
        assertEquals(Color.BLACK, pixel(150, 40));
        // The first finger lifts; the one left pans the image down by 100.
        touch(MotionEvent.ACTION_POINTER_UP, 150, 100, 150, 200);
        touch(MotionEvent.ACTION_MOVE, 150, 300);
        assertEquals(Color.RED, pixel(20, 250));
    }
}
