/*
 * Android implementation of UriResolver. Streams and sizes are delegated to UriUtils with the
 * stored context, and files are built from the URI path.
 */
package com.cyroro.im.sdk.file;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.common.UriUtils;

import java.io.File;
import java.io.InputStream;

public class UriResolverImpl implements UriResolver {
    private final Context context;

    public UriResolverImpl(Context context) {
        this.context = context;
    }

    @Override
    public InputStream openStream(String uriString) {
        return UriUtils.openInputStream3(context, uriString);
    }

    @Override
    public File resolveFile(String uriString) {
        try {
            // Uses only the path part and ignores the scheme. Any Throwable raised during parsing
            // becomes a null result.
            final String filePath = Uri.parse(uriString).getPath();
            return filePath != null ? new File(filePath) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public long getSize(String uriString) {
        return UriUtils.getSizeFromUriString(context, uriString);
    }
}
