/*
 * Fallback handler for account updates of any subtype. It only logs the update at error level as
 * having no dedicated handler.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

public class TLAccountUpdateCommonHandler<T extends TLAccountUpdate> implements UpdateHandler<T> {

    @Override
    public void handle(T update) {
        TPLog.error("TLAccUpdCommonHandler", "[handle] missed real handler: %s", update);
    }
}
