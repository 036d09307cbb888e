/*
 * Turns a call-answer transient update into a CallAnswer and delivers it to the registered
 * CallListener. The answering user is resolved from the organization and user rids through the
 * lazily obtained DaoManager. The call id, audio-only flag and message text are copied unchanged
 * from the update.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateAnswer;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallAnswer;
import com.cyroro.im.sdk.dao.DaoManager;

import dagger.Lazy;

public class TLTransientUpdateAnswerHandler implements
        TransientUpdateHandler<TLTransientUpdateAnswer> {

    private final Lazy<DaoManager> daoManager;

    /**
     * Stays null until setListener is called. While it is null, updates are logged and the user is
     * looked up, but nothing is delivered.
     */
    private CallListener listener;

    public TLTransientUpdateAnswerHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateAnswer update) {
        TPLog.verbose("TLTrnUpdAnswerHdlr", "[handle] update: %s", update);

        // The Lazy is resolved on every call. Whatever the users DAO returns, including null, is
        // placed into the CallAnswer, because this handler does not check for a missing user.
        final User user = daoManager.get().getUsersDao()
                .getByRid(update.getOrganizationId(), update.getUserId());

        if (listener != null) {
            listener.onCallAnswer(new CallAnswer(
                    user,
                    update.getCallId(),
                    update.getAudioOnly(),
                    update.getMessage()));
        }
    }

    public void setListener(final CallListener listener) {
        this.listener = listener;
    }
}
