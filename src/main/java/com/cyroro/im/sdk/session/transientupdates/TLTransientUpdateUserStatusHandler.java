/*
 * Applies a server-pushed presence change to a stored user and announces it on the RxBus. The user
 * rid and TL status come from the update and are passed, with the organization id, to the users
 * DAO's updateStatus. The user returned by that call is wrapped in a UserUpdatedEvent. An update
 * without a user rid or status is ignored without logging.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.TLUserStatus;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateUserStatus;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLTransientUpdateUserStatusHandler implements TransientUpdateHandler<TLTransientUpdateUserStatus> {

    private final Lazy<DaoManager> daoManager;

    public TLTransientUpdateUserStatusHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateUserStatus update) {
        TPLog.verbose("TLTrnUpdUserStatusHdlr", "[handle] update: %s", update);

        Integer userRid = update.getUserId();
        TLUserStatus tlUserStatus = update.getStatus();

        // Returns silently here, unlike other handlers that log a skip, so an incomplete update
        // leaves no trace beyond the verbose log above.
        if (userRid == null || tlUserStatus == null) {
            return;
        }

        User user = daoManager.get()
                .getUsersDao()
                .updateStatus(update.getOrganizationId(), userRid, tlUserStatus);

        TPLog.debug("TLTrnUpdUserStatusHdlr", "[handle] user: %s", user);

        // updateStatus may return null, for example when no matching user exists. In that case no
        // event is posted.
        if (user != null) {
            final UserUpdatedEvent event = new UserUpdatedEvent(user);
            RxBus.getInstance().post(event);
        }
    }
}
