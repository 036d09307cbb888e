/*
 * Maps TPRecentConversationSearch entities to tbl_recent_conversation_search through greenDAO's
 * AbstractDao. bindValues writes the entity into a reused statement at ordinal plus one, and
 * readKey and the readEntity methods read the row back at offset plus ordinal, so createTable,
 * Properties, binding and reading must list the columns in one order. The search date is kept as
 * an INTEGER of epoch milliseconds and rebuilt as a Date on reads. No index is created, so the
 * schema allows several rows per organization and conversation.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "tbl_recent_conversation_search".
*/
public class TPRecentConversationSearchDao extends AbstractDao<TPRecentConversationSearch, Long> {

    public static final String TABLENAME = "tbl_recent_conversation_search";

    /**
     * Properties of entity TPRecentConversationSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgRid = new Property(1, int.class, "orgRid", false, "org_rid");
        public final static Property ConversationId = new Property(2, Long.class, "conversationId", false, "conversation_id");
        public final static Property Count = new Property(3, int.class, "count", false, "count");
        /**
         * The Java type is Date while the column is INTEGER; the DAO converts between them with
         * getTime and new Date(long).
         */
        public final static Property SearchDate = new Property(4, java.util.Date.class, "searchDate", false, "search_date");
    }


    public TPRecentConversationSearchDao(DaoConfig config) {
        super(config);
    }
    
    public TPRecentConversationSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // org_rid and count are NOT NULL to match their primitive fields; conversation_id and
        // search_date accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_recent_conversation_search\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_rid\" INTEGER NOT NULL ," + // 1: orgRid
                "\"conversation_id\" INTEGER ," + // 2: conversationId
                "\"count\" INTEGER NOT NULL ," + // 3: count
                "\"search_date\" INTEGER );"); // 4: searchDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_recent_conversation_search\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPRecentConversationSearch entity) {
        // Clears the reused statement so nullable fields skipped below are stored as NULL, not as
        // values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrgRid());
 
        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(3, conversationId);
        }
        // count is a primitive and is always bound; its column is NOT NULL.
        stmt.bindLong(4, entity.getCount());
 
        Date searchDate = entity.getSearchDate();
        if (searchDate != null) {
            // Stored as milliseconds since the epoch: a Date 1500 ms after the epoch is written as
            // 1500 and read back by new Date(1500), so the value round-trips exactly.
            stmt.bindLong(5, searchDate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPRecentConversationSearch readEntity(Cursor cursor, int offset) {
        // isNull guards each nullable column, since getLong on NULL returns 0 and would give a
        // conversationId of 0 or a search date at the epoch instead of null.
        TPRecentConversationSearch entity = new TPRecentConversationSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orgRid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // conversationId
            cursor.getInt(offset + 3), // count
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // searchDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPRecentConversationSearch entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgRid(cursor.getInt(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setSearchDate(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPRecentConversationSearch entity, long rowId) {
        // Copies the new rowid, which equals _id, into the entity after an insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPRecentConversationSearch entity) {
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
