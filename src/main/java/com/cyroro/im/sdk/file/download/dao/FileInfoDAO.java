/*
 * Maps file download records to tbl_file_info for greenDAO. Each row flattens a FileInfo whose
 * task is a TaskDownload: the three parts of the task id, the access hash, file size and uri, plus
 * part size and part count. There is no primary key; the unique index on org_id and file_id is the
 * only identity, so key reads return null and refresh or in-place reads throw. PartInfoDAO looks
 * rows up by those two columns when it rebuilds parts.
 */
package com.cyroro.im.sdk.file.download.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskDownload;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class FileInfoDAO extends AbstractDao<FileInfo, Void> {
    public static final String TABLENAME = "tbl_file_info";

    public FileInfoDAO(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public FileInfoDAO(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase sqdb, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        sqdb.execSQL("CREATE TABLE " + constraint + "\"tbl_file_info\" (" +
                "\"org_id\" INTEGER NOT NULL ," +
                "\"file_id\" INTEGER NOT NULL ," +
                "\"client_id\" INTEGER NOT NULL ," +
                "\"access_hash\" INTEGER NOT NULL ," +
                "\"file_size\" INTEGER NOT NULL ," +
                "\"file_uri\" TEXT NOT NULL ," +
                "\"part_size\" INTEGER NOT NULL ," +
                "\"total_parts\" INTEGER NOT NULL );");
        // This allows one row per organization and file pair. A plain insert of a second row with
        // the same pair fails on this index.
        sqdb.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_tbl_file_info_org_id_file_id ON tbl_file_info (\"org_id\",\"file_id\");");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase sqdb, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_file_info\"";
        sqdb.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FileInfo entity) {
        // Bind positions 1 to 8 follow the CREATE TABLE column order, which is the Properties
        // ordinals 0 to 7 shifted by one.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTask().getId().getOrganizationId());
        stmt.bindLong(2, entity.getTask().getId().getFileId());
        stmt.bindLong(3, entity.getTask().getId().getClientId());
        // The task must be a TaskDownload; any other Task type makes this cast throw
        // ClassCastException.
        stmt.bindLong(4, ((TaskDownload)entity.getTask()).getAccessHash());
        stmt.bindLong(5, ((TaskDownload)entity.getTask()).getFileSize());
        // file_uri is NOT NULL and bindString rejects null, so the task uri must be set before
        // insert.
        stmt.bindString(6, entity.getTask().getUri());
        stmt.bindLong(7, entity.getPartSize());
        stmt.bindLong(8, entity.getTotalParts());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is returned for every row.
        return null;
    }

    @Override
    public FileInfo readEntity(Cursor cursor, int offset) {
        // Rebuilds the TaskDownload from columns offset to offset + 5 and passes file_size (offset
        // + 4) again as the FileInfo's second argument; part size and total parts come from offset
        // + 6 and offset + 7. With offset 0, org_id is read as an int and file_id and client_id as
        // longs.
        FileInfo entity = new FileInfo(
                new TaskDownload(
                    new Task.Id(
                        cursor.getInt(offset + 0),
                        cursor.getLong(offset + 1),
                        cursor.getLong(offset + 2)
                        ),
                    cursor.getLong(offset + 3),
                    cursor.getLong(offset + 4),
                    cursor.getString(offset + 5)
                ),
                cursor.getLong(offset + 4),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7)
        );
        return entity;
    }

    @Override
    public void refresh(FileInfo entity) {
        // Without a key the row to reload cannot be found, so refresh is not supported.
        throw new UnsupportedOperationException("[refresh]");
    }

    @Override
    public void readEntity(Cursor cursor, FileInfo entity, int offset) {
        throw new UnsupportedOperationException("[readEntity]");
    }

    @Override
    protected Void updateKeyAfterInsert(FileInfo entity, long rowId) {
        // Unsupported or missing PK type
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

    public static class Properties {
        /**
         * Ordinals match the column order and the cursor offsets used in readEntity. PartInfoDAO
         * builds its lookup from organizationId then fileId, in that order.
         */
        public final static Property organizationId = new Property(0, Integer.TYPE, "organizationId", false, "org_id");
        public final static Property fileId = new Property(1, Long.TYPE, "fileId", false, "file_id");
        public final static Property clientId = new Property(2, Long.TYPE, "clientId", false, "client_id");
        public final static Property accessHash = new Property(3, Long.TYPE, "accessHash", false, "access_hash");
        public final static Property fileSize = new Property(4, Long.TYPE, "fileSize", false, "file_size");
        public final static Property fileUri = new Property(5, String.class, "fileUri", false, "file_uri");
        public final static Property partSize = new Property(6, Integer.TYPE, "partSize", false, "part_size");
        public final static Property totalParts = new Property(7, Integer.TYPE, "totalParts", false, "total_parts");
    }
}
