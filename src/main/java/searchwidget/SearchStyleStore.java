/*
 * Saves and reads one style string per widget id in a private preference file, under keys such as
 * "style_42" for id 42.
 */
package searchwidget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The search bar style picked for each search widget.
 */
public final class SearchStyleStore {
    private final SharedPreferences mPrefs;

    public SearchStyleStore(Context context) {
        mPrefs = context.getSharedPreferences("search_widget_style", Context.MODE_PRIVATE);
    }

    public void saveStyle(int appWidgetId, String style) {
        mPrefs.edit().putString("style_" + appWidgetId, style).apply();
    }

    public String getStyle(int appWidgetId) {
        // Returns "" when no style was saved for the id.
        return mPrefs.getString("style_" + appWidgetId, "");
    }
}
