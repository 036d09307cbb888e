/*
 * Session that forwards each send call, unchanged, to the SessionExt it was built with, and adds
 * no behaviour of its own.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import rx.Observable;

public class AccountSessionImp implements Session {

    /**
     * Every request goes through this delegate.
     */
    private final SessionExt sessionExt;

    public AccountSessionImp(SessionExt sessionExt) {
        this.sessionExt = sessionExt;
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res>> Observable<Res> send(SessionCall<Res, Req> call) {
        return sessionExt.send(call);
    }

}
