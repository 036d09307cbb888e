/*
 * Maps TPPhotoBrowserMeta entities to tbl_photo_browser_meta through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into a reused statement, with the peer rid turned into a
 * BLOB by a converter, and readKey and the readEntity methods rebuild or refill entities from
 * cursor columns at offset plus ordinal. Unlike the notify settings table, this one has no unique
 * index, so the schema does not stop two rows for the same organization and peer.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPPeerRidPropertyConverter;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_photo_browser_meta".
*/
public class TPPhotoBrowserMetaDao extends AbstractDao<TPPhotoBrowserMeta, Long> {

    public static final String TABLENAME = "tbl_photo_browser_meta";

    /**
     * Converts a TPPeerRid to bytes on write and back on read; one instance serves every call on
     * this DAO.
     */
    private final TPPeerRidPropertyConverter peerRidConverter = new TPPeerRidPropertyConverter();

    /**
     * Properties of entity TPPhotoBrowserMeta.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgRid = new Property(1, int.class, "orgRid", false, "org_rid");
        public final static Property PeerRid = new Property(2, byte[].class, "peerRid", false, "peer_rid");
        public final static Property MinRid = new Property(3, Integer.class, "minRid", false, "min_rid");
    }


    public TPPhotoBrowserMetaDao(DaoConfig config) {
        super(config);
    }
    
    public TPPhotoBrowserMetaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // org_rid is NOT NULL and is read without a check; peer_rid and min_rid accept NULL,
        // matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_photo_browser_meta\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_rid\" INTEGER NOT NULL ," + // 1: orgRid
                "\"peer_rid\" BLOB ," + // 2: peerRid
                "\"min_rid\" INTEGER );"); // 3: minRid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_photo_browser_meta\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPPhotoBrowserMeta entity) {
        // Clears the reused statement so fields skipped below are stored as NULL, not as values
        // from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // orgRid is a primitive and is always bound, so an entity whose orgRid was never set is
        // stored with 0 rather than NULL.
        stmt.bindLong(2, entity.getOrgRid());
 
        TPPeerRid peerRid = entity.getPeerRid();
        if (peerRid != null) {
            stmt.bindBlob(3, peerRidConverter.convertToDatabaseValue(peerRid));
        }
 
        Integer minRid = entity.getMinRid();
        if (minRid != null) {
            // The Integer is widened to long for binding; a null minRid leaves min_rid NULL, and
            // readEntity maps that back to null rather than 0.
            stmt.bindLong(4, minRid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPPhotoBrowserMeta readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getInt on a NULL column
        // returns 0 and would turn a missing minRid into a real value.
        TPPhotoBrowserMeta entity = new TPPhotoBrowserMeta( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orgRid
            cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)), // peerRid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // minRid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPPhotoBrowserMeta entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgRid(cursor.getInt(offset + 1));
        entity.setPeerRid(cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)));
        entity.setMinRid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPPhotoBrowserMeta entity, long rowId) {
        // The rowid SQLite returns for the insert equals _id, so it is written into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPPhotoBrowserMeta entity) {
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
