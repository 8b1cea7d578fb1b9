/*
 * Small static helpers for arithmetic, string building, filling a map and registering a broadcast
 * receiver, plus several methods that only touch a non-null argument. No state is shared between
 * calls. The methods that take a StringBuilder change the caller's builder.
 */
package android.support.v4.media;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;

import com.da.config.AdConfig;
import com.da.config.RemoteConfig;
import com.google.android.exoplayer2.Format;
import com.ironsource.h6_2;
import com.model.launcher.Launcher;

import java.util.HashMap;
import java.util.UUID;

public final class DebugHelper {
    public static final float multiplyAddOffset(float multiplyAndAdd, float multiplier, float addend, float offset) {
        // Example: (2 × 3) + 1 + 0.5 = 7.5.
        return (multiplyAndAdd * multiplier) + addend + offset;
    }

    public static final int scaledIntOffset(int left, int dividend, int int2, int multiplier) {
        // Integer arithmetic multiplies first, then truncates by division: left 7, dividend 3,
        // int2 2 and multiplier 1 give 21 / 2 = 10, plus 1 = 11. An int2 of zero throws
        // ArithmeticException, and a product beyond int range wraps before the division.
        return ((left * dividend) / int2) + multiplier;
    }

    public static final String concatObject(String str, Object obj) {
        // A null str makes the constructor throw, while a null obj is appended as the text "null".
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        return sb.toString();
    }

    public static final String appendLongAndString(StringBuilder builder, long value, String s2) {
        // Appends to the caller's builder, so the returned string also holds whatever the builder
        // contained before, and the builder keeps the additions.
        builder.append(value);
        builder.append(s2);
        return builder.toString();
    }

    public static final StringBuilder buildFiveStringBuilder(String next, int first, String second, int middle, String last) {
        // The builder is returned unfinished so callers can keep appending; the ints are written
        // as decimal text.
        StringBuilder sb = new StringBuilder(next);
        sb.append(first);
        sb.append(second);
        sb.append(middle);
        sb.append(last);
        return sb;
    }

    public static final void putFourIntEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        // The puts run in argument order, so the later value wins when keys repeat: a fourthKey
        // equal to firstKey leaves fourthValue. Values are stored as boxed Integers.
        map.put(firstKey, Integer.valueOf(firstValue));
        map.put(secondKey, Integer.valueOf(secondValue));
        map.put(thirdKey, Integer.valueOf(thirdValue));
        map.put(fourthKey, Integer.valueOf(fourthValue));
    }

    public static final void logComponentName(ComponentName name) {
        if (name != null) {
            name.toString();
        }
    }

    public static final void logContext(Context context) {
        if (context != null) {
            context.toString();
        }
    }

    public static final void logServiceInfo(ServiceInfo info) {
        if (info != null) {
            info.toString();
        }
    }

    public static final void logAdConfig(AdConfig adConfig) {
        if (adConfig != null) {
            adConfig.toString();
        }
    }

    public static final void logRemoteConfig(RemoteConfig remoteConfig) {
        if (remoteConfig != null) {
            remoteConfig.toString();
        }
    }

    public static final void logFormat(Format format) {
        if (format != null) {
            format.toString();
        }
    }

    public static final void logEventData(h6_2.e eventData) {
        if (eventData != null) {
            eventData.toString();
        }
    }

    public static final void registerReceiverWithFilter(String filterAction, Launcher launcher, BroadcastReceiver receiver) {
        // The filter holds only filterAction, so the receiver gets only broadcasts with exactly
        // that action.
        launcher.registerReceiver(receiver, new IntentFilter(filterAction));
    }

    public static final void logUuid(UUID uuid) {
        if (uuid != null) {
            uuid.toString();
        }
    }

    public static int scaledSumOffset(int a, int b, int scale, int offset) {
        // The sum is taken before scaling: a 2, b 3, scale 4 and offset 1 give 21. An int overflow
        // wraps silently.
        return ((a + b) * scale) + offset;
    }
}
