/*
 * Plain row holder for an external user: a generated id, an integer type, an srid string and a
 * name, read and written by TPExternalUserDao.
 */
package com.cyroro.im.db;

/**
 * Entity mapped to table "tbl_external_user".
 * type 4 is an e-mail user (ExternalUserFactory).
 */
public class TPExternalUser {

    /**
     * Null until inserted; the DAO then writes the generated row id back.
     */
    private Long id;
    private int type;
    /**
     * srid and name may be null, matching their nullable TEXT columns.
     */
    private String srid;
    private String name;

    public TPExternalUser() {
    }

    public TPExternalUser(Long id) {
        this.id = id;
    }

    public TPExternalUser(Long id, int type, String srid, String name) {
        this.id = id;
        this.type = type;
        this.srid = srid;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrid() {
        return srid;
    }

    public void setSrid(String srid) {
        this.srid = srid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
