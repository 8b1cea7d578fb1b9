package com.model.launcher;

/**
 * Runnable that calls Workspace.snapToScreenId with the folder's screenId. It passes along a
 * SnapToScreenCompleteRunnable built from the same cell layout, icon, folder info, workspace and
 * cell position.
 */
public final class SnapToScreenRunnable implements Runnable {
    /**
     * Target cell coordinates, passed on to the follow-up runnable as the same array, not a copy.
     */
    public final int[] cellPosition;
    public final CellLayout cellLayout;
    public final FolderInfo folderInfo;
    public final FolderIcon folderIcon;
    public final Workspace workspace;

    public SnapToScreenRunnable(final CellLayout cellLayout,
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
        workspace.snapToScreenId(
                folderInfo.screenId,
                new SnapToScreenCompleteRunnable(cellLayout, folderIcon, folderInfo, workspace, cellPosition));
    }
}
