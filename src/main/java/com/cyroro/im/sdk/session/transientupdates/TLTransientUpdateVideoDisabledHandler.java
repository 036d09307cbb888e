/*
 * Forwards a call's video-disabled state to the registered CallListener as a CallVideoDisabled. It
 * carries only the call id and the disabled flag from the update, with no user lookup. While no
 * listener is set, the update is logged and dropped.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateVideoDisabled;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.model.CallVideoDisabled;
import com.cyroro.im.sdk.dao.DaoManager;

import dagger.Lazy;

public class TLTransientUpdateVideoDisabledHandler implements
        TransientUpdateHandler<TLTransientUpdateVideoDisabled> {

    private final Lazy<DaoManager> daoManager;

    private CallListener listener;

    public TLTransientUpdateVideoDisabledHandler(final Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(final TLTransientUpdateVideoDisabled update) {
        TPLog.verbose("TLTrnUpdVideoOffHdlr", "[handle] update: %s", update);

        // The listener receives the call id and disabled flag exactly as they arrive, so it must
        // match them to an existing call.
        if (listener != null) {
            listener.onVideoDisabled(new CallVideoDisabled(
                    update.getCallId(),
                    update.getDisabled()));
        }
    }

    public void setListener(final CallListener listener) {
        this.listener = listener;
    }
}
