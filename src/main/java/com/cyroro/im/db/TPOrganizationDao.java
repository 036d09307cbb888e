/*
 * Maps TPOrganization entities to rows of tbl_organization through greenDAO's AbstractDao, which
 * calls these overrides on insert, update and load. bindValues fills a reused prepared statement
 * by 1-based parameter index, while readKey and the two readEntity methods read cursor columns at
 * offset plus the column ordinal. A shared converter turns the registration type into an integer,
 * and the category and subcategory objects are each spread across three flat columns. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must stay
 * in step, so moving one column means changing all four.
 */
package com.cyroro.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.db.organization.TPCategory;
import com.cyroro.im.db.organization.TPOrganizationRegistrationTypePropertyConverter;
import com.cyroro.im.db.organization.TPSubcategory;
import com.cyroro.im.model.organization.OrganizationRegistrationType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "tbl_organization".
*/
public class TPOrganizationDao extends AbstractDao<TPOrganization, Long> {

    public static final String TABLENAME = "tbl_organization";

    /**
     * One converter instance per DAO, used in both directions: bindValues turns an
     * OrganizationRegistrationType into the integer stored in registration_type, and both
     * readEntity methods turn that integer back.
     */
    private final TPOrganizationRegistrationTypePropertyConverter registrationTypeConverter = new TPOrganizationRegistrationTypePropertyConverter();

    /**
     * Properties of entity TPOrganization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity. The bind index is the ordinal plus one, because SQLiteStatement parameters
         * start at 1. For example, RegisterState has ordinal 6, is read at offset + 6 and is bound
         * at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property is organizationId but the column is rid, declared NOT NULL UNIQUE, so
         * SQLite rejects an insert of a second row with the same rid.
         */
        public final static Property Rid = new Property(1, int.class, "organizationId", false, "rid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property BigPhotoUri = new Property(4, String.class, "bigPhotoUri", false, "big_photo_uri");
        public final static Property ThumbPhotoUri = new Property(5, String.class, "thumbPhotoUri", false, "thumb_photo_uri");
        public final static Property RegisterState = new Property(6, int.class, "registrationState", false, "register_state");
        public final static Property Email = new Property(7, String.class, "email", false, "email");
        public final static Property Alias = new Property(8, String.class, "alias", false, "alias");
        public final static Property Searchable = new Property(9, Boolean.class, "searchable", false, "searchable");
        public final static Property RegistrationType = new Property(10, Integer.class, "registrationType", false, "registration_type");
        /**
         * Properties 11 to 16 hold the fields of the category and subcategory objects, three flat
         * columns each, so queries can filter or sort on them directly.
         */
        public final static Property CategoryRid = new Property(11, Long.class, "categoryRid", false, "category_rid");
        public final static Property CategoryName = new Property(12, String.class, "categoryName", false, "category_name");
        public final static Property CategoryPriority = new Property(13, Integer.class, "categoryPriority", false, "category_priority");
        public final static Property SubcategoryRid = new Property(14, Long.class, "subcategoryRid", false, "subcategory_rid");
        public final static Property SubcategoryName = new Property(15, String.class, "subcategoryName", false, "subcategory_name");
        public final static Property SubcategoryPriority = new Property(16, Integer.class, "subcategoryPriority", false, "subcategory_priority");
    }


    public TPOrganizationDao(DaoConfig config) {
        super(config);
    }
    
