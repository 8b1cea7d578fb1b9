/*
 * Puts a folder icon into a given cell of a page when run, taking it out of any parent it has and
 * writing that cell into its FolderInfo before adding it.
 */
package com.model.launcher;

import android.view.ViewGroup;

/**
 * Runs once the workspace shows the folder's page: puts the folder icon in its cell.
 */
public final class SnapToScreenCompleteRunnable implements Runnable {
    /**
     * Index 0 is the column and index 1 the row, e.g. {2, 3} places the icon at cellX 2, cellY 3.
     */
    public final int[] cellPosition;
    public final CellLayout cellLayout;
    public final FolderInfo folderInfo;
    public final FolderIcon folderIcon;
    public final Workspace workspace;

    public SnapToScreenCompleteRunnable(final CellLayout cellLayout,
                         final FolderIcon folderIcon,
                         final FolderInfo folderInfo,
                         final Workspace workspace,
                         final int[] cellPosition) {
        this.folderIcon = folderIcon;
        this.workspace = workspace;
        this.folderInfo = folderInfo;
        this.cellLayout = cellLayout;
        this.cellPosition = cellPosition;
    }

    @Override
    public void run() {
        // Running twice changes nothing: if the icon already sits in that cell it returns at once.
        if (cellLayout.getChildAt(cellPosition[0], cellPosition[1]) == folderIcon) {
            return;
        }
        // A view can have only one parent, so adding it while still attached elsewhere would
        // throw.
        if (folderIcon.getParent() != null) {
            ((ViewGroup) folderIcon.getParent()).removeView(folderIcon);
        }
        folderInfo.cellX = cellPosition[0];
        folderInfo.cellY = cellPosition[1];
        cellLayout.addViewToCell(folderIcon, cellPosition[0], cellPosition[1]);
    }
}
