/*
 * Contract for handlers that each process one transient update type T through a single handle
 * call.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdate;

public interface TransientUpdateHandler<T extends TLTransientUpdate> {

    void handle(T update);
}
