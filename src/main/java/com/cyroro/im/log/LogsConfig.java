/*
 * Immutable logging options gathered by the nested Builder. The Builder constructor reads the
 * version code and the storage directories from the Context, and the SDK level and device text
 * from build info. Setters supply the file count, the two on/off flags, an exception reporter and
 * a custom tree. Logs.init reads the result through the getters.
 */
package com.cyroro.im.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cyroro.im.log.timber.custom.CustomTree;

import java.io.File;

public class LogsConfig {
    private final int versionCode;
    private final int sdkInt;
    private final String deviceInfo;
    private final File filesDir;
    private final File externalFilesDir;
    private final int maxFileCount;
    private final boolean fileLogging;
    private final boolean consoleLogging;
    private final ExceptionReporter exceptionReporter;
    private final CustomTree customTree;

    /**
     * Copies each builder field, so later calls on the same builder leave this instance unchanged.
     */
    private LogsConfig(Builder builder) {
        versionCode = builder.versionCode;
        sdkInt = builder.sdkInt;
        deviceInfo = builder.deviceInfo;
        filesDir = builder.filesDir;
        externalFilesDir = builder.externalFilesDir;
        maxFileCount = builder.maxFileCount;
        fileLogging = builder.fileLogging;
        consoleLogging = builder.consoleLogging;
        exceptionReporter = builder.exceptionReporter;
        customTree = builder.customTree;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public File getFilesDir() {
        return filesDir;
    }

    /**
     * May be null, because Context.getExternalFilesDir returns null when shared storage is
     * unavailable.
     */
    public File getExternalFilesDir() {
        return externalFilesDir;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    /**
     * In Logs.init this decides whether the file tree and any custom tree get planted.
     */
    public boolean isFileLogging() {
        return fileLogging;
    }

    /**
     * Logs.init passes this to TPLogger.setEnabled.
     */
    public boolean isConsoleLogging() {
        return consoleLogging;
    }

    public ExceptionReporter getExceptionReporter() {
        return exceptionReporter;
    }

    public CustomTree getCustomTree() {
        return customTree;
    }

    /**
     * Fields that are never set keep Java defaults: maxFileCount is 0, both flags are false, and
     * the reporter and custom tree are null.
     */
    public static class Builder {
        private int versionCode;
        private int sdkInt;
        private String deviceInfo;
        private File filesDir;
        private File externalFilesDir;
        private int maxFileCount;
        private boolean fileLogging;
        private boolean consoleLogging;
        private ExceptionReporter exceptionReporter;
        private CustomTree customTree;

        /**
         * Reads every context and build value up front, so only the optional settings below need
         * setters.
         */
        @SuppressWarnings("ConstantConditions")
        public Builder(Context context) {
            versionCode = readVersionCode(context);
            filesDir = context.getFilesDir();
            externalFilesDir = context.getExternalFilesDir(null);
            sdkInt = Build.VERSION.SDK_INT;
            // Joins maker and device with one space; for example "maker" and "board" give "maker
            // board".
            deviceInfo = Build.MANUFACTURER + " " + Build.DEVICE;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        public Builder setFileLogging(boolean fileLogging) {
            this.fileLogging = fileLogging;
            return this;
        }

        public Builder setConsoleLogging(boolean consoleLogging) {
            this.consoleLogging = consoleLogging;
            return this;
        }

        public Builder setExceptionReporter(ExceptionReporter exceptionReporter) {
            this.exceptionReporter = exceptionReporter;
            return this;
        }

        public Builder setCustomTree(CustomTree customTree) {
            this.customTree = customTree;
            return this;
        }

        public LogsConfig build() {
            return new LogsConfig(this);
        }

        /**
         * Returns 0 instead of throwing when the package manager can't find this app's own
         * package.
         */
        private static int readVersionCode(Context context) {
            int result = 0;
            try {
                // Flag 0 asks for no extra package details; only versionCode is read from the
                // result.
                result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch(PackageManager.NameNotFoundException ignored){}
            return result;
        }
    }
}
