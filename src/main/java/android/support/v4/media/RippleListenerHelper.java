/*
 * Static helpers for a ripple alpha formula, remote exception creation, reading a binder from a
 * parcel, building a widget list, string building, verbose logging and code-to-label lookup. The
 * class also implements RippleView.OnRippleListener. The static methods share no state.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzt;
import com.ironsource.mediationsdk.logger.IronLog;
import com.launcher.theme.store.RippleView;
import com.launcher.theme.store.fragment.LauncherFragmentConstants;
import com.model.launcher.LauncherAppWidgetInfo;

import java.util.ArrayList;
import java.util.Map;

public final class RippleListenerHelper implements RippleView.OnRippleListener {
    public static final float rippleDecay(float ratio, float baseAlpha, float scale, float maxAlpha) {
        // Subtracts the scaled product from maxAlpha: ratio 0.5, baseAlpha 255, scale 1 and
        // maxAlpha 255 give 127.5. With those values, any ratio above 1 gives a negative result.
        return maxAlpha - ((ratio * baseAlpha) * scale);
    }

    public static final RemoteException createRemoteException(String tag, Throwable throwable) {
        // tag and throwable go to zzbzt.zzh. The returned RemoteException has no message or cause.
        zzbzt.zzh(tag, throwable);
        return new RemoteException();
    }

    public static final IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The binder must be read before recycle. After recycle the parcel goes back to the pool,
        // and the caller must not touch it.
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return asInterface;
    }

    public static final LauncherAppWidgetInfo addWidgetInfo(ArrayList info, LauncherAppWidgetInfo widget, int left, int right) {
        // widget is appended to the list, and a new LauncherAppWidgetInfo built from left and
        // right is returned without being added.
        info.add(widget);
        return new LauncherAppWidgetInfo(left, right);
    }

    public static final String concatLong(String str, long key) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(key);
        return sb.toString();
    }

    public static final String concatFour(String str, String next, String last, String fourth) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(next);
        sb.append(last);
        sb.append(fourth);
        return sb.toString();
    }

    public static final StringBuilder newBuilder(String str) {
        // Because the builder starts empty, a null str is appended as "null" instead of throwing.
        StringBuilder builder = new StringBuilder();
        return builder.append(str);
    }

    public static final void logConnectionCallback(MediaBrowserCompat.ConnectionCallback connectionCallback) {
        if (connectionCallback != null) {
            connectionCallback.toString();
        }
    }

    public static final void logAdError(AdError adError) {
        if (adError != null) {
            adError.toString();
        }
    }

    public static final void logCharSequence(CharSequence charSequence) {
        if (charSequence != null) {
            charSequence.toString();
        }
    }

    public static final void logConcatPair(String str, String value, IronLog ironLog) {
        // Logs a new string and leaves any caller builder untouched, unlike
        // LauncherLogHelper.appendLineAndLogVerbose.
        ironLog.verbose(new StringBuilder(str).append(value).toString());
    }

    public static final void logList(ArrayList list) {
        if (list != null) {
            list.toString();
        }
    }

    public static final void logMap(Map map) {
        if (map != null) {
            map.toString();
        }
    }

    public static final String getCorrectnessLabel(int label) {
        // Codes 1 to 3 map to labels; any other code returns the text "null".
        switch (label) {
            case 1:
                return "Correct";
            case 2:
                return "Animate";
            case 3:
                return "Wrong";
            default:
                return "null";
        }
    }

    @Override
    public void onRipple(RippleView v) {
        int position = LauncherFragmentConstants.currentPosition;
    }
}
