/*
 * Forwards for clearing a remote control client's metadata listener, reading the album from remote
 * controller metadata, and attaching, detaching or nesting transitions and their listeners. To
 * remove a listener, removeTransitionListener must get the same instance that was added.
 */
package android.support.v4.media;

import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.transition.Transition;
import android.transition.TransitionSet;

import androidx.core.transition.TransitionKt$doOnStart$$inlined$addListener$default$1;

public final class MediaApiHelper {
    public static void clearMetadataUpdateListener(RemoteControlClient remoteControlClient) {
        // Passing null removes any listener set earlier.
        remoteControlClient.setMetadataUpdateListener(null);
    }

    public static String getAlbum(RemoteController.MetadataEditor metadataEditor) {
        // When no album is stored, the result is the four-letter text "null", not a null
        // reference.
        return metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "null");
    }

    public static void addTransitionListener(Transition transition, Transition.TransitionListener transitionListener) {
        transition.addListener(transitionListener);
    }

    public static void addStartListener(Transition transition, TransitionKt$doOnStart$$inlined$addListener$default$1 listener) {
        // The listener is a Transition.TransitionListener, so this makes the same call as
        // addTransitionListener with a narrower argument type.
        transition.addListener(listener);
    }

    public static void addChildTransition(TransitionSet transitionSet, Transition transition) {
        transitionSet.addTransition(transition);
    }

    public static void removeTransitionListener(Transition transition, Transition.TransitionListener transitionListener) {
        transition.removeListener(transitionListener);
    }
}
