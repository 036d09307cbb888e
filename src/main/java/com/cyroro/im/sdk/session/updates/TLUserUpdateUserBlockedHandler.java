/*
 * Applies a block or unblock of one user in an organization. After checking that the organization
 * id, user id and blocked flag are all present, it writes the flag through the users DAO and posts
 * UserUpdatedEvent with the user the DAO returns.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserBlocked;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateUserBlockedHandler implements UpdateHandler<TLUserUpdateUserBlocked> {

  private Lazy<DaoManager> daoManager;

  public TLUserUpdateUserBlockedHandler(Lazy<DaoManager> daoManager) {
    this.daoManager = daoManager;
  }

  @Override
  public void handle(TLUserUpdateUserBlocked userBlocked) {
    TPLog.verbose("TLUserUpdUsrBlockedHdlr", "[handle] update: %s", userBlocked);
    Integer organization_id = userBlocked.getOrganizationId();
    Integer user_id = userBlocked.getUserId();
    Boolean blocked = userBlocked.getBlocked();// may be null

    // If any field is missing, the update is skipped with a debug log and nothing is written,
    // since updateBlocked needs all three.
    if (organization_id == null || user_id == null || blocked == null) {
      TPLog.debug("TLUserUpdUsrBlockedHdlr", "[handle] skip; %s", userBlocked);
      return;
    }

    TPLog.debug("TLUserUpdUsrBlockedHdlr", "[handle] update: %s", userBlocked);
    User user = daoManager.get().getUsersDao().updateBlocked(organization_id, user_id, blocked);
    if (user != null) {
      RxBus.getInstance().post(new UserUpdatedEvent(user));
    }
  }
}
