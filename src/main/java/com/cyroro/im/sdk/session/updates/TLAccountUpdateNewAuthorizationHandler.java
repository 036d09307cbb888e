/*
 * Turns a new-authorization update into a NewAuthorizationEvent on the RxBus. The auth key id,
 * device title and app title are packed into one string, and nothing is written to storage.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewAuthorization;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NewAuthorizationEvent;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLAccountUpdateNewAuthorizationHandler implements UpdateHandler<TLAccountUpdateNewAuthorization> {

    public TLAccountUpdateNewAuthorizationHandler(Lazy<DaoManager> daoManager) {

    }

    @Override
    public void handle(TLAccountUpdateNewAuthorization update) {
        TPLog.verbose("TLAccUpdNewAuthHdlr", "[handle] update: %s", new Object[]{update});

        String authHash = String.valueOf(update.getSession().getAuthKeyId());
        String device = update.getSession().getDeviceTitle() + " : " + update.getSession().getAppTitle();

        // Example: key id 42, device "Pixel" and app "IM" give the message "42 : Pixel : IM".
        RxBus.getInstance().post(new NewAuthorizationEvent(authHash + " : " + device));
    }
}
