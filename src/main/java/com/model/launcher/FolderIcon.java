/*
 * A centred text view for one folder, showing its title in the item text colour on the folder
 * background colour. It keeps the FolderInfo both in a field and as the view tag, so code holding
 * the view can get the folder back.
 */
package com.model.launcher;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.model.s10.launcher.R;

/**
 * The desktop view of a folder; its tag is the FolderInfo.
 */
public class FolderIcon extends TextView {
    public final FolderInfo mInfo;

    public FolderIcon(Context context, FolderInfo info) {
        super(context);
        mInfo = info;
        setTag(info);
        setText(info.title);
        setGravity(Gravity.CENTER);
        setTextColor(context.getColor(R.color.item_text));
        setBackgroundColor(context.getColor(R.color.folder_bg));
    }
}
