/*
 * Entity holding only an auto-assigned row id for tbl_state, read and written by TPStateDao.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_state".
 */
public class TPState {

    private Long id;

    public TPState() {
    }

    public TPState(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
