/*
 * Maps download parts to tbl_part_info, one row per part index of a file, identified only by the
 * unique index on org_id, file_id and index. Writing stores the owning file's organization and
 * file ids with the part's index, offset and byte count. Reading turns those ids back into the
 * owning FileInfo by running a query through the session's FileInfoDAO, so a part comes back with
 * its file only if a matching tbl_file_info row exists.
 */
package com.cyroro.im.sdk.file.download.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

public class PartInfoDAO extends AbstractDao<PartInfo, Void> {

    public static final String TABLENAME = "tbl_part_info";

    /**
     * Built lazily on the first read and shared by all later reads; each thread takes its own copy
     * from it.
     */
    private Query<FileInfo> fileInfoQuery;

    public PartInfoDAO(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public PartInfoDAO(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase sqdb, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // index and offset are SQL keywords, so they are quoted here and in the index definition.
        sqdb.execSQL("CREATE TABLE " + constraint + "\"tbl_part_info\" (" +
                "\"org_id\" INTEGER NOT NULL ," +
                "\"file_id\" INTEGER NOT NULL ," +
                "\"index\" INTEGER NOT NULL ," +
                "\"offset\" INTEGER NOT NULL ," +
                "\"byte_count\" INTEGER NOT NULL );");
        // A plain insert of a second row for the same file and part index fails on this index.
        sqdb.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_tbl_part_info_org_id_file_id_index ON tbl_part_info (\"org_id\",\"file_id\",\"index\");");
    }

    public static void dropTable(SQLiteDatabase sqdb, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tbl_part_info\"";
        sqdb.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PartInfo entity) {
        stmt.clearBindings();
        // Only the organization and file ids of the task are stored; the client id, uri and size
        // live in the matching tbl_file_info row.
        stmt.bindLong(1, entity.getTask().getId().getOrganizationId());
        stmt.bindLong(2, entity.getTask().getId().getFileId());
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
        int organizationId = cursor.getInt(offset + 0);
        long fileId = cursor.getLong(offset + 1);
        int index = cursor.getInt(offset + 2);
        // offset and byte count are read with getInt, so stored values must fit in an int.
        int partOffset = cursor.getInt(offset + 3);
        int byteCount = cursor.getInt(offset + 4);
        // Each row read runs one query on tbl_file_info. If no file row matches, the part is built
        // with a null FileInfo.
        PartInfo entity = new PartInfo(
            getFileInfo(organizationId, fileId),
            index,
            partOffset,
            byteCount
        );
        return entity;
    }

    // Looks up the owning file info, building the query once and reusing it per thread
    private FileInfo getFileInfo(int organizationId, long fileId) {
        // The ids given in the conditions only shape the query; the real ids are set as parameters
        // below on every call.
        if (fileInfoQuery == null) {
            fileInfoQuery = ((FileInfoDAO) session.getDao(FileInfo.class)).queryBuilder()
                    .where(
                            FileInfoDAO.Properties.organizationId.eq(Integer.valueOf(organizationId)),
                            new WhereCondition[]{FileInfoDAO.Properties.fileId.eq(Long.valueOf(fileId))}
                    )
                    .build();
        }
        // forCurrentThread returns a copy owned by the calling thread, so the parameters set next
        // do not clash with reads on other threads.
        Query<FileInfo> query = fileInfoQuery.forCurrentThread();
        // Parameters 0 and 1 follow the where order, organizationId then fileId. With ids 7 and 42
        // the query matches the file row for the pair (7, 42).
        query.setParameter(0, organizationId);
        query.setParameter(1, fileId);
        // unique throws if more than one row matches, and the unique index on org_id and file_id
        // rules that out.
        return query.unique();
    }

    @Override
    public void refresh(PartInfo entity) {
        // No key column exists, so a part row cannot be reloaded by key.
        throw new UnsupportedOperationException("[refresh]");
    }

    @Override
    public void readEntity(Cursor cursor, PartInfo entity, int offset) {
        throw new UnsupportedOperationException("[readEntity]");
    }

    @Override
    protected Void updateKeyAfterInsert(PartInfo entity, long rowId) {
        // Unsupported or missing PK type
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

    public static class Properties {
        public final static Property organizationId = new Property(0, Integer.TYPE, "organizationId", false, "org_id");
        public final static Property fileId = new Property(1, Long.TYPE, "fileId", false, "file_id");
        public final static Property index = new Property(2, Integer.TYPE, "index", false, "index");
        public final static Property offset = new Property(3, Integer.TYPE, "offset", false, "offset");
        public final static Property byteCount = new Property(4, Integer.TYPE, "byteCount", false, "byte_count");
    }

}