    public TPOrganizationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, rid and register_state are NOT NULL; every other column accepts NULL, matching
        // bindValues, which leaves those parameters unbound when the Java value is null. _id is
        // AUTOINCREMENT, so a row inserted without an id gets a new one from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_organization\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rid\" INTEGER NOT NULL UNIQUE ," + // 1: organizationId
                "\"name\" TEXT ," + // 2: name
                "\"description\" TEXT ," + // 3: description
                "\"big_photo_uri\" TEXT ," + // 4: bigPhotoUri
                "\"thumb_photo_uri\" TEXT ," + // 5: thumbPhotoUri
                "\"register_state\" INTEGER NOT NULL ," + // 6: registrationState
                "\"email\" TEXT ," + // 7: email
                "\"alias\" TEXT ," + // 8: alias
                "\"searchable\" INTEGER ," + // 9: searchable
                "\"registration_type\" INTEGER ," + // 10: registrationType
                "\"category_rid\" INTEGER ," + // 11: categoryRid
                "\"category_name\" TEXT ," + // 12: categoryName
                "\"category_priority\" INTEGER ," + // 13: categoryPriority
                "\"subcategory_rid\" INTEGER ," + // 14: subcategoryRid
                "\"subcategory_name\" TEXT ," + // 15: subcategoryName
                "\"subcategory_priority\" INTEGER );"); // 16: subcategoryPriority
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_organization\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TPOrganization entity) {
        // The statement is reused across rows, so old bindings must be cleared first; any
        // parameter not bound below then goes in as NULL rather than a value left from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL so that SQLite assigns the key;
        // updateKeyAfterInsert then copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // organizationId and registrationState are primitives, so they are always bound; their
        // columns are NOT NULL.
        stmt.bindLong(2, entity.getOrganizationId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String bigPhotoUri = entity.getBigPhotoUri();
        if (bigPhotoUri != null) {
            stmt.bindString(5, bigPhotoUri);
        }
 
        String thumbPhotoUri = entity.getThumbPhotoUri();
        if (thumbPhotoUri != null) {
            stmt.bindString(6, thumbPhotoUri);
        }
        stmt.bindLong(7, entity.getRegistrationState());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(9, alias);
        }
 
        Boolean searchable = entity.getSearchable();
        if (searchable != null) {
            // SQLite has no boolean type: true is stored as 1 and false as 0, and readEntity turns
            // any non-zero value back into true.
            stmt.bindLong(10, searchable ? 1L: 0L);
        }
 
        OrganizationRegistrationType registrationType = entity.getRegistrationType();
        if (registrationType != null) {
            stmt.bindLong(11, registrationTypeConverter.convertToDatabaseValue(registrationType));
        }
 
        // A null category leaves parameters 12 to 14 NULL. A non-null category binds each of its
        // fields only when that field is non-null, so a category may be stored partly.
        TPCategory category = entity.getCategory();
        if (category != null) {
            if (category.getRid() != null) {
                stmt.bindLong(12, category.getRid());
            }
            if (category.getName() != null) {
                stmt.bindString(13, category.getName());
            }
            if (category.getPriority() != null) {
                stmt.bindLong(14, category.getPriority());
            }
        }
 
        // Same layout as the category, using parameters 15 to 17 for rid, name and priority.
        TPSubcategory subcategory = entity.getSubcategory();
        if (subcategory != null) {
            if (subcategory.getRid() != null) {
                stmt.bindLong(15, subcategory.getRid());
            }
            if (subcategory.getName() != null) {
                stmt.bindString(16, subcategory.getName());
            }
            if (subcategory.getPriority() != null) {
                stmt.bindLong(17, subcategory.getPriority());
            }
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TPOrganization readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, reading columns in ordinal order.
        // Each nullable column is checked with isNull first, because getLong or getInt return 0
        // for NULL. rid and register_state are read without a check since their columns are NOT
        // NULL. A category or subcategory object is created only when its rid column is non-null;
        // its name and priority are then read, each possibly null.
        TPOrganization entity = new TPOrganization( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // organizationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bigPhotoUri
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbPhotoUri
            cursor.getInt(offset + 6), // registrationState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alias
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // searchable
            cursor.isNull(offset + 10) ? null : registrationTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)), // registrationType
            cursor.isNull(offset + 11) ? null : new TPCategory(cursor.getLong(offset + 11), cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13)), // category
            cursor.isNull(offset + 14) ? null : new TPSubcategory(cursor.getLong(offset + 14), cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16)) // subcategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TPOrganization entity, int offset) {
        // Fills an existing entity in place from the same columns, with the same null handling as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBigPhotoUri(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbPhotoUri(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegistrationState(cursor.getInt(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlias(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSearchable(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setRegistrationType(cursor.isNull(offset + 10) ? null : registrationTypeConverter.convertToEntityProperty(cursor.getInt(offset + 10)));
        // As in the other readEntity, category_rid decides whether a category exists: NULL there
        // sets the category to null even if category_name holds a value.
        entity.setCategory(cursor.isNull(offset + 11) ? null : new TPCategory(cursor.getLong(offset + 11), cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13)));
        entity.setSubcategory(cursor.isNull(offset + 14) ? null : new TPSubcategory(cursor.getLong(offset + 14), cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TPOrganization entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned; because _id is INTEGER PRIMARY
        // KEY it is the same value, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TPOrganization entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao treat entities as mutable, so it may set the id after
        // insert and refill fields through the in-place readEntity.
        return true;
    }
    
}
