/*
 * Maps TPChat objects to the tbl_chat table for the greenDAO AbstractDao base class, using ten
 * columns in a fixed order. createTable and dropTable handle the schema. bindValues fills
 * statement parameters 1 to 10 from the entity, and the two readEntity forms read cursor columns
 * offset+0 to offset+9 back. The Properties ordinals define that shared order. After an insert,
 * updateKeyAfterInsert stores the new row id, which getKey then returns.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_chat".
*/
public class TPChatDao extends AbstractDao<TPChat, Long> {

    /**
     * This literal is repeated in the SQL strings below rather than referenced, so all of them
     * must agree.
     */
    public static final String TABLENAME = "tbl_chat";

    /**
     * Properties of entity TPChat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor position relative to offset and is one less than
         * its bind index. Id is the only key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rid = new Property(1, Integer.class, "rid", false, "rid");
        /**
         * This is declared as int.class, not Integer.class, matching the primitive field and the
         * NOT NULL column.
         */
        public final static Property OrganizationId = new Property(2, int.class, "organizationId", false, "org_id");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property SmallPhotoUri = new Property(4, String.class, "smallPhotoUri", false, "small_photo_uri");
        public final static Property BigPhotoUri = new Property(5, String.class, "bigPhotoUri", false, "big_photo_uri");
        public final static Property ParticipantsCount = new Property(6, Integer.class, "participantsCount", false, "participants_count");
        public final static Property Role = new Property(7, Integer.class, "role", false, "role");
        public final static Property Version = new Property(8, Integer.class, "version", false, "version");
        /**
         * This is the last ordinal, 9, so bindValues uses index 10 for it and readEntity uses
         * offset + 9.
         */
        public final static Property Democracy = new Property(9, Boolean.class, "democracy", false, "democracy");
    }


    public TPChatDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form passes the owning session to the base class along with the config.
     */
    public TPChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call run on a database that already has the table without
        // throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column uses AUTOINCREMENT, so a NULL id on insert yields a new, never reused row
        // id. Only org_id is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_chat\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rid\" INTEGER ," + // 1: rid
                "\"org_id\" INTEGER NOT NULL ," + // 2: organizationId
                "\"title\" TEXT ," + // 3: title
                "\"small_photo_uri\" TEXT ," + // 4: smallPhotoUri
                "\"big_photo_uri\" TEXT ," + // 5: bigPhotoUri
                "\"participants_count\" INTEGER ," + // 6: participantsCount
                "\"role\" INTEGER ," + // 7: role
                "\"version\" INTEGER ," + // 8: version
                "\"democracy\" INTEGER );"); // 9: democracy
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_chat\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPChat entity) {
        // Clearing first means any null field below ends up bound as NULL instead of a stale
        // earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null it stays unbound, and SQLite then picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(2, rid);
        }
        // This is always bound because the primitive field has no null value; 0 is stored as 0.
        stmt.bindLong(3, entity.getOrganizationId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String smallPhotoUri = entity.getSmallPhotoUri();
        if (smallPhotoUri != null) {
            stmt.bindString(5, smallPhotoUri);
        }
 
        String bigPhotoUri = entity.getBigPhotoUri();
        if (bigPhotoUri != null) {
            stmt.bindString(6, bigPhotoUri);
        }
 
        Integer participantsCount = entity.getParticipantsCount();
        if (participantsCount != null) {
            stmt.bindLong(7, participantsCount);
        }
 
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(8, role);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(9, version);
        }
 
        Boolean democracy = entity.getDemocracy();
        if (democracy != null) {
            // For example, true is stored as 1 and false as 0, while null leaves the parameter
            // NULL.
            stmt.bindLong(10, democracy ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id value at offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPChat readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before reading, since the cursor getters
        // return primitives. With offset 3, for example, role is read from index 10. democracy
        // becomes getShort != 0, so any nonzero value reads as true.
        TPChat entity = new TPChat( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rid
            cursor.getInt(offset + 2), // organizationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // smallPhotoUri
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bigPhotoUri
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // participantsCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // role
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // version
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // democracy
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPChat entity, int offset) {
        // This refreshes an existing instance column by column with the same mapping as the
        // constructing form above, so both must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // This reads without a null check because the column is NOT NULL.
        entity.setOrganizationId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSmallPhotoUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBigPhotoUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParticipantsCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRole(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // NULL reads back as null, not false.
        entity.setDemocracy(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPChat entity, long rowId) {
        // The assigned row id is written into the entity and also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPChat entity) {
        // This returns null for a missing entity and for one whose id has not been assigned yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // This always returns true; the entity's setters let the base class write the new id and
        // reloaded values into it.
        return true;
    }
    
}
