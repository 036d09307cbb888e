/*
 * Stores download metadata in a local SQLite database through greenDAO, using one table of file
 * records and one of saved parts, both keyed by organization id and file id. The constructor opens
 * the database and builds both DAOs once, and the other methods query or modify them directly.
 * Deleting a task, an organization or everything clears both tables, so no part is left without
 * its file record.
 */
package com.cyroro.im.sdk.file.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.sdk.file.download.dao.DaoMaster;
import com.cyroro.im.sdk.file.download.dao.DaoSession;
import com.cyroro.im.sdk.file.download.dao.FileInfoDAO;
import com.cyroro.im.sdk.file.download.dao.PartInfoDAO;
import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;
import com.cyroro.im.sdk.file.model.Task;

import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DownloadDAOImpl implements DownloadDAO {

    private final SQLiteDatabase database;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;
    private final FileInfoDAO fileInfoDao;
    private final PartInfoDAO partInfoDao;

    public DownloadDAOImpl(Context context) {
        // The helper subclass changes downgrade handling: opening a database written by a newer
        // schema version drops every table (skipping missing ones) and recreates them empty.
        // Stored progress is lost instead of the open failing, which is what SQLiteOpenHelper does
        // by default.
        database = new DaoMaster.DevOpenHelper(context, "tp-sdk-file-download", null) {
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Recreate the schema from scratch on downgrade
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
            }
        }.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        // IdentityScopeType.None turns off greenDAO's entity cache, so each query builds fresh
        // objects rather than returning instances shared with earlier calls.
        daoSession = daoMaster.createSession(IdentityScopeType.None);
        fileInfoDao = daoSession.getFileInfoDao();
        partInfoDao = daoSession.getPartInfoDao();
    }

    @Override
    public void insertFileInfo(FileInfo fileInfo) {
        fileInfoDao.insert(fileInfo);
    }

    @Override
    public FileInfo getFileInfo(Task.Id id) {
        // unique() returns null when no file record matches, and throws if more than one row
        // shares the same organization and file id.
        return fileInfoDao.queryBuilder()
                .where(FileInfoDAO.Properties.organizationId.eq(id.getOrganizationId()),
                        FileInfoDAO.Properties.fileId.eq(id.getFileId()))
                .unique();
    }

    @Override
    public boolean hasTask(Task task) {
        // A task counts as known once at least one of its parts is stored; a file record with no
        // parts gives false.
        return countParts(task) > 0;
    }

    public long countParts(Task task) {
        return partInfoDao.queryBuilder()
                .where(PartInfoDAO.Properties.organizationId.eq(task.getId().getOrganizationId()),
                        PartInfoDAO.Properties.fileId.eq(task.getId().getFileId()))
                .count();
    }

    @Override
    public boolean hasPart(PartInfo partInfo) {
        // A part matches only if organization, file, index, offset and byte count all agree, so a
        // part with the same index but a different range counts as absent.
        return partInfoDao.queryBuilder()
                .where(PartInfoDAO.Properties.organizationId.eq(partInfo.getTask().getId().getOrganizationId()),
                        PartInfoDAO.Properties.fileId.eq(partInfo.getTask().getId().getFileId()),
                        PartInfoDAO.Properties.index.eq(partInfo.getIndex()),
                        PartInfoDAO.Properties.offset.eq(partInfo.getOffset()),
                        PartInfoDAO.Properties.byteCount.eq(partInfo.getByteCount()))
                .count() > 0;
    }

    @Override
    public void savePart(PartInfo part) {
        // insertOrReplace overwrites an existing row with the same key instead of failing, so
        // saving the same part again replaces it.
        partInfoDao.insertOrReplace(part);
    }

    @Override
    public void deleteTask(Task task) {
        // A plain SQL delete is enough here, since identity scope None leaves no cached entities
        // to detach.
        fileInfoDao.queryBuilder()
                .where(FileInfoDAO.Properties.organizationId.eq(task.getId().getOrganizationId()),
                        FileInfoDAO.Properties.fileId.eq(task.getId().getFileId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        partInfoDao.queryBuilder()
                .where(PartInfoDAO.Properties.organizationId.eq(task.getId().getOrganizationId()),
                   PartInfoDAO.Properties.fileId.eq(task.getId().getFileId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteAll() {
        fileInfoDao.deleteAll();
        partInfoDao.deleteAll();
    }

    @Override
    public void deleteByOrgId(int organizationId) {
        fileInfoDao.queryBuilder()
                .where(FileInfoDAO.Properties.organizationId.eq(organizationId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        partInfoDao.queryBuilder()
                .where(PartInfoDAO.Properties.organizationId.eq(organizationId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
