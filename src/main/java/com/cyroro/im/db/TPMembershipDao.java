/*
 * Maps TPMembership to tbl_membership for greenDAO's AbstractDao. bindValues fills insert and
 * update statements, readEntity rebuilds entities from cursor rows, and updateKeyAfterInsert
 * stores the generated id. contextConverter encodes the role context to bytes on the way in and
 * decodes it on the way out. The context column is UNIQUE, so each encoded context can appear in
 * only one row.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.account.TPRoleContext;
import com.cyroro.im.db.account.TPRoleContextPropertyConverter;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_membership".
*/
public class TPMembershipDao extends AbstractDao<TPMembership, Long> {

    public static final String TABLENAME = "tbl_membership";

    /**
     * Converts a TPRoleContext to the bytes of the context BLOB column and back; both bindValues
     * and readEntity go through it.
     */
    private final TPRoleContextPropertyConverter contextConverter = new TPRoleContextPropertyConverter();

    /**
     * Properties of entity TPMembership.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as byte[] because that is the column's stored type, while the entity holds a
         * TPRoleContext.
         */
        public final static Property Context = new Property(1, byte[].class, "context", false, "context");
        public final static Property Role = new Property(2, Integer.class, "role", false, "role");
    }


    public TPMembershipDao(DaoConfig config) {
        super(config);
    }
    
    public TPMembershipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE makes an insert with an encoded context that is already stored fail with a
        // constraint error. SQLite still lets several rows hold a NULL context.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_membership\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"context\" BLOB UNIQUE ," + // 1: context
                "\"role\" INTEGER );"); // 2: role
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_membership\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPMembership entity) {
        // Clearing first matters because a null context or role is skipped, which leaves that
        // parameter NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        TPRoleContext context = entity.getContext();
        if (context != null) {
            // The converter's byte array is bound as is, so two contexts that encode to the same
            // bytes collide on the UNIQUE column.
            stmt.bindBlob(2, contextConverter.convertToDatabaseValue(context));
        }
 
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(3, role);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPMembership readEntity(Cursor cursor, int offset) {
        // Both context and role are checked with isNull, so a NULL column gives a null field and
        // this call never passes a null blob to the converter.
        TPMembership entity = new TPMembership( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : contextConverter.convertToEntityProperty(cursor.getBlob(offset + 1)), // context
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // role
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPMembership entity, int offset) {
        // Applies the same offsets as the constructor form to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContext(cursor.isNull(offset + 1) ? null : contextConverter.convertToEntityProperty(cursor.getBlob(offset + 1)));
        entity.setRole(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPMembership entity, long rowId) {
        // Writes the generated row id back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPMembership entity) {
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
