/*
 * Long-pressing the search bar opens a rounded Material dialog about removing it. The positive
 * button uses LauncherConfirmClickListener with code 1, which calls
 * Launcher.onSearchBarRemoveClick. The negative button uses LauncherCancelClickListener with code
 * 1.
 */
package com.model.launcher;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

public final class SearchBarLongClickListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public SearchBarLongClickListener(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onLongClick(final View view) {
        final MaterialAlertDialogBuilder materialAlertDialogBuilder =
                new MaterialAlertDialogBuilder(launcher, R.style.LibTheme_MD_Dialog_Round);
        materialAlertDialogBuilder.setTitle(R.string.search_bar_close_notice_title);
        // A plain TextView takes the place of a builder message so that size, padding and color
        // can be set; padding is 20px left, 10px top, 10px right and 20px bottom.
        final TextView msg = new TextView(launcher);
        msg.setText(launcher.getResources().getString(R.string.search_bar_close_notice_message));
        msg.setTextSize(15);
        msg.setPadding(20, 10, 10, 20);
        // Black text is set only outside night mode; in night mode the theme's color is left as
        // is.
        if (!SettingData.getNightModeEnable(launcher)) msg.setTextColor(Color.BLACK);
        materialAlertDialogBuilder.setView(msg);
        materialAlertDialogBuilder
                .setPositiveButton(
                        R.string.search_bar_close_notice_remove,
                        new LauncherConfirmClickListener(1, launcher))
                .setNegativeButton(
                        R.string.cancel,
                        new LauncherCancelClickListener(1, launcher))
                .show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
