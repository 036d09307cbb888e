/*
 * Writes Timber messages to rotating text files and, optionally, to a second tree. The current
 * file and its writer are created lazily and shared by all methods under the instance lock.
 * getFile picks the newest existing log file or a new name. flush failures, clear and write errors
 * close the writer, so the next message reopens it in append mode.
 */
package com.cyroro.im.log.timber.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Timber tree that appends every message to a log file under "logs" in the external files dir
 * (or the internal one when external storage is missing). When the file grows past
 * MAX_FILE_SIZE a new one is started, and only the newest maxFileCount files are kept. Each file
 * starts with the app version, SDK level and device.
 */
public class FileTree extends Timber.Tree {

    /**
     * 1024 * 1024 = 1,048,576 bytes. The check runs before each write, and file.length() counts
     * only bytes already flushed, so a file can pass the limit before rolling over.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024;
    private static final String PREFIX = "log_";
    private static final String SUFFIX = ".txt";
    /**
     * Indexed by Android's log priorities, VERBOSE 2 through ASSERT 7, so priority 6 gives 'E';
     * indices 0 and 1 have no level.
     */
    private static final char[] LEVELS = {'?', '?', 'V', 'D', 'I', 'W', 'E', 'A'};

    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized log.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    private final String header;
    private final File dir;
    private final int maxFileCount;
    private final Timber.Tree tree;
    /**
     * Null until getFile picks a file, and null again after clear.
     */
    private File file;
    /**
     * Null until the first write and after any close; log reopens it when needed.
     */
    private Writer writer;

    private FileTree(Builder builder) {
        this.header = "version: " + builder.versionCode + ", sdk: " + builder.sdkInt
                + ", device: " + builder.deviceInfo;
        // External storage is preferred. With both directories null, dir is null and file logging
        // stays off.
        File root = builder.externalFilesDir != null ? builder.externalFilesDir : builder.filesDir;
        this.dir = root != null ? new File(root, "logs") : null;
        // A count of zero or less still keeps one file.
        this.maxFileCount = Math.max(1, builder.maxFileCount);
        this.tree = builder.tree;
    }

    public synchronized boolean isEnabled() {
        // Creates the directory on each call while it is missing, and returns false if that fails.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * The file written now; null while logging to a file is not possible.
     */
    public synchronized File getFile() {
        if (file == null && isEnabled()) {
            File[] files = listFiles();
            // Names are log_<millis>.txt, so the name sort puts the newest last as long as the
            // numbers have the same digit count. newFile only names a file; FileWriter creates it
            // on the first write.
            file = files.length > 0 ? files[files.length - 1] : newFile();
        }
        return file;
    }

    public synchronized long getSize() {
        File current = getFile();
        // File.length() gives 0 for a file that does not exist yet.
        return current != null ? current.length() : 0;
    }

    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                // After a failed flush the writer is dropped, and the next log call opens a new
                // one.
                closeWriter();
            }
        }
    }

    /**
     * Removes every log file (one that can't be deleted is emptied); the next message starts a new
     * file. False while logging to a file is not possible.
     */
    public synchronized boolean clear() {
        if (!isEnabled()) {
            return false;
        }
        closeWriter();
        for (File old : listFiles()) {
            if (!old.delete()) {
                Utils.truncateFile(old);
            }
        }
        // The next getFile chooses again: the newest surviving, emptied file if a delete failed,
        // otherwise a fresh name.
        file = null;
        return true;
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        if (tree != null) {
            // Forwarded before the file check, so the extra tree gets messages even with file
            // logging off; the tag is not passed on.
            tree.log(priority, t, message);
        }
        if (getFile() == null) {
            return;
        }
        try {
            if (file.length() > MAX_FILE_SIZE) {
                closeWriter();
                file = newFile();
                deleteOldFiles();
            }
            if (writer == null) {
                // The header is written only into an empty file, so resuming an existing file
                // after a restart does not repeat it.
                boolean empty = file.length() == 0;
                writer = new PrintWriter(new FileWriter(file, true));
                if (empty) {
                    writer.write(header + "\n");
                }
            }
            char level = priority >= 0 && priority < LEVELS.length ? LEVELS[priority] : '?';
            // Lines look like "MM-dd HH:mm:ss.SSS E/Tag: message". Output is buffered and reaches
            // the file when the buffer fills, on flush, or on close.
            writer.write(dateFormat.format(new Date()) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The message being written is lost, and closing the writer makes the next call start
            // over.
            closeWriter();
        }
    }

    private File newFile() {
        return new File(dir, PREFIX + System.currentTimeMillis() + SUFFIX);
    }

    private File[] listFiles() {
        // The filter ignores other files in the directory. listFiles returns null if the directory
        // is missing or unreadable.
        File[] files = dir.listFiles((d, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    private void deleteOldFiles() {
        File[] files = listFiles();
        // With 7 files listed and maxFileCount 5, i runs over 0 and 1, the two oldest; the current
        // file is always skipped.
        for (int i = 0; i < files.length - maxFileCount; i++) {
            if (!files[i].equals(file) && !files[i].delete()) {
                Utils.truncateFile(files[i]);
            }
        }
    }

    private void closeWriter() {
        // Errors on close are swallowed, and clearing the field makes log open a fresh writer.
        Utils.closeQuietly(writer);
        writer = null;
    }

    /**
     * Unset fields keep their defaults: maxFileCount 0 becomes 1, a null deviceInfo prints as
     * "null" in the header, and with no directories file logging is off.
     */
    public static class Builder {
        private int versionCode;
        private int sdkInt;
        private String deviceInfo;
        private File filesDir;
        private File externalFilesDir;
        private int maxFileCount;
        private Timber.Tree tree;

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setSdkInt(int sdkInt) {
            this.sdkInt = sdkInt;
            return this;
        }

        public Builder setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setFilesDir(File filesDir) {
            this.filesDir = filesDir;
            return this;
        }

        public Builder setExternalFilesDir(File externalFilesDir) {
            this.externalFilesDir = externalFilesDir;
            return this;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return this;
        }

        /**
         * A tree that also receives every message; may be null.
         */
        public Builder setTree(Timber.Tree tree) {
            this.tree = tree;
            return this;
        }

        /**
         * The constructor copies the values, so changing the builder afterwards does not affect
         * the built tree.
         */
        public FileTree build() {
            return new FileTree(this);
        }
    }
}
