/*
 * RPC calls for a chunked upload: announce a file with its size, type and part count, then send
 * each part by number.
 */
package com.cyroro.im.sdk.file.upload;

import com.cyroro.im.sdk.file.model.FileType;

import rx.Observable;

public interface UploadProtocol {
    Observable<Object> initUpload(Integer organizationId, Long fileId, Integer size, FileType fileType, Integer parts);

    Observable<Object> saveFilePart(Integer organizationId, Long fileId, Integer filePart, byte[] payload);
}
