/*
 * Maps TPChatMember objects to the tbl_chat_member table through greenDAO's AbstractDao. It keeps
 * six columns in Properties ordinal order: the key, the organization id, the chat and user rids,
 * and two flags. bindValues writes them as statement parameters 1 to 6, and readEntity reads them
 * from cursor columns offset+0 to offset+5. updateKeyAfterInsert puts the assigned row id back
 * into the entity for getKey.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_chat_member".
*/
public class TPChatMemberDao extends AbstractDao<TPChatMember, Long> {

    /**
     * The SQL strings below repeat this literal instead of using the constant.
     */
    public static final String TABLENAME = "tbl_chat_member";

    /**
     * Properties of entity TPChatMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 5 fix both the cursor positions and the bind indexes, which are
         * ordinal plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrganizationId = new Property(1, int.class, "organizationId", false, "org_id");
        /**
         * chat_rid and user_rid are plain nullable INTEGER columns, and the table declares no link
         * or uniqueness between them.
         */
        public final static Property ChatRid = new Property(2, Integer.class, "chatRid", false, "chat_rid");
        public final static Property UserRid = new Property(3, Integer.class, "userRid", false, "user_rid");
        /**
         * isAdmin and isCreator are stored in INTEGER columns as 1 or 0, or as NULL when unset.
         */
        public final static Property IsAdmin = new Property(4, Boolean.class, "isAdmin", false, "is_admin");
        public final static Property IsCreator = new Property(5, Boolean.class, "isCreator", false, "is_creator");
    }


    public TPChatMemberDao(DaoConfig config) {
        super(config);
    }
    
    public TPChatMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the create is skipped when the table already exists instead of
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and org_id have constraints. Because _id is AUTOINCREMENT, SQLite never hands
        // out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_chat_member\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_id\" INTEGER NOT NULL ," + // 1: organizationId
                "\"chat_rid\" INTEGER ," + // 2: chatRid
                "\"user_rid\" INTEGER ," + // 3: userRid
                "\"is_admin\" INTEGER," + // 4: isAdmin
                "\"is_creator\" INTEGER);"); // 5: isCreator
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_chat_member\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPChatMember entity) {
        // Clearing first ensures the skipped null fields are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The organization id is always bound, since the primitive field can't be null and the
        // column forbids NULL.
        stmt.bindLong(2, entity.getOrganizationId());
 
        Integer chatRid = entity.getChatRid();
        if (chatRid != null) {
            stmt.bindLong(3, chatRid);
        }
 
        Integer userRid = entity.getUserRid();
        if (userRid != null) {
            stmt.bindLong(4, userRid);
        }

        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            // For example, true binds 1 and false binds 0, and readEntity maps any nonzero value
            // back to true.
            stmt.bindLong(5, isAdmin ? 1L: 0L);
        }
 
        Boolean isCreator = entity.getIsCreator();
        if (isCreator != null) {
            stmt.bindLong(6, isCreator ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id value at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPChatMember readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the ordinal, so with offset 2 userRid comes from index
        // 5. The flags use getShort != 0 and the nullable columns are checked with isNull first.
        TPChatMember entity = new TPChatMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chatRid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // userRid
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isAdmin
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isCreator
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPChatMember entity, int offset) {
        // This overwrites every field of the given instance with the same mapping as the
        // constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.getInt(offset + 1));
        entity.setChatRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserRid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsAdmin(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsCreator(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPChatMember entity, long rowId) {
        // This stores the row id SQLite assigned, which getKey returns from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPChatMember entity) {
        // Returns null for a null entity or for one that has not yet been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; the entity's setters let its id and fields be written after creation.
        return true;
    }
    
}
