/*
 * Stores TPTurnInfo entities in tbl_turn_info through greenDAO's AbstractDao. Each row holds an
 * auto-assigned _id, url, username and credential as TEXT, and enabled as INTEGER. bindValues
 * binds each non-null field at its 1-based parameter index and leaves nulls unbound. The
 * readEntity methods read each column at offset plus its 0-based Properties ordinal and map NULL
 * back to null. Properties, the CREATE TABLE column list, the bind indexes and the cursor offsets
 * share one order, and that shared order is what makes the round trip line up.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_turn_info".
*/
public class TPTurnInfoDao extends AbstractDao<TPTurnInfo, Long> {

    public static final String TABLENAME = "tbl_turn_info";

    /**
     * Properties of entity TPTurnInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "url");
        public final static Property Username = new Property(2, String.class, "username", false, "username");
        public final static Property Credential = new Property(3, String.class, "credential", false, "credential");
        /**
         * Declared as Boolean.class although the column is INTEGER; bindValues and readEntity
         * convert between the two by hand.
         */
        public final static Property Enabled = new Property(4, Boolean.class, "enabled", false, "enabled");
    }


    public TPTurnInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TPTurnInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so an existing table is left as it is
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_turn_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"url\" TEXT ," + // 1: url
                "\"username\" TEXT ," + // 2: username
                "\"credential\" TEXT ," + // 3: credential
                "\"enabled\" INTEGER );"); // 4: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_turn_info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPTurnInfo entity) {
        // Clearing first makes every null field below go in as NULL rather than as a value left
        // from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // _id is parameter 1 because bind indexes start at 1; when it is left NULL, SQLite
            // assigns the AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
 
        String credential = entity.getCredential();
        if (credential != null) {
            stmt.bindString(4, credential);
        }
 
        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // true is stored as 1 and false as 0; a null enabled leaves the parameter NULL, so the
            // column keeps three states.
            stmt.bindLong(5, enabled ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPTurnInfo readEntity(Cursor cursor, int offset) {
        // Text columns come back as null when NULL. For enabled, any nonzero value reads as true,
        // so 1 gives true, 0 gives false and NULL gives null.
        TPTurnInfo entity = new TPTurnInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // credential
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // enabled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPTurnInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCredential(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Overwrites every field of the given instance, setting the text fields and enabled to
        // null where the row holds NULL, so no value from before the reload remains.
        entity.setEnabled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPTurnInfo entity, long rowId) {
        // Copies the new row's SQLite id into the entity so it can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPTurnInfo entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
}
