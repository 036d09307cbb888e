/*
 * Maps TPUserInfo beans to rows of tbl_user_info through greenDAO's AbstractDao, which calls these
 * hooks around its generic insert, update and query code. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the cursor offsets all describe the same twelve
 * columns. Property ordinal n is bound at index n + 1 and read at offset + n, so email (ordinal 8)
 * is bound at 9 and read at offset + 8. A change to any column has to be made in all four places
 * together.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_user_info".
*/
public class TPUserInfoDao extends AbstractDao<TPUserInfo, Long> {

    public static final String TABLENAME = "tbl_user_info";

    /**
     * Properties of entity TPUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and its column is named _id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgRid = new Property(1, int.class, "orgRid", false, "org_rid");
        public final static Property UserRid = new Property(2, int.class, "userRid", false, "user_rid");
        public final static Property RealFirstName = new Property(3, String.class, "realFirstName", false, "real_first_name");
        public final static Property RealLastName = new Property(4, String.class, "realLastName", false, "real_last_name");
        public final static Property Title = new Property(5, String.class, "title", false, "title");
        public final static Property Gender = new Property(6, Integer.class, "gender", false, "gender");
        public final static Property Country = new Property(7, String.class, "country", false, "country");
        public final static Property Email = new Property(8, String.class, "email", false, "email");
        public final static Property Organization = new Property(9, String.class, "organization", false, "organization");
        public final static Property About = new Property(10, String.class, "about", false, "about");
        public final static Property Birthday = new Property(11, Long.class, "birthday", false, "birthday");
    }


    public TPUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TPUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes the call do nothing when the table already exists, so it can run
        // against a database that already has it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"org_rid\" INTEGER NOT NULL ," + // 1: orgRid
                "\"user_rid\" INTEGER NOT NULL ," + // 2: userRid
                "\"real_first_name\" TEXT ," + // 3: realFirstName
                "\"real_last_name\" TEXT ," + // 4: realLastName
                "\"title\" TEXT ," + // 5: title
                "\"gender\" INTEGER ," + // 6: gender
                "\"country\" TEXT ," + // 7: country
                "\"email\" TEXT ," + // 8: email
                "\"organization\" TEXT ," + // 9: organization
                "\"about\" TEXT ," + // 10: about
                "\"birthday\" INTEGER );"); // 11: birthday
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_user_info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPUserInfo entity) {
        // AbstractDao reuses its statements, so earlier bindings must be cleared. Every field that
        // is null below is left unbound and is therefore written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The two primitive rids are always bound, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getOrgRid());
        stmt.bindLong(3, entity.getUserRid());
 
        String realFirstName = entity.getRealFirstName();
        if (realFirstName != null) {
            stmt.bindString(4, realFirstName);
        }
 
        String realLastName = entity.getRealLastName();
        if (realLastName != null) {
            stmt.bindString(5, realLastName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // The Integer is unboxed and widened to long, and SQLite stores it as INTEGER.
            stmt.bindLong(7, gender);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(8, country);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(10, organization);
        }
 
        String about = entity.getAbout();
        if (about != null) {
            stmt.bindString(11, about);
        }
 
        Long birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindLong(12, birthday);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPUserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new bean from columns offset to offset + 11. The offset is non-zero when these
        // columns follow other columns in a joined row.
        TPUserInfo entity = new TPUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orgRid
            cursor.getInt(offset + 2), // userRid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realFirstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realLastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // gender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // country
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // organization
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // about
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // birthday
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPUserInfo entity, int offset) {
        // Overwrites every field of an existing bean using the same column mapping as the
        // constructor path, so a refreshed bean keeps its object identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgRid(cursor.getInt(offset + 1));
        entity.setUserRid(cursor.getInt(offset + 2));
        entity.setRealFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCountry(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrganization(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAbout(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirthday(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPUserInfo entity, long rowId) {
        // Called after an insert with the rowid SQLite produced. Because _id is the INTEGER
        // PRIMARY KEY, the rowid and the key are the same number, and writing it back lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPUserInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for these beans.
        return true;
    }
    
}
