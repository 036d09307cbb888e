/*
 * Maps TPPeerNotifySettings entities to tbl_peer_notify_settings through greenDAO's AbstractDao,
 * with at most one row per organization and peer. The peer rid and the notify mode are objects
 * that cannot be stored directly, so two converters turn them into byte arrays for BLOB columns on
 * writes and back again on reads. bindValues writes parameters at ordinal plus one and the
 * readEntity methods read at offset plus ordinal, so the column order in createTable, Properties,
 * binding and reading must match.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.db.peer.TPPeerRidPropertyConverter;
import com.cyroro.im.db.settings.TPNotifyMode;
import com.cyroro.im.db.settings.TPNotifyModePropertyConverter;
import com.cyroro.im.db.settings.TPPeerNotifySettings;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_peer_notify_settings".
*/
public class TPPeerNotifySettingsDao extends AbstractDao<TPPeerNotifySettings, Long> {

    public static final String TABLENAME = "tbl_peer_notify_settings";

    /**
     * Both converters are created once per DAO and used both ways: to bytes in bindValues and from
     * bytes in the readEntity methods.
     */
    private final TPPeerRidPropertyConverter peerRidConverter = new TPPeerRidPropertyConverter();
    private final TPNotifyModePropertyConverter modeConverter = new TPNotifyModePropertyConverter();

    /**
     * Properties of entity TPPeerNotifySettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, int.class, "organizationId", false, "org_id");
        /**
         * Declared as byte[] because the column holds the converter's output, not the TPPeerRid
         * object itself.
         */
        public final static Property PeerRid = new Property(2, byte[].class, "peerRid", false, "peer_rid");
        public final static Property ShowPreviews = new Property(3, Boolean.class, "showPreviews", false, "show_previews");
        public final static Property Mode = new Property(4, byte[].class, "mode", false, "mode");
    }


    public TPPeerNotifySettingsDao(DaoConfig config) {
        super(config);
    }
    
    public TPPeerNotifySettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on (org_id, peer_rid) makes SQLite reject a second row for the same
        // organization and peer. SQLite treats NULLs as distinct in a unique index, so rows with a
        // NULL peer_rid are not limited by it. The same IF NOT EXISTS prefix is applied to the
        // index, so a repeated call does not fail on it either.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_peer_notify_settings\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_id\" INTEGER NOT NULL ," + // 1: organizationId
                "\"peer_rid\" BLOB ," + // 2: peerRid
                "\"show_previews\" INTEGER ," + // 3: showPreviews
                "\"mode\" BLOB );"); // 4: mode
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_tbl_peer_notify_settings_org_id_peer_rid ON tbl_peer_notify_settings" +
                " (\"org_id\",\"peer_rid\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_peer_notify_settings\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPPeerNotifySettings entity) {
        // Clearing first makes unbound nullable parameters go in as NULL instead of keeping the
        // previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrganizationId());
 
        TPPeerRid peerRid = entity.getPeerRid();
        if (peerRid != null) {
            // A null peerRid leaves the column NULL; otherwise the converter's bytes are stored as
            // a BLOB.
            stmt.bindBlob(3, peerRidConverter.convertToDatabaseValue(peerRid));
        }
 
        Boolean showPreviews = entity.getShowPreviews();
        if (showPreviews != null) {
            // Stored as 1 or 0, and read back as true for any non-zero value.
            stmt.bindLong(4, showPreviews ? 1L: 0L);
        }
 
        TPNotifyMode mode = entity.getMode();
        if (mode != null) {
            stmt.bindBlob(5, modeConverter.convertToDatabaseValue(mode));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPPeerNotifySettings readEntity(Cursor cursor, int offset) {
        // Blob columns are checked with isNull before conversion, so the converters are never
        // given a NULL column; org_id is NOT NULL and is read without a check.
        TPPeerNotifySettings entity = new TPPeerNotifySettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)), // peerRid
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // showPreviews
            cursor.isNull(offset + 4) ? null : modeConverter.convertToEntityProperty(cursor.getBlob(offset + 4)) // mode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPPeerNotifySettings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.getInt(offset + 1));
        // Same column handling as the constructing readEntity, applied through setters to an
        // existing entity.
        entity.setPeerRid(cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)));
        entity.setShowPreviews(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMode(cursor.isNull(offset + 4) ? null : modeConverter.convertToEntityProperty(cursor.getBlob(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPPeerNotifySettings entity, long rowId) {
        // Stores the rowid SQLite assigned, which equals _id, as the entity's id after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPPeerNotifySettings entity) {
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
