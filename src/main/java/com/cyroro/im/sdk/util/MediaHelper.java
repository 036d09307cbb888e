/*
 * Picks the folders where the app keeps photos, videos, music and documents, and creates unique
 * temporary photo files there. The four folder getters share getMediaDir, which places each kind
 * in an app folder under public external storage and writes a .nomedia file when it first creates
 * that folder. getPublicPicturesDir instead uses an app folder inside the public Pictures
 * directory, which gets no .nomedia file.
 */
package com.cyroro.im.sdk.util;

import android.os.Build;
import android.os.Environment;

import com.cyroro.im.api.rpc.RandomHelper;
import com.cyroro.im.log.TPLog;

import java.io.File;
import java.io.IOException;

public class MediaHelper {

    public static final String TAG = MediaHelper.class.getSimpleName();

    /**
     * Keeps drawing random names of the form camera_<n>.jpg until createNewFile succeeds, so an
     * existing file is never reused. createNewFile returns false for a name that already exists,
     * and the loop then tries another name. An IOException ends the loop and the method returns
     * null.
     */
    public static File createTempPhotoFile() {

        File result = null;

        do {
            try {
                File photoFile = new File(MediaHelper.getPicturesDir(),
                                          "camera_"
                                          + Math.abs(RandomHelper.randomLong())
                                          + ".jpg");

                if (photoFile.createNewFile()) {
                    result = photoFile;
                    break;
                }

            } catch (IOException ex) {
                TPLog.logException(TAG, ex, "[createTempFileForPhoto] failed: %s", ex);
                TPLog.reportException(ex);
                break;
            }
        }
        while (true);

        return result;
    }

    /**
     * Returns <external public dir named first>/<second>, e.g. Cyroro/Pictures, creating it on
     * first use. If storage isn't mounted or mkdirs fails, it falls back to a directory named
     * second under the system data directory, which is neither checked nor created.
     */
    private static File getMediaDir(String first,
                                    String second) {
        File result;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            result = new File(Environment.getExternalStoragePublicDirectory(first), second);
            // An existing folder is returned without writing .nomedia, so that file is added only
            // when mkdirs creates the folder here.
            if (result.exists()) {
                return result;
            } else if (result.mkdirs()) {
                addNoMediaFile(result);
                return result;
            } else {
                TPLog.error(TAG, "Failed to create Cyroro/%s directory", second);
            }
        }

        result = new File(Environment.getDataDirectory(), second);
        return result;
    }

    /**
     * Unlike getPicturesDir, this is Pictures/Cyroro with no .nomedia file. It is returned even
     * if creating it failed.
     */
    public static File getPublicPicturesDir() {
        final File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),
                "Cyroro");

        Environment.getExternalStorageState();
        if (!directory.exists() && !directory.mkdirs()) {
            TPLog.error(TAG, "[getPublicPicturesDir] Failed to instance Pictures/Cyroro "
                    + "directory");
        }

        return directory;
    }

    public static File getPicturesDir() {
        return getMediaDir(
                "Cyroro", Environment.DIRECTORY_PICTURES);
    }

    public static File getVideosDir() {
        return getMediaDir(
                "Cyroro", Environment.DIRECTORY_MOVIES);
    }

    public static File getMusicDir() {
        return getMediaDir(
                "Cyroro", Environment.DIRECTORY_MUSIC);
    }

    /**
     * Environment.DIRECTORY_DOCUMENTS exists from KitKat on, so older versions use the same name
     * written out.
     */
    public static File getDocumentsDir() {
        return getMediaDir(
                "Cyroro",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? Environment.DIRECTORY_DOCUMENTS : "Documents");
    }

    /**
     * .nomedia tells media scanners to skip the folder's files. A failure to create it is only
     * logged, and the folder is still used.
     */
    private static void addNoMediaFile(File dir) {
        try {
            new File(dir, ".nomedia").createNewFile();
        } catch (Exception ex) {
            TPLog.logException(
                    TAG,
                    ex,
                    "[addNoMediaFile] failed: %e; dir: %s",
                    ex,
                    dir);
        }
    }
}
