/*
 * Forwards a remote ICE candidate update for a call to the registered CallListener as a
 * CallRemoteIce. The sender is resolved from organization and user rids through the DaoManager.
 * The call id and message string are copied through unchanged.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateCandidate;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallRemoteIce;
import com.cyroro.im.sdk.dao.DaoManager;

import dagger.Lazy;

public class TLTransientUpdateCandidateHandler implements
        TransientUpdateHandler<TLTransientUpdateCandidate> {

    private final Lazy<DaoManager> daoManager;

    /**
     * Null until setListener is called, and while it is null candidates are dropped after logging.
     * A candidate that arrives before a listener is registered is not buffered.
     */
    private CallListener listener;

    public TLTransientUpdateCandidateHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateCandidate update) {
        TPLog.verbose("TLTrnUpdCandidateHdlr", "[handle] update: %s", update);

        // The user is looked up before the listener check, and a null result is passed into
        // CallRemoteIce as is.
        final User user = daoManager.get().getUsersDao()
                .getByRid(update.getOrganizationId(), update.getUserId());

        if (listener != null) {
            listener.onRemoteIce(new CallRemoteIce(
                    user,
                    update.getCallId(),
                    update.getMessage()));
        }
    }

    public void setListener(final CallListener listener) {
        this.listener = listener;
    }
}
