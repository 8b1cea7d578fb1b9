/*
 * Builds a panel in code with a message and an agree button, and expects to live inside the
 * Launcher activity. Tapping agree stores the acceptance, hides the panel, starts background work
 * on TaskExecutor and then opens a storage permission dialog on the activity.
 */
package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import task.TaskExecutor;

/**
 * Covers the launcher with the terms until the user agrees to them.
 */
public class LauncherLoadingTermsView extends LinearLayout {
    public final Launcher mLauncher;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires the view to be inflated with the Launcher activity as its context; any
        // other context throws ClassCastException here.
        mLauncher = (Launcher) context;
        TextView message = new TextView(context);
        message.setText(R.string.terms_message);
        message.setTextColor(context.getColor(R.color.terms_text));
        addView(message);
        Button agree = new Button(context);
        agree.setId(R.id.terms_agree);
        agree.setText(R.string.terms_agree);
        agree.setOnClickListener(new AgreeClickListener(this));
        addView(agree);
    }

    /**
     * The agree button; then asks for the storage permission.
     */
    public static final class AgreeClickListener implements View.OnClickListener {
        public final LauncherLoadingTermsView termsView;

        public AgreeClickListener(LauncherLoadingTermsView view) {
            termsView = view;
        }

        @Override
        public void onClick(View view) {
            // Stored first, and apply() updates the in-memory value at once, so getTermsAccepted
            // returns true from here on even before the disk write ends.
            SettingData.setTermsAccepted(termsView.getContext(), true);
            termsView.setVisibility(View.GONE);
            TaskExecutor.execute(new UmengInitRunnable(this));
            // The dialog is built on the Launcher activity rather than the view's context; ok goes
            // to PermissionDialogClickListener with code 0 and cancel to DismissClickListener2.
            new MaterialAlertDialogBuilder(termsView.mLauncher)
                    .setTitle(R.string.storage_permission_title)
                    .setMessage(R.string.storage_permission_message)
                    .setPositiveButton(R.string.ok, new PermissionDialogClickListener(termsView.mLauncher, 0))
                    .setNegativeButton(R.string.cancel, new DismissClickListener2())
                    .show();
        }
    }
}
