/*
 * Fetches one byte range of a remote file, identified by file id and access hash, as an observable
 * of bytes.
 */
package com.cyroro.im.sdk.file.download;

import rx.Observable;

public interface DownloadProtocol {

    Observable<byte[]> downloadChunk(Integer key,
                                     Long fileId,
                                     Long accessHash,
                                     Integer offset,
                                     Integer byteCount);
}
