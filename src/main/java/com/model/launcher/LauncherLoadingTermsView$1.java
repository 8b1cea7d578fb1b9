package com.model.launcher;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import task.TaskExecutor;

/**
 * The terms view's agree button; then asks for the storage permission.
 */
public final class LauncherLoadingTermsView$1 implements View.OnClickListener {
    public final LauncherLoadingTermsView this$0;

    public LauncherLoadingTermsView$1(LauncherLoadingTermsView view) {
        this$0 = view;
    }

    @Override
    public void onClick(View view) {
        SettingData.setTermsAccepted(this$0.getContext(), true);
        this$0.setVisibility(View.GONE);
        TaskExecutor.execute(new UmengInitRunnable(this));
        new MaterialAlertDialogBuilder(this$0.mLauncher)
                .setTitle(R.string.storage_permission_title)
                .setMessage(R.string.storage_permission_message)
                .setPositiveButton(R.string.ok, new PermissionDialogClickListener(this$0.mLauncher, 0))
                .setNegativeButton(R.string.cancel, new DismissClickListener2())
                .show();
    }
}
