/*
 * Fetches a file chunk by wrapping the file id and access hash in a TL input location. It sends a
 * get-file request for the given offset and byte count through the session, with acknowledgement,
 * and maps the TLFile reply to its raw bytes.
 */
package com.cyroro.im.sdk.file.download;

import com.cyroro.im.java.tl.api.models.TLInputFileLocation;
import com.cyroro.im.java.tl.api.models.storage.TLFile;
import com.cyroro.im.java.tl.api.requests.storage.TLGetFile;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;

import rx.Observable;

public class DownloadProtocolImpl implements DownloadProtocol {

    private final Session session;

    public DownloadProtocolImpl(Session session) {
        this.session = session;
    }

    @Override
    public Observable<byte[]> downloadChunk(Integer key,
                                            Long fileId,
                                            Long accessHash,
                                            Integer offset,
                                            Integer byteCount) {
        TLInputFileLocation tlInputFileLocation = new TLInputFileLocation(fileId, accessHash);
        TLGetFile request = new TLGetFile(key, tlInputFileLocation, offset, byteCount);

        // Each response becomes one byte array, and errors from the session pass through
        // unchanged.
        return session.send(SessionCall.ofWithAck(request))
                .map(DownloadProtocolImpl::extractBytes);
    }

    static byte[] extractBytes(TLFile response) {
        return response.getBytes().getData();
    }
}
