/*
 * Parses an optional string into an android Uri, returning null for null input or when parsing
 * throws, after logging the exception.
 */
package com.cyroro.im.sdk.model.converter;

import android.net.Uri;

import com.cyroro.im.log.TPLog;

public class UriConverter {
    private static final String className = UriConverter.class.getSimpleName();

    public static Uri parseUri(String uriString) {
        Uri uri = null;

        try {
            if (uriString != null) {
                uri = Uri.parse(uriString);
            }
        } catch (Exception e) {
            TPLog.logException(className, e, e.getMessage());
        }

        return uri;
    }
}
