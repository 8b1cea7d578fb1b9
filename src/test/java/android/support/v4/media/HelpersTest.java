/*
 * Calls static helpers of the package and pins each result: arithmetic on fixed inputs, names
 * looked up by code, null-tolerant logging, and thin wrappers around platform APIs whose effect is
 * read back from the changed object or its Robolectric shadow. Tests share only the application
 * object.
 */
package android.support.v4.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.graphics.RectF;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.webkit.WebView;

import com.android.billingclient.api.BillingResult;
import com.model.launcher.Launcher;
import com.model.launcher.SystemCallHelper;
import com.model.launcher.ViewHelper;
import com.model.launcher.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import calendar.CalendarSystem;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void debugHelper() {
        // A delta of 0 demands exact float equality, so any change to the helpers' formulas or the
        // order of their float operations can fail these lines.
        assertEquals(7.5f, DebugHelper.multiplyAddOffset(2, 3, 1, 0.5f), 0);
        assertEquals(8, DebugHelper.scaledIntOffset(5, 3, 2, 1));
        assertEquals(21, DebugHelper.scaledSumOffset(2, 3, 4, 1));
        HashMap map = new HashMap();
        // "a" is passed twice, once next to 1 and 2 and again next to 3 and 4; the expected 3
        // means the second put for a repeated key replaces the first.
        DebugHelper.putFourIntEntries(1, map, "a", 2, "b", 3, "a", 4, "c");
        assertEquals(3, map.get("a"));
        // Both calls pass only if logging a null argument throws nothing.
        DebugHelper.logComponentName(null);
        DebugHelper.logFormat(null);
    }

    @Test
    public void gradientLogHelper() {
        assertEquals(25f, GradientLogHelper.scaleMultiplyAdd(2, 3, 4, 1), 0);
        assertEquals(2, GradientLogHelper.parseGradientSpread("reflect"));
        assertEquals(3, GradientLogHelper.parseGradientSpread("repeat"));
        // Null throws NullPointerException and the capitalised "Pad" throws
        // IllegalArgumentException, so names match case-sensitively and an unknown name throws
        // instead of mapping to a default.
        assertThrows(NullPointerException.class, () -> GradientLogHelper.parseGradientSpread(null));
        assertThrows(IllegalArgumentException.class, () -> GradientLogHelper.parseGradientSpread("Pad"));
        GradientLogHelper.logAdUnit(null);
    }

    @Test
    public void launcherLogHelper() {
        assertEquals(4f, LauncherLogHelper.scaleOffsetFloat(10, 4, 0.5f, 1), 0);
        assertEquals(3, LauncherLogHelper.roundToProduct(1.5f, 1, 1));
        assertEquals(4f, LauncherLogHelper.scaleMultiplyDivideOffset(6, 2, 4, 1), 0);
        // 5 gives true and 6 false, but 7 must throw NullPointerException, so the result isn't
        // decided by parity alone.
        assertTrue(LauncherLogHelper.alternatingFlag(5));
        assertFalse(LauncherLogHelper.alternatingFlag(6));
        assertThrows(NullPointerException.class, () -> LauncherLogHelper.alternatingFlag(7));
        LauncherLogHelper.logWeatherWidgetListener(null);

        Launcher launcher = TestUtil.launcher();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, LauncherLogHelper.getDeviceProfile().widthPx);
        List<String> received = new ArrayList<>();
        // Registers on the launcher for "helper_action"; the broadcast is delivered only once
        // TestUtil.idle runs the queued work, and a single entry shows the receiver was registered
        // once.
        DebugHelper.registerReceiverWithFilter("helper_action", launcher, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        });
        launcher.sendBroadcast(new Intent("helper_action"));
        TestUtil.idle();
        assertEquals(List.of("helper_action"), received);
    }

    @Test
    public void miscUtils() {
        assertEquals(4f, MiscUtils.mapRange(10, 4, 2, 1), 0);
        assertEquals(3, MiscUtils.mapRangeInt(7, 2, 2, 1));
        // A 0 third argument must throw ArithmeticException rather than return a number.
        assertThrows(ArithmeticException.class, () -> MiscUtils.mapRangeInt(7, 2, 0, 1));
        assertEquals("DECODE_DATA", MiscUtils.getStageName(3));
        // Codes without a name return the four-letter string "null", not a null reference.
        assertEquals("null", MiscUtils.getStageName(4));
        assertEquals("slice", MiscUtils.getWordForCode(2));
        assertEquals("null", MiscUtils.getWordForCode(0));
        BillingResult result = MiscUtils.buildBillingResult(BillingResult.newBuilder(), 7, "owned");
        assertEquals(7, result.getResponseCode());
        assertEquals("owned", result.getDebugMessage());
        Calendar day = Calendar.getInstance();
        // Noon keeps the timestamp mid-day, so a few hours of time-zone shift can't move it to a
        // neighbouring day; the seventh and eighth day of the year falling in weeks 1 and 2 puts a
        // week boundary between them.
        day.set(2026, Calendar.JANUARY, 7, 12, 0);
        assertEquals(1, (int) new MiscUtils().computeWeekNumber(day.getTimeInMillis(), new CalendarSystem()));
        day.set(2026, Calendar.JANUARY, 8, 12, 0);
        assertEquals(2, (int) new MiscUtils().computeWeekNumber(day.getTimeInMillis(), new CalendarSystem()));
        MiscUtils.logState(null);
    }

    @Test
    public void rippleListenerHelper() {
        assertEquals(0.6f, RippleListenerHelper.rippleDecay(0.5f, 0.8f, 1, 1), 1e-6);
        assertEquals("Wrong", RippleListenerHelper.getCorrectnessLabel(3));
        assertEquals("null", RippleListenerHelper.getCorrectnessLabel(0));
        RippleListenerHelper.logAdError(null);
    }

    @Test
    public void platformWrappers() {
        assertEquals(PackageManager.PERMISSION_DENIED, IconPermissionHelper.checkReadCalendarPermission(app));
        // The check reads denied until the shadow grants the permission, so the helper reports the
        // grant state at the time of the call.
        shadowOf(app).grantPermissions("android.permission.READ_CALENDAR");
        assertEquals(PackageManager.PERMISSION_GRANTED, IconPermissionHelper.checkReadCalendarPermission(app));
        Launcher launcher = TestUtil.launcher();
        SystemApiHelper.requestPermissionsWithCode(launcher, new String[] {"android.permission.CAMERA"});
        assertEquals(12345, shadowOf(launcher).getLastRequestedPermission().requestCode);

        View view = new View(app);
        Fade fade = new Fade();
        WebViewHelper.addTransitionTarget(fade, view);
        assertTrue(fade.getTargets().contains(view));
        ViewTransitionHelper.removeTransitionTarget(fade, view);
        assertTrue(fade.getTargets().isEmpty());
        TransitionSet set = new TransitionSet();
        MediaApiHelper.addChildTransition(set, fade);
        assertEquals(1, set.getTransitionCount());
        MediaFileHelper.removeChildTransition(set, fade);
        assertEquals(0, set.getTransitionCount());
        assertEquals(30f, MediaFileHelper.createRangeInfo(30, 100, 0, 0).getCurrent(), 0);

        WebView webView = new WebView(app);
        // Robolectric records the script instead of running it, so only the string handed over is
        // checked.
        ViewTransitionHelper.evaluateScript(webView, "1+1");
        assertEquals("1+1", shadowOf(webView).getLastEvaluatedJavascript());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // FLAG_IMMUTABLE is given because newer Android releases reject a PendingIntent created
        // without a mutability flag.
        MetadataAlarmHelper.setExactAlarm(alarms, 5000, android.app.PendingIntent.getBroadcast(app, 0, new Intent("x"), android.app.PendingIntent.FLAG_IMMUTABLE));
        assertEquals(5000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());

        MatrixCursor cursor = new MatrixCursor(new String[] {"boolean_value", "string_value"});
        MatrixCursor.RowBuilder row = cursor.newRow();
        // Reading values back by column index assumes the two helpers filled boolean_value and
        // string_value in this order; moveToFirst is needed because a new cursor sits before its
        // first row.
        CursorPathHelper.addBooleanValue(row, 1);
        RatingHelper.addStringValue(row, "s");
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(0));
        assertEquals("s", cursor.getString(1));

        Path path = new Path();
        path.addRect(0, 0, 10, 10, Path.Direction.CW);
        Path other = new Path();
        other.addRect(5, 0, 20, 10, Path.Direction.CW);
        // The bounds are read from path, so opPaths must leave the union of the two rectangles,
        // spanning 0 to 20, in its first argument.
        CursorPathHelper.opPaths(path, other, Path.Op.UNION);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(20f, bounds.right, 0);

        android.media.MediaCodec.BufferInfo info = new android.media.MediaCodec.BufferInfo();
        ViewHelper.setBufferInfo(info, 4);
        SystemCallHelper.setPresentationTimeUs(info, 9);
        // Both fields are checked after both calls, so setting the presentation time must not
        // disturb the flags.
        assertEquals(4, info.flags);
        assertEquals(9, info.presentationTimeUs);

        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a INTEGER)");
        // The lookup by name must return a first row naming "t"; try-with-resources closes the
        // cursor even when an assertion fails.
        try (android.database.Cursor tables = SystemCallHelper.querySqliteMasterByTable(db, new String[] {"name"}, new String[] {"t"})) {
            assertTrue(tables.moveToFirst());
            assertEquals("t", tables.getString(0));
        }
    }
}
