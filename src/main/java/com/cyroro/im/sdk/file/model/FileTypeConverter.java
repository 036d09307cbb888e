/*
 * Translates between FileType and its integer codes, passing null through unchanged in both
 * directions.
 */
package com.cyroro.im.sdk.file.model;

public class FileTypeConverter {
    public FileType fromInteger(Integer integer) {
        if (integer == null) {
            return null;
        }
        switch (integer) {
            case 2:
                return FileType.PHOTO;
            case 3:
                return FileType.DOC;
            case 4:
                return FileType.AUDIO;
            case 5:
                return FileType.VIDEO;
            // Any other code, including 0 and 1, becomes UNKNOWN. UNKNOWN round-trips through 1,
            // but other unmapped codes do not come back as themselves.
            default:
                return FileType.UNKNOWN;
        }
    }

    public Integer toInteger(FileType fileType) {
        if (fileType == null) {
            return null;
        }
        switch (fileType) {
            case PHOTO:
                return 2;
            case DOC:
                return 3;
            case AUDIO:
                return 4;
            case VIDEO:
                return 5;
            default:
                return 1;
        }
    }
}
