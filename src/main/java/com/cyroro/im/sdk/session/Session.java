/*
 * Declares an Rx-based sender that turns a SessionCall into an Observable of its response, and
 * holds one scheduler shared process-wide.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import rx.Observable;

public interface Session {

    /**
     * Interface fields are implicitly public static final, so this single-thread scheduled
     * executor is created once when the interface initializes and is shared by every user of
     * Session.
     */
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new SessionThreadFactory());

    <Res extends TLType, Req extends TLCall<Res>>
    Observable<Res> send(SessionCall<Res, Req> request);

}
