/*
 * Marker subtype of UploadException that adds no state or constructors.
 */
package com.cyroro.im.sdk.file.upload.exception;

public class NotInitedException extends UploadException {
}
