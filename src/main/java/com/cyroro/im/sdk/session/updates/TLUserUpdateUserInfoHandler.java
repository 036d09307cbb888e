/*
 * Stores updated profile data for one user. UserInfoUtil.createUserInfo turns the update's info
 * into a TPUserInfo, which is saved through DaoManager.createUser; when that returns a user, a
 * UserUpdatedEvent carrying the TPUserInfo is posted. Updates with no organization id, or carrying
 * TLUserInfoEmpty, are logged as errors and dropped before anything is written.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.TPUserInfo;
import com.cyroro.im.java.tl.api.models.TLUserInfo;
import com.cyroro.im.java.tl.api.models.TLUserInfoEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserInfo;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.UserInfoUtil;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateUserInfoHandler implements UpdateHandler<TLUserUpdateUserInfo> {

  private final Lazy<DaoManager> daoManager;

  public TLUserUpdateUserInfoHandler(Lazy<DaoManager> daoManager) {
    this.daoManager = daoManager;
  }

  @Override
  public void handle(TLUserUpdateUserInfo updateUserInfo) {
    TPLog.verbose("TLUserUpdUserInfoHdlr", "[handle] update: %s", updateUserInfo);
    Integer organizationId = updateUserInfo.getOrganizationId();
    if (organizationId == null) {
      TPLog.error("TLUserUpdUserInfoHdlr", "[handle] no organizationId: %s", updateUserInfo);
      return;
    }
    Integer userId = updateUserInfo.getUserId();
    TLUserInfo userInfo = updateUserInfo.getInfo();
    // An empty info placeholder has nothing to store, so handling ends here; userId is not checked
    // and is passed on as it is.
    if (userInfo instanceof TLUserInfoEmpty) {
      TPLog.error("TLUserUpdUserInfoHdlr", "[handle] empty userInfo: %s", updateUserInfo);
      return;
    }
    TPUserInfo tpUserInfo = UserInfoUtil.createUserInfo(organizationId, userId, userInfo);
    // organizationId is unboxed here; updates without one were skipped above.
    User user = daoManager.get().createUser(organizationId.intValue(), tpUserInfo);
    if (user != null) {
      RxBus.getInstance().post(new UserUpdatedEvent(user, tpUserInfo));
    }
  }

}
