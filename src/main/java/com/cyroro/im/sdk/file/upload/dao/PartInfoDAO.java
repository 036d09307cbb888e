/*
 * Maps each uploaded part's index, byte offset and byte count to a row of tbl_part_info, unique
 * per organization id, file id and part index. Writing binds only the task's organization and file
 * id, not the whole file record. Reading resolves that id pair back into its FileInfo through the
 * FileInfoDAO registered in the same session. It uses one cached query whose parameters are reset
 * for each row, so every PartInfo comes back linked to its file. As in FileInfoDAO, there is no
 * entity key, and refresh and in-place reads throw.
 */
package com.cyroro.im.sdk.file.upload.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;

/**
 * DAO for table "tbl_part_info".
*/
public class PartInfoDAO extends AbstractDao<PartInfo, Void> {

    public static final String TABLENAME = "tbl_part_info";

    /** Cached lookup of the owning file by organization and file id. */
    private Query<FileInfo> fileInfoQuery;

    public PartInfoDAO(DaoConfig config) {
        super(config);
    }

    public PartInfoDAO(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // index and offset are SQL keywords, so these column names stay quoted here and in the
        // index below.
        db.execSQL("CREATE TABLE " + constraint + "\"tbl_part_info\" (" + //
                "\"org_id\" INTEGER NOT NULL ," + // 0: organizationId
                "\"file_id\" INTEGER NOT NULL ," + // 1: fileId
                "\"index\" INTEGER NOT NULL ," + // 2: index
                "\"offset\" INTEGER NOT NULL ," + // 3: offset
                "\"byte_count\" INTEGER NOT NULL );"); // 4: byteCount
        // One row per part of a file; writing the same part index twice for one file violates this
        // index.
        db.execSQL(
                "CREATE UNIQUE INDEX " + constraint + "IDX_tbl_part_info_org_id_file_id_index ON tbl_part_info" +
                        " (\"org_id\",\"file_id\",\"index\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_part_info\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PartInfo entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getTask().getId().getOrganizationId());
        stmt.bindLong(2, entity.getTask().getId().getFileId());
        // Positions 1 to 5 follow the column order in createTable.
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.getOffset());
        stmt.bindLong(5, entity.getByteCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public PartInfo readEntity(Cursor cursor, int offset) {
        final int organizationId = cursor.getInt(offset + 0);
        final long fileId = cursor.getLong(offset + 1);
        final int index = cursor.getInt(offset + 2);
        final int partOffset = cursor.getInt(offset + 3);
        final int byteCount = cursor.getInt(offset + 4);

        // Built lazily on the first read because it needs the session's FileInfoDAO, so this DAO
        // must have been made with a DaoSession, as DaoSession does. The values given to eq only
        // fill the template; each call sets its own parameters below.
        if (fileInfoQuery == null) {
            fileInfoQuery = ((FileInfoDAO) session.getDao(FileInfo.class)).queryBuilder()
                    .where(FileInfoDAO.Properties.organizationId.eq(organizationId),
                            FileInfoDAO.Properties.fileId.eq(fileId)).build();
        }

        // greenDAO queries belong to the thread that built them, so a per-thread instance is taken
        // before any parameters are set.
        Query<FileInfo> query = fileInfoQuery.forCurrentThread();
        // Parameters 0 and 1 follow the order of the where conditions. Example: a row (7, 42, 3,
        // 1048576, 524288) sets 7 and 42, finds that file, and yields part 3 at offset 1048576
        // with 524288 bytes.
        query.setParameter(0, organizationId);
        query.setParameter(1, fileId);
        // Yields null when no file row matches; the unique index on tbl_file_info keeps the
        // matches to at most one.
        FileInfo fileInfo = query.unique();
        return new PartInfo(fileInfo, index, partOffset, byteCount);
    }

    @Override
    public void refresh(PartInfo entity) {
        // Calling refresh always throws.
        throw new UnsupportedOperationException("[refresh]");
    }

    @Override
    public void readEntity(Cursor cursor, PartInfo entity, int offset) {
        throw new UnsupportedOperationException("[readEntity]");
    }

    @Override
    protected Void updateKeyAfterInsert(PartInfo entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(PartInfo entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity PartInfo.<br/>
     * Can be used for QueryBuilder and for referencing
     * column names.
    */
    public static class Properties {
        /**
         * Ordinals match readEntity's offsets 0 to 4, and none of these columns is a primary key.
         */
        public final static Property organizationId = new Property(0, int.class, "organizationId", false, "org_id");
        public final static Property fileId = new Property(1, long.class, "fileId", false, "file_id");
        public final static Property index = new Property(2, int.class, "index", false, "index");
        public final static Property offset = new Property(3, int.class, "offset", false, "offset");
        public final static Property byteCount = new Property(4, int.class, "byteCount", false, "byte_count");
    }

}
