/*
 * Takes the TPState DAO from the session at construction but offers no operations on it.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPStateDao;

public class StateDAOImpl implements StateDAO {
    private final TPStateDao tpStateDao;

    StateDAOImpl(DaoSession daoSession) {
        tpStateDao = daoSession.getTPStateDao();
    }
}
