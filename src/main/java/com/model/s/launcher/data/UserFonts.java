/*
 * Walks external storage for .ttf and .otf files on a TaskExecutor thread and posts the list to
 * the main thread. mStopped is the only state shared between caller and worker: StopScaning sets
 * it, the walk checks it before each entry, and the result is dropped if it is set when the post
 * runs.
 */
package com.model.s.launcher.data;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import task.TaskExecutor;

/**
 * Looks for font files under external storage on a background thread.
 */
public class UserFonts {
    /**
     * Volatile so the worker thread sees a stop set from the main thread.
     */
    private volatile boolean mStopped;

    /**
     * Hands the fonts found to onDone on the main thread, unless the scan was stopped.
     */
    public void scan(final Consumer<List<File>> onDone) {
        // Reset on each scan, so a UserFonts can scan again after being stopped.
        mStopped = false;
        TaskExecutor.execute(() -> {
            final List<File> fonts = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), fonts);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!mStopped) {
                    onDone.accept(fonts);
                }
            });
        });
    }

    private void collect(File dir, List<File> fonts) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder, which is skipped rather than failing the
        // scan.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (mStopped) {
                return;
            }
            // Lowercased so names such as FONT.TTF match too.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, fonts);
            } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                fonts.add(file);
            }
        }
    }

    public void StopScaning() {
        mStopped = true;
    }
}
