/*
 * Keeps TURN server entries in a greenDAO table, matched by URL. Saving a server updates the row
 * with the same URL or inserts a new one, and rows can be listed, filtered to enabled ones or
 * deleted by URL. All queries are built once in the constructor with placeholder values. Each call
 * re-binds them on the per-thread copy from forCurrentThread, so threads do not share parameter
 * values.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPTurnInfo;
import com.cyroro.im.db.TPTurnInfoDao;
import com.cyroro.im.model.settings.TurnInfo;
import com.cyroro.im.sdk.dao.util.TurnInfoUtil;

import de.greenrobot.dao.query.AbstractDeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.TPQueryBuilder;

import java.util.List;

public class TurnInfoDAOImpl implements TurnInfoDAO {
  private final DaoSession session;

  private final AbstractDeleteQuery<TPTurnInfo> deleteByUrlQuery;
  private final Query<TPTurnInfo> allQuery;
  private final Query<TPTurnInfo> enabledQuery;
  private final Query<TPTurnInfo> byUrlQuery;

  public TurnInfoDAOImpl(DaoSession session) {
    this.session = session;

    TPTurnInfoDao turnInfoDao = session.getTPTurnInfoDao();
    deleteByUrlQuery = TPQueryBuilder.create(session.getTPTurnInfoDao())
        .where(TPTurnInfoDao.Properties.Url.eq((Object) null)).buildDelete();
    allQuery = turnInfoDao.queryBuilder().build();
    // Enabled is compared with 1, so getEnabled returns only rows whose flag is stored as 1.
    enabledQuery = turnInfoDao.queryBuilder()
        .where(TPTurnInfoDao.Properties.Enabled.eq(1)).build();
    byUrlQuery = turnInfoDao.queryBuilder()
        .where(TPTurnInfoDao.Properties.Url.eq((Object) null)).build();
  }

  @Override
  public void deleteByUrl(String url) {
    AbstractDeleteQuery<TPTurnInfo> query = deleteByUrlQuery.forCurrentThread();
    query.setParameter(0, url);
    // Rows already loaded into the session stay in memory after the delete.
    query.executeDeleteWithoutDetachingEntities();
  }

  @Override
  public TurnInfo saveTurnInfo(TurnInfo turnInfo) {
    if (turnInfo == null) {
      return null;
    }

    // A null URL, or a URL with no row, goes to the insert branch; unique() throws if two rows
    // share the URL.
    TPTurnInfo data = (TPTurnInfo) findByUrl(turnInfo.getUrl());
    if (data != null) {
      TurnInfoUtil.copyTurnInfo(data, turnInfo);
      session.getTPTurnInfoDao().update(data);
    } else {
      data = new TPTurnInfo();
      TurnInfoUtil.copyTurnInfo(data, turnInfo);
      session.getTPTurnInfoDao().insert(data);
    }
    // Returns the stored TPTurnInfo row, not the argument passed in.
    return data;
  }

  public TurnInfo findByUrl(String url) {
    if (url == null) {
      return null;
    }
    Query<TPTurnInfo> query = byUrlQuery.forCurrentThread();
    query.setParameter(0, url);
    return query.unique();
  }

  @Override
  public List<TurnInfo> getAll() {
    return (List) allQuery.forCurrentThread().list();
  }

  @Override
  public List<TurnInfo> getEnabled() {
    return (List) enabledQuery.forCurrentThread().list();
  }
}
