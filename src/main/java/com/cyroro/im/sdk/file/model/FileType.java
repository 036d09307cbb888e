/*
 * Kinds of transferred file; FileTypeConverter maps them to integer codes.
 */
package com.cyroro.im.sdk.file.model;

public enum FileType {
    UNKNOWN,
    PHOTO,
    DOC,
    AUDIO,
    VIDEO
}
