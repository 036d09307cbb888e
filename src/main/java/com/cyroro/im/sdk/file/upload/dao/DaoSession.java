/*
 * Holds one FileInfoDAO and one PartInfoDAO that share a database and an identity scope, and lets
 * any DAO in the session find the others by entity class.
 */
package com.cyroro.im.sdk.file.upload.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileInfoDaoConfig;
    private final DaoConfig partInfoDaoConfig;

    private final FileInfoDAO fileInfoDao;
    private final PartInfoDAO partInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session gets its own identity scope instead of sharing one with other
        // sessions built from the same master.
        fileInfoDaoConfig = daoConfigMap.get(FileInfoDAO.class).clone();
        fileInfoDaoConfig.initIdentityScope(type);

        partInfoDaoConfig = daoConfigMap.get(PartInfoDAO.class).clone();
        partInfoDaoConfig.initIdentityScope(type);

        fileInfoDao = new FileInfoDAO(fileInfoDaoConfig, this);
        partInfoDao = new PartInfoDAO(partInfoDaoConfig, this);

        // Registering by entity class is what lets PartInfoDAO reach the file DAO through
        // session.getDao(FileInfo.class).
        registerDao(FileInfo.class, fileInfoDao);
        registerDao(PartInfo.class, partInfoDao);
    }

    public FileInfoDAO getFileInfoDao() {
        return fileInfoDao;
    }

    public PartInfoDAO getPartInfoDao() {
        return partInfoDao;
    }

}
