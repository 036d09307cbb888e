/*
 * Holds one session's FileInfoDAO and PartInfoDAO. Each is built from its own copy of the master's
 * config, so the chosen identity scope belongs to this session alone. Entities are registered by
 * class so that session.getDao(FileInfo.class), which PartInfoDAO calls, finds the file DAO.
 */
package com.cyroro.im.sdk.file.download.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.sdk.file.model.FileInfo;
import com.cyroro.im.sdk.file.model.PartInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileInfoConfig;
    private final DaoConfig partInfoConfig;

    private final FileInfoDAO fileInfoDao;
    private final PartInfoDAO partInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line out of the shared config map and
        // out of other sessions. get returns null for an unregistered class, and the clone call
        // then throws.
        fileInfoConfig = daoConfigMap.get(FileInfoDAO.class).clone();
        fileInfoConfig.initIdentityScope(type);

        partInfoConfig = daoConfigMap.get(PartInfoDAO.class).clone();
        partInfoConfig.initIdentityScope(type);

        fileInfoDao = new FileInfoDAO(fileInfoConfig, this);
        partInfoDao = new PartInfoDAO(partInfoConfig, this);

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
