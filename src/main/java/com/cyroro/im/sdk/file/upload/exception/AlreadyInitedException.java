/*
 * Upload exception subtype that can be built empty or around a wrapped cause.
 */
package com.cyroro.im.sdk.file.upload.exception;

public class AlreadyInitedException extends UploadException {

    public AlreadyInitedException() {
    }

    public AlreadyInitedException(Throwable throwable) {
        super(throwable);
    }

}
