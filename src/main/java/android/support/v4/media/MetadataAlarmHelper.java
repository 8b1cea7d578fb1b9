/*
 * Reads the duration from remote controller metadata, schedules an exact wakeup alarm, marks the
 * user rating as editable, sets a transition's view and queries codec features by name. The
 * methods share no state.
 */
package android.support.v4.media;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.media.MediaCodecInfo;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.transition.TransitionValues;
import android.view.View;

public final class MetadataAlarmHelper {
    public static long getDurationLong(RemoteController.MetadataEditor metadataEditor) {
        // Returns -1 when no duration is stored, so callers can tell a missing value from a real
        // length.
        return metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1L);
    }

    public static void setExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        // With RTC_WAKEUP, triggerAtMillis is wall-clock time in milliseconds since the epoch, and
        // the device wakes to deliver the PendingIntent.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    public static void addUserRatingEditableKey(RemoteControlClient.MetadataEditor metadataEditor) {
        // The same key is written by RatingHelper.putUserRatingParcelable.
        metadataEditor.addEditableKey(MediaMetadataEditor.RATING_KEY_BY_USER);
    }

    public static void setTransitionView(TransitionValues transitionValues, View view) {
        // Writes the public field directly, replacing any view it already held.
        transitionValues.view = view;
    }

    public static boolean isTunneledPlayback(MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Uses the platform feature name "tunneled-playback". isSecurePlayback uses
        // "secure-playback", and isFeatureSupportedName accepts any name.
        return codecCapabilities.isFeatureSupported("tunneled-playback");
    }

    public static boolean isFeatureSupportedName(String name, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(name);
    }

    public static boolean isSecurePlayback(MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported("secure-playback");
    }
}
