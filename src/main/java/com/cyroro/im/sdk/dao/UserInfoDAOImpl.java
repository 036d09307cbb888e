/*
 * Saves and loads per-organization user info rows. Each row is matched by org rid and user rid
 * through one prebuilt query whose two parameters are re-bound on every call.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPUserInfo;
import com.cyroro.im.db.TPUserInfoDao;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.sdk.dao.util.UserInfoUtil;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

public class UserInfoDAOImpl implements UserInfoDAO {
  private final DaoSession session;

  private final Query<TPUserInfo> userQuery;

  public UserInfoDAOImpl(DaoSession session) {
    this.session = session;

    userQuery = session.getTPUserInfoDao().queryBuilder()
        .where(TPUserInfoDao.Properties.OrgRid.eq((Object) null),
            new WhereCondition[]{TPUserInfoDao.Properties.UserRid.eq((Object) null)}).build();
  }

  @Override
  public UserInfo saveUserInfo(UserInfo userInfo) {
    if (userInfo == null) {
      return null;
    }

    // findByOrgAndUser throws for org rid 0 or -1, so saving such info fails instead of inserting.
    TPUserInfo data = findByOrgAndUser(userInfo.getOrgRid(), userInfo.getUserRid());

    if (data != null) {
      UserInfoUtil.copyUserInfo(data, userInfo);
      session.getTPUserInfoDao().update(data);
    } else {
      data = new TPUserInfo();
      UserInfoUtil.copyUserInfo(data, userInfo);
      session.getTPUserInfoDao().insert(data);
    }

    return data;
  }

  @Override
  public UserInfo getByUserAndOrg(int userRid, int orgRid) {
    // The arguments are swapped into the org-first order that findByOrgAndUser expects.
    return findByOrgAndUser(orgRid, userRid);
  }

  private TPUserInfo findByOrgAndUser(int orgRid, int userRid) {
    if (orgRid == 0 || orgRid == -1) {
      throw new IllegalArgumentException("Invalid orgRid: " + orgRid);
    }
    // A negative user rid returns null without querying, so saving such info always inserts a new
    // row.
    if (userRid < 0) {
      return null;
    }
    Query<TPUserInfo> query = userQuery.forCurrentThread();
    query.setParameter(0, orgRid);
    query.setParameter(1, userRid);
    return query.unique();
  }
}
