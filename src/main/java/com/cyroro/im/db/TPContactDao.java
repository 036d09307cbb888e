/*
 * Maps TPContact objects to the tbl_contact table for greenDAO's AbstractDao, using five columns
 * in the Properties ordinal order. bindValues fills statement parameters 1 to 5 from the entity,
 * and readEntity reads cursor columns offset+0 to offset+4 back into a new or existing instance.
 * After an insert, updateKeyAfterInsert writes the assigned row id into the entity so that getKey
 * can return it.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_contact".
*/
public class TPContactDao extends AbstractDao<TPContact, Long> {

    /**
     * The create and drop SQL below repeat this name as a literal.
     */
    public static final String TABLENAME = "tbl_contact";

    /**
     * Properties of entity TPContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position from offset and one less than its bind index; only
         * Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, int.class, "organizationId", false, "org_id");
        public final static Property UserRid = new Property(2, Integer.class, "userRid", false, "user_rid");
        /**
         * clientId is mapped as a Long, so it is bound with bindLong and read with getLong.
         */
        public final static Property ClientId = new Property(3, Long.class, "clientId", false, "client_id");
        public final static Property Mutual = new Property(4, Boolean.class, "mutual", false, "mutual");
    }


    public TPContactDao(DaoConfig config) {
        super(config);
    }
    
    public TPContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the create a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id lets SQLite assign
        // a fresh row id. Only org_id is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_contact\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_id\" INTEGER NOT NULL ," + // 1: organizationId
                "\"user_rid\" INTEGER ," + // 2: userRid
                "\"client_id\" INTEGER ," + // 3: clientId
                "\"mutual\" INTEGER );"); // 4: mutual
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_contact\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPContact entity) {
        // Clearing first leaves every skipped null field bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // This is bound unconditionally because the field is a primitive int and the column is NOT
        // NULL.
        stmt.bindLong(2, entity.getOrganizationId());
 
        Integer userRid = entity.getUserRid();
        if (userRid != null) {
            stmt.bindLong(3, userRid);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(4, clientId);
        }
 
        Boolean mutual = entity.getMutual();
        if (mutual != null) {
            // For example, true is stored as 1 and false as 0, and NULL is kept for a null value.
            stmt.bindLong(5, mutual ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id value at offset, or null when it holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPContact readEntity(Cursor cursor, int offset) {
        // With offset 0, clientId is read from index 3. mutual becomes getShort != 0, so NULL
        // stays null and any nonzero value is true.
        TPContact entity = new TPContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userRid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // clientId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // mutual
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPContact entity, int offset) {
        // This reloads an existing instance in place with the same column mapping as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.getInt(offset + 1));
        entity.setUserRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setClientId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMutual(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPContact entity, long rowId) {
        // The new row id becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPContact entity) {
        // This returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; the entity's setters allow the id and fields to be written after creation.
        return true;
    }
    
}
