/*
 * Applies a contact edit. The user's first and last name for the organization are stored through
 * the DAO manager, and when that call returns a user, a UserUpdatedEvent is posted with it.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditContact;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateEditContactHandler implements UpdateHandler<TLUserUpdateEditContact> {

    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateEditContactHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateEditContact update) {
        TPLog.verbose("TLUserUpdEditCntHdlr", "[handle] update: %s", new Object[]{update});

        Integer organizationId = update.getOrganizationId();
        Integer userId = update.getUserId();
        String firstName = update.getFirstName();
        String lastName = update.getLastName();
        User changedUser = daoManager.get().putUserWithDetails(organizationId, userId, firstName, lastName);
        // putUserWithDetails returns either the changed user or null, and a null result means
        // listeners are not notified.
        if (changedUser != null) {
            UserUpdatedEvent event = new UserUpdatedEvent(changedUser);
            RxBus.getInstance().post(event);
        }
    }

}
