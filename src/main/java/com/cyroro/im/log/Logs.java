/*
 * Sets up global logging from a LogsConfig. It clears every planted Timber tree, then plants a
 * file tree, and any custom tree, only when file logging is on. Last, it points TPLog at a new
 * TimberLog and at the configured exception reporter.
 */
package com.cyroro.im.log;

import com.cyroro.im.log.slf4j.TPLogger;
import com.cyroro.im.log.timber.file.FileTree;
import com.cyroro.im.log.timber.logcat.LogcatTree;

import timber.log.Timber;

public final class Logs {

    public static void init(LogsConfig config) {
        LogConstants.init(config.isFileLogging());
        TPLogger.setEnabled(config.isConsoleLogging());

        // Uprooting first keeps a repeated init from leaving the earlier trees planted beside the
        // new ones.
        TimberLog.uproot();

        // Created but never planted.
        new LogcatTree();

        // The tree is built even when file logging is off, but it is planted only in the branch
        // below.
        FileTree fileTree = buildFileTree(config, null);

        if (config.isFileLogging()) {
            TimberLog.plant(fileTree);

            if (config.getCustomTree() != null) {
                TimberLog.plant(config.getCustomTree());
            }
        }

        TPLog.setReporter(config.getExceptionReporter());
        TPLog.setLogger(new TimberLog());
    }

    /**
     * init always passes null here, so the builder is given no existing tree.
     */
    private static FileTree buildFileTree(LogsConfig config, Timber.Tree cachedFileTree) {
        return new FileTree.Builder()
                .setVersionCode(config.getVersionCode())
                .setSdkInt(config.getSdkInt())
                .setDeviceInfo(config.getDeviceInfo())
                .setFilesDir(config.getFilesDir())
                .setExternalFilesDir(config.getExternalFilesDir())
                .setMaxFileCount(config.getMaxFileCount())
                .setTree(cachedFileTree)
                .build();
    }
}
