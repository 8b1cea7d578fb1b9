/*
 * Mixed static helpers for float and int range formulas, random offsets, billing results, string
 * building, small maps and integer-to-name lookups. The class also computes week numbers for
 * DateField. Only computeWeekNumber runs on an instance, and it reads no fields.
 */
package android.support.v4.media;

import android.net.NetworkInfo;
import android.widget.FrameLayout;

import calendar.CalendarSystem;
import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.load.ImageHeaderParser;
import com.cyratra.android.utils.CommonUtils;
import com.model.launcher.Launcher;
import com.model.s.launcher.util.LongArrayMap;
import datefield.DateField;

import java.util.HashMap;
import java.util.Random;

public final class MiscUtils implements DateField {
    public static final float mapRange(float stretchFactor, float t, float range, float offset) {
        // (10 − 4) / 2 + 1 = 4; a zero range gives infinity or NaN.
        return ((stretchFactor - t) / range) + offset;
    }

    public static final float randomRange(Random random, float range, float base) {
        // nextFloat lies in [0, 1), so the result lies in [−base, range − base): range 2 and base
        // 1 give values from −1 up to, but not including, 1.
        return (random.nextFloat() * range) - base;
    }

    public static final int mapRangeInt(int t, int range, int offset, int base) {
        // Integer division truncates toward zero: t 10, range 3, offset 2 and base 1 give 7 / 2 =
        // 3, plus 1 = 4. An offset of zero throws ArithmeticException.
        return ((t - range) / offset) + base;
    }

    public static final BillingResult buildBillingResult(BillingResult.Builder builder, int responseCode, String debugMessage) {
        // Both fields are set on the caller's builder before build, so the builder keeps them for
        // any later build.
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        return builder.build();
    }

    public static final String concatWithInt(String str, int value) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(value);
        return sb.toString();
    }

    public static final String concatThree(String str, String next, String last) {
        // String concatenation writes a null part as "null".
        return str + next + last;
    }

    public static final HashMap singletonMap(String key, String value) {
        // Returns a new, mutable map holding only this entry.
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static final void logNetworkInfo(NetworkInfo info) {
        if (info != null) {
            info.toString();
        }
    }

    public static final void logLayout(FrameLayout layout) {
        if (layout != null) {
            layout.toString();
        }
    }

    public static final void logImageType(ImageHeaderParser.ImageType type) {
        if (type != null) {
            type.toString();
        }
    }

    public static final void logState(Launcher.State state) {
        if (state != null) {
            state.toString();
        }
    }

    public static final void logLongArrayMap(LongArrayMap map) {
        if (map != null) {
            map.toString();
        }
    }

    public static final String getStageName(int stage) {
        // Codes 1 to 3 map to stage names; any other code returns the text "null".
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "SWITCH_TO_SOURCE_SERVICE";
            case 3:
                return "DECODE_DATA";
            default:
                return "null";
        }
    }

    public static final String getWordForCode(int code) {
        // Codes other than 1 and 2 return the text "null".
        switch (code) {
            case 1:
                return "meet";
            case 2:
                return "slice";
            default:
                return "null";
        }
    }

    // Week number derived from the day of the year.
    @Override
    public Integer computeWeekNumber(Long timestamp, CalendarSystem calendarSystem) {
        // Counting dayOfYear from 1, days 1 to 7 give week 1, day 8 gives (7 / 7) + 1 = 2, and day
        // 365 gives 53.
        return Integer.valueOf(((calendarSystem.dayOfYear(CommonUtils.getYear(timestamp),
                CommonUtils.getMonth(timestamp), CommonUtils.getDayOfMonth(timestamp)) - 1) / 7) + 1);
    }
}
