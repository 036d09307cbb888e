package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_broadcast_member".
*/
public class TPBroadcastMemberDao extends AbstractDao<TPBroadcastMember, Long> {

    public static final String TABLENAME = "tbl_broadcast_member";

    /**
     * Properties of entity TPBroadcastMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgRid = new Property(1, int.class, "orgRid", false, "org_rid");
        public final static Property BroadcastRid = new Property(2, Integer.class, "broadcastRid", false, "broadcast_rid");
        public final static Property UserRid = new Property(3, Integer.class, "userRid", false, "user_rid");
    }


    public TPBroadcastMemberDao(DaoConfig config) {
        super(config);
    }
    
    public TPBroadcastMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_broadcast_member\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_rid\" INTEGER NOT NULL ," + // 1: orgRid
                "\"broadcast_rid\" INTEGER ," + // 2: broadcastRid
                "\"user_rid\" INTEGER );"); // 3: userRid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_broadcast_member\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPBroadcastMember entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrgRid());
 
        Integer broadcastRid = entity.getBroadcastRid();
        if (broadcastRid != null) {
            stmt.bindLong(3, broadcastRid);
        }
 
        Integer userRid = entity.getUserRid();
        if (userRid != null) {
            stmt.bindLong(4, userRid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPBroadcastMember readEntity(Cursor cursor, int offset) {
        TPBroadcastMember entity = new TPBroadcastMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orgRid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // broadcastRid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // userRid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPBroadcastMember entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgRid(cursor.getInt(offset + 1));
        entity.setBroadcastRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserRid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPBroadcastMember entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPBroadcastMember entity) {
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
