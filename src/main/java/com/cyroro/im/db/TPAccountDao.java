/*
 * Maps TPAccount objects to rows of tbl_account, which has an autoincrement id, a phone text and
 * an integer rid. DaoMaster calls the static create and drop methods. greenDAO calls bindValues to
 * write an entity into a prepared statement and the readEntity methods to read a cursor row back,
 * both in the column order id, phone, rid. After an insert, the new row id is written into the
 * entity.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_account".
*/
public class TPAccountDao extends AbstractDao<TPAccount, Long> {

    public static final String TABLENAME = "tbl_account";

    /**
     * Properties of entity TPAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position and must match the order used in createTable,
         * bindValues and readEntity. Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "phone");
        public final static Property Rid = new Property(2, Integer.class, "rid", false, "rid");
    }


    public TPAccountDao(DaoConfig config) {
        super(config);
    }
    
    public TPAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Phone and rid are each UNIQUE on their own, so a second row with the same phone fails
        // even if its rid differs, while SQLite still allows many rows whose phone or rid is NULL.
        // The index statement below reuses the IF NOT EXISTS prefix, so a repeated call with true
        // does not fail on it.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_account\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"phone\" TEXT UNIQUE ," + // 1: phone
                "\"rid\" INTEGER UNIQUE );"); // 2: rid
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_tbl_account_phone_rid ON tbl_account" +
                " (\"phone\",\"rid\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_account\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPAccount entity) {
        // The statement is reused across entities, so clearing it first makes every field left
        // unbound below go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, and SQLite then assigns a new id to the inserted row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        Integer rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(3, rid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPAccount readEntity(Cursor cursor, int offset) {
        // For example, at offset 0 a row (5, NULL, 7) becomes TPAccount(5L, null, 7); the argument
        // order follows the column order.
        TPAccount entity = new TPAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // rid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPAccount entity, int offset) {
        // Fills an existing object in place instead of creating a new one, reading the same three
        // columns from offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPAccount entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it on the entity lets later
        // updates and deletes find that row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPAccount entity) {
        // A null entity yields a null key instead of an exception.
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
