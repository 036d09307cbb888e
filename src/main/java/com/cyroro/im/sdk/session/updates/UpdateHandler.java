/*
 * Contract for handlers that each apply one kind of TLUpdate to local state.
 */
package com.cyroro.im.sdk.session.updates;

import com.cyroro.im.java.tl.api.models.updates.TLUpdate;

public interface UpdateHandler<T extends TLUpdate> {
    void handle(T update);
}
