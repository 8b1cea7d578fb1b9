package com.model.launcher;

import android.view.View;

import com.model.s.launcher.setting.data.SettingData;

import task.TaskExecutor;

/**
 * The terms view's agree button.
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
    }
}
