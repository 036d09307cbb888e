/*
 * Base of the upload exception types. It is itself a FileException and can be built with no
 * detail, with a message, or around a wrapped cause.
 */
package com.cyroro.im.sdk.file.upload.exception;

import com.cyroro.im.sdk.file.exception.FileException;

public class UploadException extends FileException {

    public UploadException() {
    }

    public UploadException(String detailMessage) {
        super(detailMessage);
    }

    public UploadException(Throwable throwable) {
        super(throwable);
    }

}
