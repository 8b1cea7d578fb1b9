/*
 * Lets the user pick one of two search bar styles for the widget whose id arrives in the intent.
 * The choice is saved under that id, a broadcast then asks the launcher package to build the
 * widget view, and the activity closes.
 */
package com.model.s.widget.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.model.s10.launcher.R;

import searchwidget.SearchStyleStore;

public class SelectSearchStyleActivity extends Activity {
    /**
     * Stays -1 when the intent carries no id, and that value is then saved and broadcast as is.
     */
    private int appWidgetId = -1;
    private boolean isDropWidget;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        setContentView(R.layout.searchbar_select_style_layout);

        View enhancedView = findViewById(R.id.enhanced_search_style);
        View googleView = findViewById(R.id.google_search_style);
        enhancedView.setOnClickListener(clickListener);
        googleView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Only the two style views get this listener, so one of the two names is always
            // chosen.
            String styleName = "";
            if (v.getId() == R.id.enhanced_search_style) {
                styleName = "enhanced_style";
            } else if (v.getId() == R.id.google_search_style) {
                styleName = "google_style";
            }

            new SearchStyleStore(SelectSearchStyleActivity.this).saveStyle(appWidgetId, styleName);

            // setPackage limits delivery to receivers in that one package.
            Intent intent = new Intent("action_create_search_widget_view");
            intent.putExtra("appWidgetId", appWidgetId);
            intent.putExtra("is_drop_widget", isDropWidget);
            intent.setPackage("com.model.s10.launcher");
            sendBroadcast(intent);
            finish();
        }
    };
}
