/*
 * Static launcher helpers: float and int formulas, a lookup of the current device profile through
 * the app state, string assembly, verbose logging and null-guarded touches of assorted objects.
 * Methods that accept a StringBuilder change it in place. No other state is shared.
 */
package android.support.v4.media;

import android.content.Context;
import android.net.Uri;
import android.os.Messenger;
import android.view.ViewParent;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValue;
import com.ironsource.mediationsdk.logger.IronLog;
import com.model.launcher.DeviceProfile;
import com.model.launcher.LauncherAppState;
import com.weather.widget.WeatherWidget;

import java.net.URL;

public final class LauncherLogHelper {
    public static final boolean alternatingFlag(int numTaps) {
        // The odd counts 1, 3 and 5 give true and the even counts 2, 4 and 6 give false, so 4
        // returns false.
        switch (numTaps) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return false;
            default:
                throw null;
        }
    }

    public static final float scaleOffsetFloat(float timeLeft, float value, float scale, float offset) {
        // Subtracts before scaling: (10 − 4) × 0.5 + 1 = 4.
        return ((timeLeft - value) * scale) + offset;
    }

    public static final float scaledValueWithOffset(ScaledNumericValue value, float percent, float scale, float offset) {
        // The value's scale at percent is multiplied, then offset: a scale of 0.8 with scale 2 and
        // offset 1 gives 2.6.
        return (value.getScale(percent) * scale) + offset;
    }

    public static final int roundToProduct(float strokeWidth, float a, float b) {
        // Math.round on a float rounds half up, so (1.5 + 1) × 1.0 = 2.5 becomes 3. Results beyond
        // int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        return Math.round((strokeWidth + a) * b);
    }

    public static final DeviceProfile getDeviceProfile() {
        // Walks from the app state through the dynamic grid to the device profile without creating
        // the app state. If any link is null, the chain throws NullPointerException.
        return LauncherAppState.getInstanceNoCreate().getDynamicGrid().getDeviceProfile();
    }

    public static final String appendPackageName(Context context, StringBuilder builder, String str) {
        // The package name goes in before str, and the caller's builder keeps both.
        builder.append(context.getPackageName());
        builder.append(str);
        return builder.toString();
    }

    public static final String concatIntPairs(String str, int a, String key, int value) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(a);
        sb.append(key);
        sb.append(value);
        return sb.toString();
    }

    public static final void logUri(Uri uri) {
        if (uri != null) {
            uri.toString();
        }
    }

    public static final void logMessenger(Messenger messenger) {
        if (messenger != null) {
            messenger.toString();
        }
    }

    public static final void logViewParent(ViewParent viewParent) {
        if (viewParent != null) {
            viewParent.toString();
        }
    }

    public static final void logWeatherWidgetListener(WeatherWidget.WeatherWidgetListener weatherWidgetListener) {
        if (weatherWidgetListener != null) {
            weatherWidgetListener.toString();
        }
    }

    public static final void appendLineAndLogVerbose(StringBuilder builder, String str, IronLog ironLog) {
        // The builder keeps str after logging, so a later call on the same builder logs the
        // accumulated text.
        builder.append(str);
        ironLog.verbose(builder.toString());
    }

    public static final void appendFourStrings(StringBuilder builder, String value, String second, String last, String fourth) {
        // Nothing is returned; the caller reads the result from its own builder.
        builder.append(value);
        builder.append(second);
        builder.append(last);
        builder.append(fourth);
    }

    public static final void logUrl(URL url) {
        if (url != null) {
            url.toString();
        }
    }

    public static float scaleMultiplyDivideOffset(float timeLeft, float multiplier, float divisor, float offset) {
        // Multiplication comes before division: 6 × 2 / 4 + 1 = 4. A zero divisor gives infinity
        // or NaN rather than an exception.
        return ((timeLeft * multiplier) / divisor) + offset;
    }
}
