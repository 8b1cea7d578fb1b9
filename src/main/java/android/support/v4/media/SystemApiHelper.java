/*
 * Forwards for runtime permission checks and requests, a notification's big-picture icon,
 * fingerprint authentication, audio routing, playback parameters, the cleartext policy and static
 * layout builder settings. The permission checks return PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED and never prompt.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.CancellationSignal;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;

public final class SystemApiHelper {
    public static final int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static final void requestPermissionsWithCode(Activity activity, String[] permissions) {
        // The result reaches the activity's onRequestPermissionsResult with request code 12345,
        // which keeps it apart from the code 0 used by requestPermissionsDefault.
        activity.requestPermissions(permissions, 12345);
    }

    public static final int checkContentProviderPermission(Activity activity) {
        // Checks a permission that another app declares.
        return activity.checkSelfPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
    }

    public static final int checkExternalStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static final void requestPermissionsDefault(Activity activity, String[] permissions) {
        // The result comes back with request code 0.
        activity.requestPermissions(permissions, 0);
    }

    public static final void setBigPictureLargeIcon(Notification.BigPictureStyle bigLargeIcon, Icon icon) {
        // Sets the large icon shown when the big-picture notification is expanded.
        bigLargeIcon.bigLargeIcon(icon);
    }

    public static final void authenticateFingerprint(FingerprintManager authenticate, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback callback) {
        // No crypto object, flags 0 and a null handler are passed, so the result is not tied to a
        // key. Cancelling the signal stops the scan.
        authenticate.authenticate(null, cancellationSignal, 0, callback, null);
    }

    public static final void setPreferredAudioDevice(AudioTrack setPreferredAudioDevice, AudioDeviceInfo deviceInfo) {
        // A null device clears the preference and restores default routing.
        setPreferredAudioDevice.setPreferredDevice(deviceInfo);
    }

    public static final void allowDefaultPlayback(PlaybackParams allowDefaultPlayback) {
        // Changes the given params in place.
        allowDefaultPlayback.allowDefaults();
    }

    public static final boolean checkCleartextTrafficPermitted(NetworkSecurityPolicy checkCleartextTrafficPermitted) {
        // Reports the app's policy for unencrypted traffic.
        return checkCleartextTrafficPermitted.isCleartextTrafficPermitted();
    }

    public static final void setLayoutMaxLines(StaticLayout.Builder setLayoutMaxLines, int maxLines) {
        // Changes the builder in place, like setLayoutIncludePad below.
        setLayoutMaxLines.setMaxLines(maxLines);
    }

    public static final void setLayoutIncludePad(StaticLayout.Builder setLayoutIncludePad, boolean includePad) {
        setLayoutIncludePad.setIncludePad(includePad);
    }
}
