/*
 * Applies an alias update to a user. The peer is converted to a peer rid, and only a user peer is
 * handled: the alias is stored through the DAO manager and a UserUpdatedEvent is posted with the
 * returned user. Other peer kinds are dropped without logging.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateAlias;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLUserUpdateAliasHandler implements UpdateHandler<TLUserUpdateAlias> {
    private final Lazy<DaoManager> daoManager;

    public TLUserUpdateAliasHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLUserUpdateAlias update) {
        TPLog.verbose("TLUserUpdAliasHdlr", "[handle] update: %s", new Object[]{update});

        Integer organizationId = update.getOrganizationId();
        TPPeerRid peerRid = PeerUtil.toPeerRid(update.getPeer());
        String alias = update.getAlias();

        if (peerRid instanceof UserRid) {
            UserRid uid = (UserRid) peerRid;
            User changedUser = daoManager.get().putUser(organizationId, uid.getUserRid(), alias);
            // A null result from putUser means no event is posted.
            if (changedUser != null) {
                UserUpdatedEvent event = new UserUpdatedEvent(changedUser);
                RxBus.getInstance().post(event);
            }
        }
    }
}
