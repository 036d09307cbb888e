/*
 * Decides whether a message's media file is already on the device, reflects that on a progress
 * button, and opens local files in an external viewer with an in-app fallback. A message counts as
 * downloaded only when its local URI has exactly the size the message declares, whereas
 * isFileDownloaded accepts any non-negative size. Opening tries a handler for the file URI, then
 * for the original URI, and finally launches WebViewActivity.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cyroro.im.WebViewActivity;
import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.model.converter.UriConverter;
import com.cyroro.im.sdk.util.UriUtil;
import com.cyroro.im.ui.TPProgressImageButton;

import java.util.List;

public class DownloadsUtil {
    public static void updateProgressButton(Message message, TPProgressImageButton progressImageButton) {
        // While loading, the button spins and shows percent loaded; otherwise it stops, resets
        // progress to 0 and picks its icon by whether the file is fully present.
        if (message.isLoading()) {
            progressImageButton.setImageResource(2130837748);
            progressImageButton.setRotating(true);
            progressImageButton.setProgress(message.getPercentLoaded());
        } else {
            int iconRes = isMessageDownloaded(progressImageButton.getContext(), message) ?
                    2130837758 :
                    R.drawable.ic_file_download_white_24dp;
            progressImageButton.setImageResource(iconRes);
            progressImageButton.setRotating(false);
            progressImageButton.setProgress(0);
        }
    }

    public static boolean isMessageDownloaded(Context context, Message message) {
        return message != null &&
                isFileWithSize(context, message.getMediaLocalUri(), message.getMediaSize());
    }

    private static boolean isFileWithSize(Context context, String path, Integer size) {
        return context != null &&
                path != null &&
                size != null &&
                isUriWithSize(context, UriConverter.parseUri(path), size);
    }

    private static boolean isUriWithSize(Context context, Uri uri, long size) {
        if (context != null && uri != null) {
            long uriSize = UriUtil.getSize(context, uri);
            // A reported size of 0, or one that differs from the expected size, counts as not
            // downloaded.
            return uriSize > 0 && uriSize == size;
        }
        return false;
    }

    public static boolean isFileDownloaded(Context context, String path) {
        return context != null &&
                path != null &&
                isUriAvailable(context, UriConverter.parseUri(path));
    }

    private static boolean isUriAvailable(Context context, Uri uri) {
        if (context != null && uri != null) {
            long uriSize = UriUtil.getSize(context, uri);
            // Zero-length files count as available here, unlike in isUriWithSize.
            return uriSize >= 0;
        }
        return false;
    }

    public static void openFile(Context context, String path, String mimeType) {
        Uri uri = UriConverter.parseUri(path);
        openUriWithViewer(context, uri, mimeType);
    }

    private static void openUriWithViewer(Context context, Uri uri, String mimeType) {
        new Intent().setAction(Intent.ACTION_VIEW);
        // A null URI opens nothing.
        if (uri != null) {
            Uri fileUri = UriHelper.toFileUri(context, uri);
            // normalizeMimeType lower-cases and drops parameters, e.g. "Text/Plain; charset=UTF-8"
            // becomes "text/plain", so activity resolution can match it.
            String normalizedMimeType = Intent.normalizeMimeType(mimeType);
            if (!tryOpenWithViewer(context, fileUri, normalizedMimeType)
                    && !tryOpenWithViewer(context, uri, normalizedMimeType)) {
                // Neither URI had an external handler, so the content URI is shown in
                // WebViewActivity with the unnormalized mimeType.
                Uri contentUri = UriHelper.fileUriToContentUri(context, uri);
                Intent viewIntent = new Intent(context, WebViewActivity.class);
                viewIntent.setDataAndType(contentUri, mimeType);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(viewIntent);
            }
        }
    }

    /**
     * Starts the view intent only after confirming some activity resolves it, returning false
     * rather than letting startActivity fail with no handler.
     */
    private static boolean tryOpenWithViewer(Context context, Uri uri, String mimeType) {
        Uri contentUri = UriHelper.fileUriToContentUri(context, uri);
        Intent viewIntent = new Intent();
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(contentUri, mimeType);
        // The read grant lets the receiving app open the content URI; NEW_TASK allows starting
        // from a non-Activity context.
        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> activitiesWhichCanHandleIntent = context.getPackageManager()
                .queryIntentActivities(viewIntent, 0);

        boolean canHandleViewIntent = activitiesWhichCanHandleIntent.size() > 0;
        if (canHandleViewIntent) {
            context.startActivity(viewIntent);
            return true;
        }

        return false;
    }
}
