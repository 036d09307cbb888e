/*
 * Checked exception without members, so callers can tell it apart only by its type.
 */
package com.cyroro.im.sdk.file.uploader.exception;

public class OversizeException extends Exception {

}
