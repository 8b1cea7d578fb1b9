/*
 * Forwards for a scaled built-in wallpaper drawable, WebView debugging, transition targets and
 * pause listeners, and reading a page's visible text.
 */
package android.support.v4.media;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.transition.TransitionKt$doOnPause$$inlined$addListener$default$1;

public final class WebViewHelper {
    public static final Drawable getBuiltInDrawableTiled(WallpaperManager getBuiltInDrawableTiled, int outWidth, int outHeight) {
        // Same as MediaFileHelper.getBuiltInDrawableNoTile except that scaleToFit is true, so the
        // image is scaled to the requested size.
        return getBuiltInDrawableTiled.getBuiltInDrawable(outWidth, outHeight, true, 0.5f, 0.5f);
    }

    public static final void enableWebViewDebugging() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public static final void addTransitionTarget(Transition transition, View view) {
        transition.addTarget(view);
    }

    public static void addPauseListener(Transition transition, TransitionKt$doOnPause$$inlined$addListener$default$1 listener) {
        transition.addListener(listener);
    }

    public static final void evaluateInnerText(WebView webView, ValueCallback valueCallback) {
        // The callback receives the returned object serialized as a JSON string, such as
        // {"text":"Hello"}. The call must be made on the WebView's UI thread.
        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", valueCallback);
    }
}
