/*
 * Builds a photo URI from a photo size and its file location, carrying the size's type, dimensions
 * and byte size and the location's ids as query parameters. It returns null when the size is null,
 * is a PhotoSizeEmpty, or has no location.
 */
package com.cyroro.im.model.util;

import android.net.Uri;

import com.cyroro.im.model.location.FileLocation;
import com.cyroro.im.model.photo.PhotoSize;
import com.cyroro.im.model.photo.PhotoSizeEmpty;
import com.cyroro.im.model.photo.PhotoSizeImpl;

public class UriUtils {

    public static Uri buildPhotoUri(PhotoSize photoSize) {
        Uri result = null;
        if (photoSize != null && !(photoSize instanceof PhotoSizeEmpty)) {
            // Any PhotoSize that is neither null nor PhotoSizeEmpty is cast to PhotoSizeImpl, so
            // another subtype would throw ClassCastException here.
            PhotoSizeImpl photoSizeImpl = (PhotoSizeImpl) photoSize;
            FileLocation location = photoSizeImpl.getLocation();
            if (location != null) {
                // The location secret is sent under the name access_hash, and every number is
                // written in decimal with toString.
                Uri.Builder builder = new Uri.Builder().scheme("http").authority("www.messenger.example")
                        .appendPath("photo")
                        .appendQueryParameter("t", photoSizeImpl.getType())
                        .appendQueryParameter("w", Integer.toString(photoSizeImpl.getW()))
                        .appendQueryParameter("h", Integer.toString(photoSizeImpl.getH()))
                        .appendQueryParameter("size", Integer.toString(photoSizeImpl.getSize()))
                        .appendQueryParameter("file_id", Long.toString(location.getFileId()))
                        .appendQueryParameter("access_hash", Long.toString(location.getSecret()))
                        .appendQueryParameter("organization_id", Integer.toString(location.getOrganizationId()));

                result = builder.build();
            }
        }
        return result;
    }
}
