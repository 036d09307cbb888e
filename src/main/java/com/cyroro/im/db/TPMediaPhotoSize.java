/*
 * Row holder with only a generated id, read and written by TPMediaPhotoSizeDao.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_media_photo_size".
 */
public class TPMediaPhotoSize {

    private Long id;

    public TPMediaPhotoSize() {
    }

    public TPMediaPhotoSize(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
