/*
 * Fallback for user updates with no dedicated handler; it only logs the update at debug level and
 * changes nothing.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.log.TPLog;

public class TLUserUpdateCommonHandler<T extends TLUserUpdate> implements UpdateHandler<T> {
    @Override
    public void handle(T update) {
        TPLog.debug("TLUserUpdCommonHandler", "[TLUserUpdCommonHandler] missed real handler: %s", new Object[]{update});
    }
}
