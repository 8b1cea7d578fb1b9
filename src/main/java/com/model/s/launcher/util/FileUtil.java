/*
 * Builds the path of the backup folder under external storage, with no trailing separator.
 */
package com.model.s.launcher.util;

import android.os.Environment;

public final class FileUtil {

    /** The folder under external storage that holds one subfolder per backup. */
    public static String getBaseBackupPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/launcher/backup";
    }
}
