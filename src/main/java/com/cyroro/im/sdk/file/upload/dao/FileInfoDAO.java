/*
 * Maps an upload's file record to and from a row of tbl_file_info. Each row stores the task id
 * parts, file type, URI, total size, part size and part count. bindValues writes an entity into
 * the insert or update statement by position, and readEntity rebuilds a FileInfo around a
 * TaskUpload from a cursor in the same column order. The table has no key column, so every key
 * hook returns null, and refresh and in-place reads throw. Properties names the same columns for
 * query building, which PartInfoDAO uses to find a part's file.
 */
package com.cyroro.im.sdk.file.upload.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.FileType;
import com.cyroro.im.sdk.file.model.FileTypeConverter;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "tbl_file_info".
*/
public class FileInfoDAO extends AbstractDao<FileInfo, Void> {

    public static final String TABLENAME = "tbl_file_info";

    public FileInfoDAO(DaoConfig config) {
        super(config);
    }

    public FileInfoDAO(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Turns a FileType into the integer stored in file_type and back again; the two directions
     * must stay inverse so that a saved row reads back the same type.
     */
    private final FileTypeConverter fileTypeConverter = new FileTypeConverter();

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the bind positions 1 to 8 and the cursor offsets 0 to 7 used
        // below; reordering one without the others misreads rows.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_file_info\" (" + //
                "\"org_id\" INTEGER NOT NULL ," + // 0: organizationId
                "\"file_id\" INTEGER NOT NULL ," + // 1: fileId
                "\"client_id\" INTEGER NOT NULL ," + // 2: clientId
                "\"file_type\" INTEGER NOT NULL ," + // 3: fileType
                "\"file_uri\" TEXT NOT NULL ," + // 4: fileUri
                "\"total_size\" INTEGER NOT NULL ," + // 5: totalSize
                "\"part_size\" INTEGER NOT NULL ," + // 6: partSize
                "\"total_parts\" INTEGER NOT NULL );"); // 7: totalParts
        // Allows at most one row per organization and file id pair, so a second insert for the
        // same pair violates this index, and PartInfoDAO's unique() lookup never sees more than
        // one match.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_tbl_file_info_org_id_file_id ON tbl_file_info" +
                " (\"org_id\",\"file_id\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_file_info\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileInfo entity) {
        // The statement is reused from one entity to the next, so earlier bindings are cleared
        // first.
        stmt.clearBindings();

        // Example: a task id of organization 5, file 100 and client 200 binds 5, 100 and 200 to
        // positions 1 to 3.
        stmt.bindLong(1, entity.getTask().getId().getOrganizationId());
        stmt.bindLong(2, entity.getTask().getId().getFileId());
        stmt.bindLong(3, entity.getTask().getId().getClientId());
        // The entity's task must be a TaskUpload; any other Task subtype fails this cast before
        // the row is written.
        stmt.bindLong(4, fileTypeConverter.toInteger(((TaskUpload) entity.getTask()).getFileType()));
        stmt.bindString(5, entity.getTask().getUri());
        stmt.bindLong(6, entity.getTotalSize());
        stmt.bindLong(7, entity.getPartSize());
        stmt.bindLong(8, entity.getTotalParts());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Rows carry no key, so there is nothing to read.
        return null;
    }

    @Override
    public FileInfo readEntity(Cursor cursor, int offset) {
        // Rebuilds the task as a TaskUpload, reading each column relative to offset because the
        // cursor may hold other columns before these.
        FileInfo entity = new FileInfo( //
                new TaskUpload(new Task.Id(cursor.getInt(offset + 0), // organizationId
                        cursor.getLong(offset + 1), // fileId
                        cursor.getLong(offset + 2)), // clientId
                        fileTypeConverter.fromInteger(cursor.getInt(offset + 3)), // fileType
                        cursor.getString(offset + 4)), // fileUri
                cursor.getLong(offset + 5), // totalSize
                cursor.getInt(offset + 6), // partSize
                cursor.getInt(offset + 7) // totalParts
        );
        return entity;
    }

    @Override
    public void refresh(FileInfo entity) {
        // Calling refresh always throws; a stored file can only be read again through a new query.
        throw new UnsupportedOperationException("[refresh]");
    }

    @Override
    public void readEntity(Cursor cursor, FileInfo entity, int offset) {
        // Reading into an existing entity is not supported; only the offset-based readEntity that
        // builds a new FileInfo works.
        throw new UnsupportedOperationException("[readEntity]");
    }

    @Override
    protected Void updateKeyAfterInsert(FileInfo entity, long rowId) {
        // The SQLite row id from an insert is discarded, since the entity has no key field to hold
        // it.
        return null;
    }

    @Override
    public Void getKey(FileInfo entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity FileInfo.<br/>
     * Can be used for QueryBuilder and for referencing
     * column names.
    */
    public static class Properties {
        /**
         * Ordinals match the cursor offsets in readEntity, and the false flag marks none of these
         * columns as a primary key.
         */
        public final static Property organizationId = new Property(0, int.class, "organizationId", false, "org_id");
        public final static Property fileId = new Property(1, long.class, "fileId", false, "file_id");
        public final static Property clientId = new Property(2, long.class, "clientId", false, "client_id");
        public final static Property fileType = new Property(3, int.class, "fileType", false, "file_type");
        public final static Property fileUri = new Property(4, String.class, "fileUri", false, "file_uri");
        public final static Property totalSize = new Property(5, long.class, "totalSize", false, "total_size");
        public final static Property partSize = new Property(6, int.class, "partSize", false, "part_size");
        public final static Property totalParts = new Property(7, int.class, "totalParts", false, "total_parts");
    }

}
