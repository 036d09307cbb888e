/*
 * Resolves string URIs to a File, an input stream or a size.
 */
package com.cyroro.im.sdk.file;

import java.io.File;
import java.io.InputStream;

public interface UriResolver {
    File resolveFile(String uri);
    InputStream openStream(String uri);
    long getSize(String uri);
}
