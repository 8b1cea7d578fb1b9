/*
 * Forwards for accessibility live regions, notification extras, three-operand path operations,
 * remote playback seeking, transition targets and listeners, and running JavaScript in a WebView
 * without a result callback.
 */
package android.support.v4.media;

import android.app.Notification;
import android.graphics.Path;
import android.media.RemoteController;
import android.os.Bundle;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.transition.TransitionKt$addListener$listener$1;

public final class ViewTransitionHelper {
    public static final void logMotionAction(int action) {
        MotionEvent.actionToString(action);
    }

    public static final void setLiveRegion(int mode, View view) {
        // mode is one of View's ACCESSIBILITY_LIVE_REGION constants; POLITE, for example, makes
        // services announce content changes.
        view.setAccessibilityLiveRegion(mode);
    }

    public static final void setBuilderExtras(Notification.Builder builder, Bundle extras) {
        // Replaces the extras the builder already holds instead of merging with them.
        builder.setExtras(extras);
    }

    public static final void opThreePaths(Path path, Path path2, Path path3, Path.Op op) {
        // path's own contents are replaced by path2 combined with path3: DIFFERENCE, for example,
        // keeps the part of path2 that lies outside path3.
        path.op(path2, path3, op);
    }

    public static final void seekPlayback(RemoteController remoteController, long positionMs) {
        remoteController.seekTo(positionMs);
    }

    public static final void removeTransitionTarget(Transition transition, View view) {
        transition.removeTarget(view);
    }

    public static void addTransitionListenerCompat(Transition transition, TransitionKt$addListener$listener$1 listener) {
        transition.addListener(listener);
    }

    public static final void evaluateEmptyScript(WebView webView) {
        // Runs a function that does nothing, and the null callback discards the result. Like every
        // WebView call, this must run on the view's UI thread.
        webView.evaluateJavascript("(function(){})()", null);
    }

    public static final void evaluateScript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
