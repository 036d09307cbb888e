/*
 * Keeps upload progress in a local SQLite database through greenDAO, with one table of file
 * records and one of uploaded parts, both matched by organization id and file id. The constructor
 * reports a process mismatch, opens the database and builds a session with no identity scope, so
 * queries do not reuse cached entity instances. getFileInfo and hasPart read, saveFileInfo and
 * savePart write, and each delete method removes matching rows from both tables. File records are
 * written with a plain insert, while parts use insert-or-replace.
 */
package com.cyroro.im.sdk.file.upload;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.upload.dao.DaoMaster;
import com.cyroro.im.sdk.file.upload.dao.DaoSession;
import com.cyroro.im.sdk.file.upload.dao.FileInfoDAO;
import com.cyroro.im.sdk.file.upload.dao.PartInfoDAO;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.List;

public class UploadDAOImpl implements UploadDAO {

    private static final String TAG = "UploadDAO";

    private final SQLiteDatabase database;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private final FileInfoDAO fileInfoDao;
    private final PartInfoDAO partInfoDao;

    public UploadDAOImpl(Context context) {
        // DevOpenHelper is the greenDAO helper that drops and recreates all tables on upgrade;
        // this override makes a downgrade do the same instead of SQLiteOpenHelper's default
        // failure, so stored upload progress is discarded on any version change.
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "tp-sdk-file-upload", null) {
            @Override
            public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
                // Recreate the schema from scratch
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
            }
        };
        // The check only logs and reports and never stops construction, so a process with a
        // different name still gets a working DAO on the same database name.
        checkCurrentProcess(context);
        // Opening runs on the calling thread, and table creation or an upgrade happens here on
        // first use.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        // IdentityScopeType.None means every load builds new entity objects, which is also why the
        // bulk deletes below have no cached entities to detach.
        daoSession = daoMaster.newSession(IdentityScopeType.None);

        fileInfoDao = daoSession.getFileInfoDao();
        partInfoDao = daoSession.getPartInfoDao();
    }

    /**
     * Compares the running process name with the package name, which Android uses as the default
     * process name; a null name from getCurrentProcessName also fails equals and is reported as a
     * wrong process.
     */
    private void checkCurrentProcess(Context context) {
        Context applicationContext = context.getApplicationContext();
        String currentProcess = getCurrentProcessName(applicationContext);
        boolean rightProcess = context.getPackageName().equals(currentProcess);
        if (!rightProcess) {
            TPLog.fail(
                    TAG,
                    "[checkCurrentProcess] wrong process: '%s'", currentProcess
            );
            TPLog.reportException(
                    new IllegalArgumentException(
                            String.format("[checkCurrentProcess] wrong process: '%s'", currentProcess)
                    )
            );
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list; returns null when
     * the activity manager or the list is unavailable, or when no entry has this pid.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public FileInfo getFileInfo(Task.Id taskId) {
        // unique() returns null when no record matches the organization and file id, and greenDAO
        // throws when more than one row matches.
        return fileInfoDao.queryBuilder().where(
                FileInfoDAO.Properties.organizationId.eq(taskId.getOrganizationId()),
                FileInfoDAO.Properties.fileId.eq(taskId.getFileId())
        ).unique();
    }

    @Override
    public void saveFileInfo(FileInfo fileInfo) {
        fileInfoDao.insert(fileInfo);
    }

    @Override
    public boolean hasPart(PartInfo partInfo) {
        // A part counts as stored only when index, offset and byte count all match as well, so a
        // part saved earlier with other boundaries for the same index is treated as missing.
        return partInfoDao.queryBuilder().where(
                PartInfoDAO.Properties.organizationId.eq(partInfo.getTask().getId().getOrganizationId()),
                PartInfoDAO.Properties.fileId.eq(partInfo.getTask().getId().getFileId()),
                PartInfoDAO.Properties.index.eq(partInfo.getIndex()),
                PartInfoDAO.Properties.offset.eq(partInfo.getOffset()),
                PartInfoDAO.Properties.byteCount.eq(partInfo.getByteCount())
        ).count() > 0;
    }

    @Override
    public void savePart(PartInfo partInfo) {
        // A row that conflicts on the table's key is replaced rather than raising an error, so
        // saving the same part twice leaves one row.
        partInfoDao.insertOrReplace(partInfo);
    }

    @Override
    public void deleteTask(Task task) {
        // The file record is deleted first, then all parts of the same organization and file id,
        // as two separate SQL deletes.
        fileInfoDao.queryBuilder().where(
                FileInfoDAO.Properties.organizationId.eq(task.getId().getOrganizationId()),
                FileInfoDAO.Properties.fileId.eq(task.getId().getFileId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();
        partInfoDao.queryBuilder().where(
                PartInfoDAO.Properties.organizationId.eq(task.getId().getOrganizationId()),
                PartInfoDAO.Properties.fileId.eq(task.getId().getFileId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteAll() {
        // Clears both tables for every organization.
        fileInfoDao.deleteAll();
        partInfoDao.deleteAll();
    }

    @Override
    public void deleteByOrganization(int organizationId) {
        // Same two-table delete as deleteTask, matched on organization id alone.
        fileInfoDao.queryBuilder().where(
                FileInfoDAO.Properties.organizationId.eq(organizationId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
        partInfoDao.queryBuilder().where(
                PartInfoDAO.Properties.organizationId.eq(organizationId)
        ).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
