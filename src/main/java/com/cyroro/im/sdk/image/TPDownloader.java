/*
 * Fetches a file's bytes over the session in 64 KiB parts and serves them to Picasso as a
 * Downloader, with TPImageCache in front. load checks the cache, falls back to loadData and wraps
 * the bytes in a Response flagged as cached or not. loadData also reads and fills the cache
 * itself, which lets ImageSaverImpl call it directly for saving. The file id, access hash and
 * organization id come from the URI through UriUtils and go into each TLGetFile request.
 */
package com.cyroro.im.sdk.image;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.cyroro.im.api.util.UriUtils;
import com.cyroro.im.common.IOUtils;
import com.cyroro.im.java.tl.api.models.TLInputFileLocation;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.api.requests.storage.TLGetFile;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class TPDownloader implements Downloader {

    private final SessionExt session;

    /**
     * A null session is rejected up front because every part request is sent through it.
     */
    public TPDownloader(SessionExt session) {
        if (session == null) {
            throw new IllegalArgumentException("session must not be null");
        }
        this.session = session;
    }

    byte[] loadData(Uri uri, int networkPolicy) {
        // The full URI string is the cache key, as in load, so both paths share the same entries.
        final String cacheKey = uri.toString();
        byte[] data = TPImageCache.getInstance().get(cacheKey);

        if (data == null) {
            final long fileId = UriUtils.getFileId(uri);
            final long accessHash = UriUtils.getAccessHash(uri);
            final int organizationId = UriUtils.getOrganizationId(uri);

            final TLInputFileLocation fileLocation = new TLInputFileLocation(fileId, accessHash);

            final int partSize = 64 * 1024;
            int offset = 0;

            // failures counts every failed part across the whole download and is never reset. The
            // check at the top of the loop returns null once it exceeds 3, that is, after the
            // fourth failure.
            final int retryCount = 3;
            int failures = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream(partSize);

            try {
                // parts are requested until a short part arrives; too many failures give up
                while (true) {
                    if (failures > retryCount) {
                        return null;
                    }
                    // A failed request is retried at the same offset, because offset only advances
                    // after a part has been written.
                    final TLGetFile request =
                            new TLGetFile(organizationId, fileLocation, offset, partSize);
                    try {
                        // Blocks the calling thread for up to 30 seconds per part, and a timeout
                        // counts as a failure like any other throwable.
                        final TLFile file = session.send(SessionCall.of(request))
                                .timeout(30, TimeUnit.SECONDS)
                                .toBlocking().first();

                        final byte[] part = file.getBytes().getData();
                        bos.write(part);

                        offset += part.length;

                        // A part shorter than partSize marks the end, so a 150000-byte file
                        // arrives as 65536, 65536 and 18928 bytes. A file whose size is an exact
                        // multiple of 65536 needs one more request, which returns an empty part.
                        if (part.length == 0 || part.length < partSize) {
                            break;
                        }
                    } catch (Throwable e) {
                        failures++;
                        TPLog.fail("TPDownloader", "[loadData] failed: %s; req: %s", e, request);
                    }
                }

                // Only a complete download is cached. The early null return skips this step, while
                // the finally block still closes bos.
                data = bos.toByteArray();

                TPImageCache.getInstance().put(cacheKey, data);
            } finally {
                IOUtils.flushAndClose(bos);
            }
        }

        return data;
    }

    /**
     * Nothing is held open between loads, so there is nothing to release.
     */
    @Override
    public void shutdown() {
    }

    /**
     * A cache hit gives a Response marked as loaded from cache, and a miss downloads and marks it
     * not cached. A download that gave up returns null.
     */
    @Override
    public Response load(Uri uri, int networkPolicy) {
        Response response = null;

        byte[] data = TPImageCache.getInstance().get(uri.toString());

        if (data != null) {
            response = toResponse(data, true);
        } else {
            data = loadData(uri, networkPolicy);
            if (data != null) {
                response = toResponse(data, false);
            }
        }

        return response;
    }

    private Response toResponse(final byte[] data, final boolean cached) {
        Response response = null;

        if (data != null) {
            final InputStream stream = new ByteArrayInputStream(data);
            response = new Response(stream, cached, data.length);
        }

        return response;
    }
}
