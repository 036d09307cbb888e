/*
 * Maps TPConversation to the tbl_conversation SQLite table for greenDAO's AbstractDao, which calls
 * these hooks. bindValues writes an entity into an insert or update statement, readEntity and
 * readKey turn a cursor row back into one, and updateKeyAfterInsert stores the generated row id in
 * the entity. Column order is shared by the Properties ordinals, the CREATE TABLE column list, the
 * bind indices and the cursor offsets, so all four must change together. The peer crosses into the
 * database as a BLOB through peerRidConverter, and dates cross as epoch milliseconds.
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

import java.util.Date;

/** 
 * DAO for table "tbl_conversation".
*/
public class TPConversationDao extends AbstractDao<TPConversation, Long> {

    public static final String TABLENAME = "tbl_conversation";

    /**
     * Turns a TPPeerRid into bytes for the peer_rid BLOB column and back again; both bindValues
     * and readEntity use it.
     */
    private final TPPeerRidPropertyConverter peerRidConverter = new TPPeerRidPropertyConverter();

    /**
     * Properties of entity TPConversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which matches the cursor offset used in
         * readEntity; the last is the column name in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, int.class, "organizationId", false, "org_id");
        public final static Property PeerRid = new Property(2, byte[].class, "peerRid", false, "peer_rid");
        public final static Property LastMsgRid = new Property(3, int.class, "lastMsgRid", false, "last_msg_rid");
        public final static Property LastMsgDate = new Property(4, java.util.Date.class, "lastMsgDate", false, "last_msg_date");
        public final static Property DisplayMsgDate = new Property(5, java.util.Date.class, "displayMsgDate", false, "display_msg_date");
        public final static Property UnreadCount = new Property(6, int.class, "unreadCount", false, "unread_count");
        public final static Property FirstUnreadMsgRid = new Property(7, int.class, "firstUnreadMsgRid", false, "first_unread_msg_rid");
        public final static Property ClearedMsgRid = new Property(8, Integer.class, "clearedMsgRid", false, "cleared_msg_rid");
    }


    public TPConversationDao(DaoConfig config) {
        super(config);
    }
    
    public TPConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table, so it can run on every
        // open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_conversation\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_id\" INTEGER NOT NULL ," + // 1: organizationId
                "\"peer_rid\" BLOB ," + // 2: peerRid
                "\"last_msg_rid\" INTEGER NOT NULL ," + // 3: lastMsgRid
                "\"last_msg_date\" INTEGER ," + // 4: lastMsgDate
                "\"display_msg_date\" INTEGER ," + // 5: displayMsgDate
                "\"unread_count\" INTEGER NOT NULL ," + // 6: unreadCount
                "\"first_unread_msg_rid\" INTEGER NOT NULL ," + // 7: firstUnreadMsgRid
                "\"cleared_msg_rid\" INTEGER );"); // 8: clearedMsgRid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_conversation\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPConversation entity) {
        // Clears the values left from the previous entity, because a null field below is skipped
        // rather than bound, and an unbound parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrganizationId());
 
        TPPeerRid peerRid = entity.getPeerRid();
        if (peerRid != null) {
            stmt.bindBlob(3, peerRidConverter.convertToDatabaseValue(peerRid));
        }
        stmt.bindLong(4, entity.getLastMsgRid());
 
        Date lastMsgDate = entity.getLastMsgDate();
        if (lastMsgDate != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // long.
            stmt.bindLong(5, lastMsgDate.getTime());
        }
 
        Date displayMsgDate = entity.getDisplayMsgDate();
        if (displayMsgDate != null) {
            stmt.bindLong(6, displayMsgDate.getTime());
        }
        stmt.bindLong(7, entity.getUnreadCount());
        // Bind indices are one above the column ordinal: firstUnreadMsgRid is ordinal 7 and
        // parameter 8.
        stmt.bindLong(8, entity.getFirstUnreadMsgRid());
 
        Integer clearedMsgRid = entity.getClearedMsgRid();
        if (clearedMsgRid != null) {
            stmt.bindLong(9, clearedMsgRid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's slice, so offset lets the row be read
        // from a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPConversation readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading. NOT NULL columns are read with
        // getInt directly, since the schema guarantees they hold a value.
        TPConversation entity = new TPConversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)), // peerRid
            cursor.getInt(offset + 3), // lastMsgRid
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // lastMsgDate
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // displayMsgDate
            cursor.getInt(offset + 6), // unreadCount
            cursor.getInt(offset + 7), // firstUnreadMsgRid
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // clearedMsgRid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPConversation entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity, so the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.getInt(offset + 1));
        entity.setPeerRid(cursor.isNull(offset + 2) ? null : peerRidConverter.convertToEntityProperty(cursor.getBlob(offset + 2)));
        entity.setLastMsgRid(cursor.getInt(offset + 3));
        entity.setLastMsgDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setDisplayMsgDate(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setUnreadCount(cursor.getInt(offset + 6));
        entity.setFirstUnreadMsgRid(cursor.getInt(offset + 7));
        entity.setClearedMsgRid(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPConversation entity, long rowId) {
        // Writes the generated row id into the entity so that later updates and deletes find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPConversation entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this class may be updated and
        // refreshed.
        return true;
    }
    
}
