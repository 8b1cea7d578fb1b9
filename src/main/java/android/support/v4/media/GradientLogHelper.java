/*
 * Static helpers for a float formula, several string concatenations, null-guarded touches of a
 * dialog, an ad unit and a shortcut, and parsing of a gradient spread name into a small integer
 * code. The methods share no state.
 */
package android.support.v4.media;

import android.app.Dialog;
import android.net.Uri;

import com.ironsource.mediationsdk.IronSource;
import com.model.launcher.ShortcutInfo;

public final class GradientLogHelper {
    public static final float scaleMultiplyAdd(float offset, float multiplier, float addendA, float addendB) {
        // All three factors are multiplied before the addend: 2 × 3 × 0.5 + 1 = 4.
        return (offset * multiplier * addendA) + addendB;
    }

    public static final String concatUri(String str, Uri uri) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(uri);
        return sb.toString();
    }

    public static final String concatThreeStrings(String str, String key, String value) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(key);
        sb.append(value);
        return sb.toString();
    }

    public static final StringBuilder concatLongAndString(String prefix, long value, String suffix) {
        // Returns the builder rather than a string so callers can append more; value is written as
        // decimal text.
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static final StringBuilder newBuilderPair(String first, String s2) {
        // Because the builder starts empty, a null first is appended as "null"; the String
        // constructor used elsewhere would throw instead.
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(s2);
        return sb;
    }

    public static final StringBuilder concatFiveStrings(String str, String next, String last, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(next);
        sb.append(last);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    public static final void logDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.toString();
        }
    }

    public static final void logAdUnit(IronSource.AD_UNIT adUnit) {
        if (adUnit != null) {
            adUnit.toString();
        }
    }

    public static final void logShortcutInfo(ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null) {
            shortcutInfo.toString();
        }
    }

    public static final int parseGradientSpread(String name) {
        // Matching is exact and case-sensitive: "pad", "reflect" and "repeat" give 1, 2 and 3.
        // "Reflect" throws IllegalArgumentException naming the input, and null throws
        // NullPointerException.
        if (name != null) {
            if ((name.equals("pad"))) {
                return 1;
            }
            if ((name.equals("reflect"))) {
                return 2;
            }
            if (!(name.equals("repeat"))) {
                throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(name));
            }
            return 3;
        }
        throw new NullPointerException("Name is null");
    }
}
