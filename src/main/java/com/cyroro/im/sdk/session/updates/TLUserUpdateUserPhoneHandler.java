/*
 * Records a changed phone number for one user in an organization. When the organization id, user
 * id and phone are all present, it updates the stored phone through the users DAO and posts
 * UserUpdatedEvent for the user returned.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhone;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateUserPhoneHandler implements UpdateHandler<TLUserUpdateUserPhone> {

  private Lazy<DaoManager> daoManager;

  public TLUserUpdateUserPhoneHandler(Lazy<DaoManager> daoManager) {
    this.daoManager = daoManager;

  }

  @Override
  public void handle(TLUserUpdateUserPhone userUpdPhone) {
    TPLog.verbose("TLUserUpdUserPhoneHdlr", "[handle] update: %s", userUpdPhone);
    Integer organization_id = userUpdPhone.getOrganizationId();
    Integer user_id = userUpdPhone.getUserId();
    String phone = userUpdPhone.getPhone();// may be null
    // If any of the three is null, the update is dropped with only the verbose log above.
    if (organization_id != null && user_id != null && phone != null) {

      User user = daoManager.get().getUsersDao().updatePhone(organization_id.intValue(), user_id, phone);
      if (user != null) {
        UserUpdatedEvent userUpdatedEvent = new UserUpdatedEvent(user);
        RxBus.getInstance().post(userUpdatedEvent);
      }
    }
  }
}
