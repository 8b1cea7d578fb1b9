package com.model.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * Covers the launcher with the terms until the user agrees to them.
 */
public class LauncherLoadingTermsView extends LinearLayout {
    public final Launcher mLauncher;

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
        TextView message = new TextView(context);
        message.setText(R.string.terms_message);
        message.setTextColor(context.getColor(R.color.terms_text));
        addView(message);
        Button agree = new Button(context);
        agree.setId(R.id.terms_agree);
        agree.setText(R.string.terms_agree);
        agree.setOnClickListener(new LauncherLoadingTermsView$1(this));
        addView(agree);
    }
}
