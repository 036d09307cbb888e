/*
 * Encodes photo-size metadata as query parameters of an Android Uri and reads them back.
 * toPhotoUri picks the builder by the runtime type of the size. Both builders write the same
 * parameter names, which the getters parse. The getters return -1 when a value is missing or
 * unparsable, and log parse failures under the class's simple name.
 */
package com.cyroro.im.api.util;

import android.net.Uri;
import android.util.Log;

import com.cyroro.im.java.tl.api.models.TLPhotoSize;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeCached;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeImpl;

/**
 * Util class for URI operations
 *
 */
public class UriUtils {

    private static final String tag = UriUtils.class.getSimpleName();

    public static Uri toPhotoUri(TLPhotoSize photoSize) {
        // Any TLPhotoSize other than these two subtypes, including null, yields null.
        if (photoSize instanceof TLPhotoSizeCached) {
            return toCachedPhotoUri((TLPhotoSizeCached) photoSize);
        } else if (photoSize instanceof TLPhotoSizeImpl) {
            return toImplPhotoUri((TLPhotoSizeImpl) photoSize);
        }
        return null;
    }

    public static Uri toImplPhotoUri(TLPhotoSizeImpl photoSizeImpl) {
        // A null size or location yields null rather than a partial Uri, since file_id,
        // access_hash and organization_id all come from the location.
        if (photoSizeImpl == null || photoSizeImpl.getLocation() == null) {
            return null;
        }
        final Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .authority("www.messenger.example")
                .appendPath("photo");


        // Parameter values are decimal strings; for example width 320 becomes w=320. The size
        // parameter takes the declared size field here.
        return builder
                .appendQueryParameter("t", photoSizeImpl.getType())
                .appendQueryParameter("w", Integer.toString(photoSizeImpl.getWidth()))
                .appendQueryParameter("h", Integer.toString(photoSizeImpl.getHeight()))
                .appendQueryParameter("size", Integer.toString(photoSizeImpl.getSize()))
                .appendQueryParameter("file_id", Long.toString(photoSizeImpl.getLocation().getFileId()))
                .appendQueryParameter("access_hash", Long.toString(photoSizeImpl.getLocation().getAccessHash()))
                .appendQueryParameter("organization_id", Integer.toString(photoSizeImpl.getLocation().getOrganizationId()))
                .build();
    }

    public static Uri toCachedPhotoUri(TLPhotoSizeCached photoSizeCached) {
        if (photoSizeCached == null || photoSizeCached.getLocation() == null) {
            return null;
        }
        final Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .authority("www.messenger.example")
                .appendPath("photo");

        // Here size is the length of the embedded cached bytes, so getSize reports the inline data
        // length for cached photos.
        return builder
                .appendQueryParameter("t", photoSizeCached.getType())
                .appendQueryParameter("w", Integer.toString(photoSizeCached.getWidth()))
                .appendQueryParameter("h", Integer.toString(photoSizeCached.getHeight()))
                .appendQueryParameter("size", Integer.toString(photoSizeCached.getBytes().getLength()))
                .appendQueryParameter("file_id", Long.toString(photoSizeCached.getLocation().getFileId()))
                .appendQueryParameter("access_hash", Long.toString(photoSizeCached.getLocation().getAccessHash()))
                .appendQueryParameter("organization_id", Integer.toString(photoSizeCached.getLocation().getOrganizationId()))
                .build();
    }

    public static int getSize(Uri fileUri) {
        // The result stays -1 when the size parameter is absent, without logging. For example
        // size=2048 gives 2048, and size=abc logs and gives -1.
        int result = -1;
        try {
            final String sizeStr = fileUri.getQueryParameter("size");
            if (sizeStr != null) {
                result = Integer.parseInt(sizeStr);

            }
        } catch (Throwable thr) {
            Log.e(tag, thr.getMessage(), thr);
        }
        return result;
    }

    public static long getFileId(Uri fileUri) {
        long result;
        try {
            // A missing parameter passes null to parseLong, which throws NumberFormatException, so
            // absent and malformed values both end up as -1 and are logged.
            result = Long.parseLong(fileUri.getQueryParameter("file_id"));
        } catch (Throwable thr) {
            Log.e(tag, thr.getMessage(), thr);
            result = -1;
        }
        return result;
    }

    public static long getAccessHash(Uri fileUri) {
        long result;
        try {
            result = Long.parseLong(fileUri.getQueryParameter("access_hash"));
        } catch (Throwable thr) {
            Log.e(tag, thr.getMessage(), thr);
            result = -1;
        }
        return result;
    }

    public static int getOrganizationId(Uri fileUri) {
        int result;
        try {
            // Catching Throwable also turns a null fileUri into -1 instead of propagating the
            // exception.
            result = Integer.parseInt(fileUri.getQueryParameter("organization_id"));
        } catch (Throwable thr) {
            Log.e(tag, thr.getMessage(), thr);
            result = -1;
        }
        return result;
    }
}
