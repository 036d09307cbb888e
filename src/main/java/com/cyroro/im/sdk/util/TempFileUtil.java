/*
 * Creates uniquely named empty files in a "temp" folder under the app's cache, preferring external
 * cache storage and falling back to internal. It can also clear those folders or check whether a
 * file lies under a cache directory. Creation and clearing share the class lock, so a clear cannot
 * interleave with a file being created. Callers get null rather than an exception when no
 * directory or file can be made.
 */
package com.cyroro.im.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Random;

public class TempFileUtil {

    private static final String TAG = TempFileUtil.class.getSimpleName();

    private static final Random random = new Random();

    public synchronized static File createTempFile(Context context, String prefix, String suffix) {
        return createTempFileIn(context, prefix, suffix, "temp");
    }

    private synchronized static File createTempFileIn(Context context, String prefix,
                                                      String suffix, String suffixDir) {
        File result = null;

        File externalCacheDir = context.getExternalCacheDir();
        File dir = getOrCreateDir(externalCacheDir == null
            ? context.getCacheDir() : externalCacheDir, suffixDir);

        File file = null;

        if (dir != null) {
            try {
                // createNewFile returns false when the name already exists, so the loop keeps
                // drawing random ids until it atomically claims a new one; the file exists and is
                // empty on return.
                do {
                    file = new File(dir, prefix + nextRandomId() + suffix);
                } while (!file.createNewFile());
            } catch (Exception e) {
                // Any I/O or security failure is logged and turns into a null result.
                Log.e(TAG, e.getMessage(), e);
                file = null;
            }
        }

        if (file != null) {
            result = file;
        }

        return result;
    }

    /**
     * Clears both the external and internal temp folders, since createTempFile may have used
     * either one depending on which cache was available.
     */
    public synchronized static void clearTempFiles(Context context) {
        try {
            File externalTempDir = context.getExternalCacheDir();
            if (externalTempDir != null) {
                File dir = getOrCreateDir(externalTempDir, "temp");
                deleteFilesIn(dir);
            }
            File dir = getOrCreateDir(context.getCacheDir(), "temp");
            deleteFilesIn(dir);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Compares absolute-path prefixes against the whole cache directories, not only their temp
     * subfolders; a null file is never inside them.
     */
    public static boolean isInTempDir(Context context, File file) {
        if (file == null) {
            return false;
        }
        File externalTempDir = context.getExternalCacheDir();
        if (externalTempDir != null
            && file.getAbsolutePath().startsWith(externalTempDir.getAbsolutePath())) {
            return true;
        }
        File internalTempDir = context.getCacheDir();
        return file.getAbsolutePath().startsWith(internalTempDir.getAbsolutePath());
    }

    private static void deleteFilesIn(File dir) {
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only direct children are removed; File.delete does not remove a non-empty
                    // subdirectory, and its result is ignored.
                    file.delete();
                }
            }
        }
    }

    private static File getOrCreateDir(File parent, String contentsDirName) {
        File result = null;
        // Returns null when the parent is null or the folder can't be made, for example when
        // mkdirs fails or a plain file already has that name.
        if (parent != null) {
            File suffixDir = new File(parent, contentsDirName);
            if (!suffixDir.exists()) {
                suffixDir.mkdirs();
            }
            if (suffixDir.isDirectory()) {
                result = suffixDir;
            }
        }
        return result;
    }

    private static long nextRandomId() {
        return Math.abs(random.nextLong());
    }
}
