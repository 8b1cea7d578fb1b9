/*
 * Shows a bottom-sheet dialog whose content is a vertical list of text rows, one per model item
 * title. onCreate sets the list as content and runs a LauncherTaskRunnable with the sheet and
 * model; applyModel fills the list through a consumer that it hands, with the model, to another
 * LauncherTaskRunnable.
 */
package com.model.s.widget.flip;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.model.launcher.ItemInfo;
import com.model.launcher.LauncherModel;
import com.model.launcher.LauncherTaskRunnable;

import java.util.List;

/**
 * The flip widget's settings sheet: lists the items of the launcher's model.
 */
public class FlipWidgetConfigBottomSheet extends BottomSheetDialog {
    private final LauncherModel mModel;
    private final LinearLayout mList;

    public FlipWidgetConfigBottomSheet(Context context, LauncherModel model) {
        super(context);
        mModel = model;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mList);
        new LauncherTaskRunnable(this, mModel, 2).run();
    }

    public static void applyModel(final FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        Consumer<List<ItemInfo>> consumer = items -> {
            // Clearing first means a second delivery replaces the rows instead of appending after
            // them; the consumer changes views, so it has to be called on the main thread.
            sheet.mList.removeAllViews();
            for (ItemInfo item : items) {
                TextView row = new TextView(sheet.getContext());
                row.setText(item.title);
                sheet.mList.addView(row);
            }
        };
        new LauncherTaskRunnable(model, consumer, 1).run();
    }
}
