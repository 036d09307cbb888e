/*
 * Builds the local destination for a message's media file. The media type picks a directory from
 * MediaHelper. The file name comes from the message, or from a type prefix plus the media rid, and
 * the result is a Uri or its string form. Both steps switch over the same four media types and
 * their forwarded variants, so any other type throws UnsupportedOperationException.
 */
package com.cyroro.im.sdk.file;

import android.net.Uri;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.util.MediaHelper;

import java.io.File;

public class FileFactory {
    /**
     * Returns null whenever createMediaUri does, otherwise the Uri's string form.
     */
    public static String getMediaUriString(Message message, long minFreeSpace) {
        final Uri uri = createMediaUri(message, minFreeSpace);
        return uri != null ? uri.toString() : null;
    }


    /**
     * Returns null when the directory is null or its free space is not strictly above
     * minFreeSpace. File.getFreeSpace gives 0 when the path does not name a partition, so a
     * missing directory with minFreeSpace 0 yields null.
     */
    public static Uri createMediaUri(Message message, long minFreeSpace) {
        final Uri uri;
        final File dir = resolveMediaDirectory(message);
        if (dir != null && dir.getFreeSpace() > minFreeSpace) {
            String name = resolveMediaName(message);
            uri = Uri.fromFile(new File(dir, name));
        } else {
            uri = null;
        }
        return uri;
    }

    private static String resolveMediaName(Message message) {
        String name = message.getMediaName();
        if (name != null) {
            // Keeps only the last path segment, so "../x/a.jpg" becomes "a.jpg" and stays inside
            // dir. An empty name, "." or ".." falls back to the generated name.
            name = new File(name).getName();
            if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                name = null;
            }
        }
        if (name == null) {
            // Example: a PHOTO message with no usable name and media rid 42 gets "photo_42".
            switch (message.getType()) {
                case AUDIO:
                case FWD_AUDIO:
                    name = "audio_" + message.getMediaRid();
                    break;
                case VIDEO:
                case FWD_VIDEO:
                    name = "video_" + message.getMediaRid();
                    break;
                case DOCUMENT:
                case FWD_DOCUMENT:
                    name = "doc_" + message.getMediaRid();
                    break;
                case PHOTO:
                case FWD_PHOTO:
                    name = "photo_" + message.getMediaRid();
                    break;
                default:
                    throw new UnsupportedOperationException("Unsupported media: " + message.getType());
            }
        }
        return name;
    }

    private static File resolveMediaDirectory(Message message) {
        final File dir;
        switch (message.getType()) {
            case AUDIO:
            case FWD_AUDIO:
                dir = MediaHelper.getMusicDir();
                break;
            case VIDEO:
            case FWD_VIDEO:
                dir = MediaHelper.getVideosDir();
                break;
            case DOCUMENT:
            case FWD_DOCUMENT:
                dir = MediaHelper.getDocumentsDir();
                break;
            case PHOTO:
            case FWD_PHOTO:
                dir = MediaHelper.getPicturesDir();
                break;
            default:
                throw new UnsupportedOperationException("Unsupported media: " + message.getType());
        }
        return dir;
    }
}
