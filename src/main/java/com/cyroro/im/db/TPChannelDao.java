/*
 * Maps TPChannel objects to rows of the tbl_channel SQLite table through the greenDAO AbstractDao
 * base class, which calls the overrides here when it inserts, updates or loads entities.
 * createTable and dropTable manage the schema. bindValues writes an entity's fields into a
 * compiled statement, and readEntity and readKey read them back from a cursor. All of these depend
 * on one shared column order, the ordinal order of Properties, so the CREATE TABLE text, the bind
 * indexes and the cursor offsets must change together. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity so that getKey finds it later.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_channel".
*/
public class TPChannelDao extends AbstractDao<TPChannel, Long> {

    /**
     * The same literal is written out again in the CREATE and DROP statements below, which do not
     * use this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "tbl_channel";

    /**
     * Properties of entity TPChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the column's position in the table and the cursor,
         * and is one less than its bind index in bindValues. Only Id is the key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rid = new Property(1, Integer.class, "rid", false, "rid");
        /**
         * Unlike the boxed fields around it, this is a primitive int with no null state, which is
         * why its column is NOT NULL and why bindValues and readEntity skip the null check for it.
         */
        public final static Property OrganizationId = new Property(2, int.class, "organizationId", false, "org_id");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property SmallPhotoUri = new Property(4, String.class, "smallPhotoUri", false, "small_photo_uri");
        public final static Property BigPhotoUri = new Property(5, String.class, "bigPhotoUri", false, "big_photo_uri");
        public final static Property ParticipantsCount = new Property(6, Integer.class, "participantsCount", false, "participants_count");
        public final static Property Role = new Property(7, Integer.class, "role", false, "role");
        public final static Property Version = new Property(8, Integer.class, "version", false, "version");
        public final static Property Name = new Property(9, String.class, "name", false, "name");
        /**
         * Boolean fields are stored in INTEGER columns as 1 or 0, or as NULL when the field is
         * null.
         */
        public final static Property Signatures = new Property(10, Boolean.class, "signatures", false, "signatures");
        public final static Property Verified = new Property(11, Boolean.class, "verified", false, "verified");
        /**
         * Besides Id, this is the only Long field, so it is bound with bindLong and read with
         * getLong instead of getInt.
         */
        public final static Property AccessHash = new Property(12, Long.class, "accessHash", false, "access_hash");
        public final static Property PinnedMsgRid = new Property(13, Integer.class, "pinnedMsgRid", false, "pinned_msg_rid");
        public final static Property Alias = new Property(14, String.class, "alias", false, "alias");
        public final static Property Restricted = new Property(15, Boolean.class, "restricted", false, "restricted");
    }


    public TPChannelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also hands the session the DAO belongs to up to the base class.
     */
    public TPChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table; with false it throws there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Properties ordinals 0 to 15. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, an insert with NULL in _id gets a fresh row id that SQLite never reuses
        // from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_channel\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rid\" INTEGER ," + // 1: rid
                "\"org_id\" INTEGER NOT NULL ," + // 2: organizationId
                "\"title\" TEXT ," + // 3: title
                "\"small_photo_uri\" TEXT ," + // 4: smallPhotoUri
                "\"big_photo_uri\" TEXT ," + // 5: bigPhotoUri
                "\"participants_count\" INTEGER ," + // 6: participantsCount
                "\"role\" INTEGER ," + // 7: role
                "\"version\" INTEGER ," + // 8: version
                "\"name\" TEXT ," + // 9: name
                "\"signatures\" INTEGER ," + // 10: signatures
                "\"verified\" INTEGER ," + // 11: verified
                "\"access_hash\" INTEGER ," + // 12: accessHash
                "\"pinned_msg_rid\" INTEGER ," + // 13: pinnedMsgRid
                "\"alias\" TEXT ," + // 14: alias
                "\"restricted\" INTEGER );"); // 15: restricted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent, for example on a fresh
        // database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_channel\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPChannel entity) {
        // Every parameter is reset to NULL first, so a nullable field skipped below is stored as
        // NULL and never keeps a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id on insert, and
        // updateKeyAfterInsert then writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(2, rid);
        }
        // This is always bound, even when it is 0, since the int field cannot be null and the
        // column rejects NULL.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        Boolean signatures = entity.getSignatures();
        if (signatures != null) {
            // For example, true binds 1 and false binds 0, and readEntity turns any nonzero value
            // back into true.
            stmt.bindLong(11, signatures ? 1L: 0L);
        }
 
        Boolean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindLong(12, verified ? 1L: 0L);
        }
 
        Long accessHash = entity.getAccessHash();
        if (accessHash != null) {
            stmt.bindLong(13, accessHash);
        }
 
        Integer pinnedMsgRid = entity.getPinnedMsgRid();
        if (pinnedMsgRid != null) {
            stmt.bindLong(14, pinnedMsgRid);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(15, alias);
        }
 
        Boolean restricted = entity.getRestricted();
        if (restricted != null) {
            // Parameter 16 is the last one; bind indexes run from 1 to 16, one above the
            // Properties ordinals.
            stmt.bindLong(16, restricted ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at the given offset is read, and the result is null when it holds
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPChannel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties ordinal, so the same code works when
        // this entity's columns start partway through a wider cursor; with offset 4, title is read
        // from index 7. Nullable columns are checked with isNull first because getInt and getLong
        // return primitives. Booleans come back as getShort != 0, so 1 gives true, 0 gives false
        // and NULL gives null.
        TPChannel entity = new TPChannel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rid
            cursor.getInt(offset + 2), // organizationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // smallPhotoUri
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bigPhotoUri
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // participantsCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // role
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // version
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // signatures
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // verified
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // accessHash
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // pinnedMsgRid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // alias
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0 // restricted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPChannel entity, int offset) {
        // This uses the same mapping as the constructing form above but writes into an existing
        // instance, so a caller's object is reloaded in place. Both forms must change together
        // whenever a column is added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        // There is no isNull check here because the column is NOT NULL and the field is a
        // primitive int.
        entity.setOrganizationId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSmallPhotoUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBigPhotoUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParticipantsCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRole(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setVersion(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSignatures(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setVerified(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setAccessHash(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPinnedMsgRid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAlias(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRestricted(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPChannel entity, long rowId) {
        // rowId is the id SQLite assigned to the new row. Storing it in the entity makes getKey
        // return it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPChannel entity) {
        // The result is null both for a null entity and for one not yet inserted, whose id is
        // still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // This always returns true. The entity has a setter for every column, and both
        // updateKeyAfterInsert and the in-place readEntity rely on those setters.
        return true;
    }
    
}
