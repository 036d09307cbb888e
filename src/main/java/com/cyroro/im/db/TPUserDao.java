/*
 * Maps TPUser entities to the 19 columns of tbl_user through greenDAO's AbstractDao, keyed by the
 * AUTOINCREMENT _id. On writes, bindValues binds each non-null field at parameter index ordinal
 * plus one and leaves nulls as NULL. On reads, the readEntity methods take each column at offset
 * plus ordinal and map NULL back to null. Three fields are converted both ways: status through
 * statusConverter to an int, statusTime to epoch milliseconds, and blocked to 1 or 0. The
 * Properties ordinals, the CREATE TABLE order, the bind indexes, the cursor offsets and the TPUser
 * constructor order must all agree.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.peer.TPUserStatusPropertyConverter;
import com.cyroro.im.model.peer.UserStatus;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "tbl_user".
*/
public class TPUserDao extends AbstractDao<TPUser, Long> {

    public static final String TABLENAME = "tbl_user";

    /**
     * Converts between UserStatus and the int stored in the status column. It is called only for a
     * non-null status or a non-NULL column.
     */
    private final TPUserStatusPropertyConverter statusConverter = new TPUserStatusPropertyConverter();

    /**
     * Properties of entity TPUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rid = new Property(1, Integer.class, "rid", false, "rid");
        public final static Property OrgRid = new Property(2, Integer.class, "orgRid", false, "org_rid");
        /**
         * Declared as int.class because the column is NOT NULL and the entity field is a
         * primitive.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        public final static Property Phone = new Property(4, String.class, "phone", false, "phone");
        public final static Property Username = new Property(5, String.class, "username", false, "username");
        public final static Property LocalFirstName = new Property(6, String.class, "localFirstName", false, "local_first_name");
        public final static Property LocalLastName = new Property(7, String.class, "localLastName", false, "local_last_name");
        public final static Property RemoteFirstName = new Property(8, String.class, "remoteFirstName", false, "remote_first_name");
        public final static Property RemoteLastName = new Property(9, String.class, "remoteLastName", false, "remote_last_name");
        public final static Property RealFirstName = new Property(10, String.class, "realFirstName", false, "real_first_name");
        public final static Property RealLastName = new Property(11, String.class, "realLastName", false, "real_last_name");
        public final static Property AccessHash = new Property(12, Long.class, "accessHash", false, "access_hash");
        public final static Property SmallPhotoUri = new Property(13, String.class, "smallPhotoUri", false, "small_photo_uri");
        public final static Property BigPhotoUri = new Property(14, String.class, "bigPhotoUri", false, "big_photo_uri");
        /**
         * Declared as Integer.class because the column holds the converter's int, not the
         * UserStatus the entity exposes, so conditions on this property compare against converted
         * int values.
         */
        public final static Property Status = new Property(15, Integer.class, "status", false, "status");
        /**
         * Kept in an INTEGER column as the milliseconds returned by Date.getTime.
         */
        public final static Property StatusTime = new Property(16, java.util.Date.class, "statusTime", false, "status_time");
        public final static Property Blocked = new Property(17, Boolean.class, "blocked", false, "blocked");
        public final static Property OrganizationToken = new Property(18, String.class, "organizationToken", false, "organization_token");
    }


    public TPUserDao(DaoConfig config) {
        super(config);
    }
    
    public TPUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so a table that already exists is left
        // untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // type is the only NOT NULL column besides the key, matching the primitive int field in
        // TPUser; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rid\" INTEGER ," + // 1: rid
                "\"org_rid\" INTEGER ," + // 2: orgRid
                "\"type\" INTEGER NOT NULL ," + // 3: type
                "\"phone\" TEXT ," + // 4: phone
                "\"username\" TEXT ," + // 5: username
                "\"local_first_name\" TEXT ," + // 6: localFirstName
                "\"local_last_name\" TEXT ," + // 7: localLastName
                "\"remote_first_name\" TEXT ," + // 8: remoteFirstName
                "\"remote_last_name\" TEXT ," + // 9: remoteLastName
                "\"real_first_name\" TEXT ," + // 10: realFirstName
                "\"real_last_name\" TEXT ," + // 11: realLastName
                "\"access_hash\" INTEGER ," + // 12: accessHash
                "\"small_photo_uri\" TEXT ," + // 13: smallPhotoUri
                "\"big_photo_uri\" TEXT ," + // 14: bigPhotoUri
                "\"status\" INTEGER ," + // 15: status
                "\"status_time\" INTEGER ," + // 16: statusTime
                "\"blocked\" INTEGER ," + // 17: blocked
                "\"organization_token\" TEXT );"); // 18: organizationToken
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_user\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPUser entity) {
        // Clearing first makes every field skipped below go in as NULL rather than as a value left
        // from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // _id is parameter 1 because bind indexes are 1-based; when it is left NULL, SQLite
            // assigns the next AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
 
        Integer rid = entity.getRid();
        if (rid != null) {
            // rid and orgRid are Integers widened to long for binding; a null leaves the column
            // NULL.
            stmt.bindLong(2, rid);
        }
 
        Integer orgRid = entity.getOrgRid();
        if (orgRid != null) {
            stmt.bindLong(3, orgRid);
        }
        // type is NOT NULL and primitive, so it is bound on every call.
        stmt.bindLong(4, entity.getType());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }
 
        String localFirstName = entity.getLocalFirstName();
        if (localFirstName != null) {
            stmt.bindString(7, localFirstName);
        }
 
        String localLastName = entity.getLocalLastName();
        if (localLastName != null) {
            stmt.bindString(8, localLastName);
        }
 
        String remoteFirstName = entity.getRemoteFirstName();
        if (remoteFirstName != null) {
            stmt.bindString(9, remoteFirstName);
        }
 
        String remoteLastName = entity.getRemoteLastName();
        if (remoteLastName != null) {
            stmt.bindString(10, remoteLastName);
        }
 
        String realFirstName = entity.getRealFirstName();
        if (realFirstName != null) {
            stmt.bindString(11, realFirstName);
        }
 
        String realLastName = entity.getRealLastName();
        if (realLastName != null) {
            stmt.bindString(12, realLastName);
        }
 
        Long accessHash = entity.getAccessHash();
        if (accessHash != null) {
            stmt.bindLong(13, accessHash);
        }
 
        String smallPhotoUri = entity.getSmallPhotoUri();
        if (smallPhotoUri != null) {
            stmt.bindString(14, smallPhotoUri);
        }
 
        String bigPhotoUri = entity.getBigPhotoUri();
        if (bigPhotoUri != null) {
            stmt.bindString(15, bigPhotoUri);
        }
 
        UserStatus status = entity.getStatus();
        if (status != null) {
            // The converter's int is bound as a long; a null status leaves the column NULL, and
            // reading it back gives null again.
            stmt.bindLong(16, statusConverter.convertToDatabaseValue(status));
        }
 
        Date statusTime = entity.getStatusTime();
        if (statusTime != null) {
            // For example, a Date 1500 ms after the epoch is stored as 1500 and read back as new
            // Date(1500).
            stmt.bindLong(17, statusTime.getTime());
        }
 
        Boolean blocked = entity.getBlocked();
        if (blocked != null) {
            // true is stored as 1 and false as 0; a null blocked leaves the parameter NULL.
            stmt.bindLong(18, blocked ? 1L: 0L);
        }
 
        String organizationToken = entity.getOrganizationToken();
        if (organizationToken != null) {
            // organization_token is the last column, so it is parameter 19 for ordinal 18.
            stmt.bindString(19, organizationToken);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPUser readEntity(Cursor cursor, int offset) {
        // type is read without an isNull check because the column is NOT NULL. Any nonzero blocked
        // value reads as true, and statusTime is rebuilt from its stored milliseconds.
        TPUser entity = new TPUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rid
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // orgRid
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localFirstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localLastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remoteFirstName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remoteLastName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // realFirstName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // realLastName
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // accessHash
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // smallPhotoUri
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bigPhotoUri
            cursor.isNull(offset + 15) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 15)), // status
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // statusTime
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // blocked
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // organizationToken
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPUser entity, int offset) {
        // Overwrites every field of an existing instance with the row's values, setting fields to
        // null where columns are NULL, so nothing from before the reload remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setOrgRid(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemoteFirstName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemoteLastName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRealFirstName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRealLastName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAccessHash(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSmallPhotoUri(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBigPhotoUri(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The int is read first and then turned back into a UserStatus by the same converter that
        // bindValues used.
        entity.setStatus(cursor.isNull(offset + 15) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 15)));
        entity.setStatusTime(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setBlocked(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setOrganizationToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPUser entity, long rowId) {
        // The new row's SQLite id becomes the entity's id, which TPUser's equals and hashCode then
        // rely on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPUser entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }
    
}
