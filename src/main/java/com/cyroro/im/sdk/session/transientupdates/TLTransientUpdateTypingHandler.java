/*
 * Delivers typing and other chat-action notifications to the registered TypingListener. The
 * update's peer is resolved through the DaoManager, and only a SinglePeer is accepted. The acting
 * user is looked up by rid, and the TL action is mapped with MessageActionUtil.toActionType.
 * Updates with a non-single peer, a null action or a null date are logged and skipped.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLSendMessageAction;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateTyping;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.typing.TypingListener;

import dagger.Lazy;

public class TLTransientUpdateTypingHandler implements
        TransientUpdateHandler<TLTransientUpdateTyping> {

    private final Lazy<DaoManager> daoManager;

    private TypingListener listener;

    public TLTransientUpdateTypingHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateTyping update) {
        TPLog.verbose("TLTrnUpdTypingHdlr", "[handle] update: %s", update);

        final int orgRid = update.getOrganizationId();
        final TLSendMessageAction tlAction = update.getAction();
        final TLPeer tlPeer = update.getPeer();
        final int userId = update.getUserId();
        // Kept as a boxed Integer so that a missing date can be detected below before it is passed
        // to the listener.
        Integer time = update.getDate();

        // The TL peer is first converted to a rid with PeerUtil, and that rid is then resolved
        // within the organization. A null result also fails the instanceof test and takes the skip
        // path.
        final Peer peer = daoManager.get().getPeerByRid(orgRid, PeerUtil.toPeerRid(tlPeer));
        if (!(peer instanceof SinglePeer)) {
            TPLog.fail("TLTrnUpdTypingHdlr", "[handle] skip; peer is not a singlePeer: %s", peer);
            return;
        }

        final SinglePeer singlePeer = (SinglePeer) peer;

        // The user lookup happens before the action and date check, and its result may be null
        // when passed to the listener.
        final User user = daoManager.get().getUsersDao().getByRid(orgRid, userId);

        // Both values are required. Skipping here ensures the listener never receives a null
        // action or time.
        if (tlAction == null || time == null) {
            TPLog.error("TLTrnUpdTypingHdlr", "[handle] skip; tlAction: %s, time: %s", tlAction, time);
            return;
        }

        if (listener != null) {
            // An action type that MessageActionUtil does not recognise reaches the listener as
            // NONE rather than being dropped.
            listener.onTypingAction(
                    singlePeer,
                    user,
                    MessageActionUtil.toActionType(tlAction),
                    time);
        }
    }

    public void setListener(final TypingListener listener) {
        this.listener = listener;
    }
}
