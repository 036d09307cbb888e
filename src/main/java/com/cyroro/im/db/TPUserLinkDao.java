/*
 * Maps TPUserLink beans to rows of tbl_user_link through the same AbstractDao hooks as
 * TPUserInfoDao. Properties ordinal n is bind index n + 1 and cursor offset + n, across the
 * columns _id, organization_rid and user_rid. Because organization_rid is UNIQUE, the table holds
 * at most one row for each non-null organization rid.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_user_link".
*/
public class TPUserLinkDao extends AbstractDao<TPUserLink, Long> {

    public static final String TABLENAME = "tbl_user_link";

    /**
     * Properties of entity TPUserLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationRid = new Property(1, Integer.class, "organizationRid", false, "organization_rid");
        public final static Property UserRid = new Property(2, Integer.class, "userRid", false, "user_rid");
    }


    public TPUserLinkDao(DaoConfig config) {
        super(config);
    }
    
    public TPUserLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because organization_rid is UNIQUE, a plain insert fails when another row already has
        // that rid. SQLite treats NULLs as distinct, so several rows may have a NULL
        // organization_rid.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_user_link\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"organization_rid\" INTEGER UNIQUE ," + // 1: organizationRid
                "\"user_rid\" INTEGER );"); // 2: userRid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_user_link\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPUserLink entity) {
        // Clearing first matters because slots left unbound must read as NULL, not as values left
        // over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer organizationRid = entity.getOrganizationRid();
        // Unlike in TPUserInfo, both rids are nullable here, so each is bound only when it is set.
        if (organizationRid != null) {
            stmt.bindLong(2, organizationRid);
        }
 
        Integer userRid = entity.getUserRid();
        if (userRid != null) {
            stmt.bindLong(3, userRid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id at the start of the slice gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPUserLink readEntity(Cursor cursor, int offset) {
        // Every column, the rids included, is null-checked because none of them is declared NOT
        // NULL.
        TPUserLink entity = new TPUserLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // organizationRid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // userRid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPUserLink entity, int offset) {
        // Refreshes an existing bean in place using the same mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPUserLink entity, long rowId) {
        // Stores the SQLite rowid, which equals _id for an INTEGER PRIMARY KEY column, so the bean
        // can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPUserLink entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
