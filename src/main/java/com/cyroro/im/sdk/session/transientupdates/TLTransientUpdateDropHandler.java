/*
 * Converts a call-drop transient update into a CallDrop and delivers it to the registered
 * CallListener. The update supplies the dropping user's rid, the call id, a date in seconds and a
 * TL drop reason. The user is resolved through the DaoManager, the date is converted with
 * MessageUtil.secondsToDate, and the reason is mapped to the SDK DropReason enum. If the user is
 * missing, the update is only logged.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.calls.TLDropReason;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonBusy;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonCancel;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonFailure;
import com.cyroro.im.java.tl.api.models.calls.TLDropReasonTimeout;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateDrop;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallDrop;
import com.cyroro.im.sdk.call.model.DropReason;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.MessageUtil;

import dagger.Lazy;

import java.util.Date;

public class TLTransientUpdateDropHandler implements TransientUpdateHandler<TLTransientUpdateDrop> {

    private final Lazy<DaoManager> daoManager;

    /**
     * Null until setListener is called; while it is null no CallDrop is built.
     */
    private CallListener listener;

    public TLTransientUpdateDropHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateDrop update) {
        TPLog.verbose("TLTrnUpdDropHdlr", "[handle] update: %s", update);

        final User user = daoManager.get().getUsersDao().getByRid(update.getOrganizationId(),
                update.getUserId());

        // A missing user ends handling with a failure log, so the listener never receives a
        // CallDrop with a null user.
        if (user == null) {
            TPLog.fail("TLTrnUpdDropHdlr", "[handle] no user found: %s", update);
        } else {
            final Date dropDate = MessageUtil.secondsToDate(update.getDate());
            if (listener != null) {
                // toDropReason runs only inside this branch. An unrecognised reason therefore
                // throws only when a listener is registered and the user exists.
                listener.onCallDrop(new CallDrop(
                        user,
                        update.getCallId(),
                        dropDate,
                        toDropReason(update.getReason())));
            }
        }
    }

    public void setListener(final CallListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the four known TL reason subclasses one to one. Any other reason, including null,
     * throws IllegalArgumentException, which propagates out of handle.
     */
    private DropReason toDropReason(final TLDropReason reason) {
        // The initial null is never returned, because every path either assigns a value or throws.
        DropReason dropReason = null;

        if (reason instanceof TLDropReasonBusy) {
            dropReason = DropReason.BUSY;
        } else if (reason instanceof TLDropReasonCancel) {
            dropReason = DropReason.CANCEL;
        } else if (reason instanceof TLDropReasonFailure) {
            dropReason = DropReason.FAILURE;
        } else if (reason instanceof TLDropReasonTimeout) {
            dropReason = DropReason.TIMEOUT;
        } else {
            throw new IllegalArgumentException("Unexpected reason: " + reason);
        }

        return dropReason;
    }
}
