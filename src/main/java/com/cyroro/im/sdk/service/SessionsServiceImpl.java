/*
 * Sends session-management requests over the Session and adapts the replies. Listing active
 * sessions converts them through ActiveSessionFactory and sorts them, while terminating one
 * session or resetting authorizations reduces the empty reply to None.EMPTY. Every request goes
 * through execute, which wraps the call in SessionCall.ofWithAck and logs failures. Each result is
 * moved onto the injected scheduler before it is mapped.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.auth.TLActiveSessions;
import com.cyroro.im.java.tl.api.requests.auth.TLGetActiveSessions;
import com.cyroro.im.java.tl.api.requests.auth.TLResetAuthorizations;
import com.cyroro.im.java.tl.api.requests.auth.TLTerminateSession;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.sdk.model.ActiveSession;
import com.cyroro.im.sdk.model.factory.ActiveSessionFactory;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionCall;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class SessionsServiceImpl implements SessionsService {
    private final Session session;

    private static final String LOG_TAG = "SessionsService";
    private final Scheduler scheduler;

    public SessionsServiceImpl(Session session, Scheduler scheduler) {
        this.session = session;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<List<ActiveSession>> getActiveSessions() {
        return execute(new TLGetActiveSessions())
                .observeOn(scheduler)
                .map(TLActiveSessions::getSessions)
                .map(ActiveSessionFactory::createList)
                .doOnNext(Collections::sort);
    }

    @Override
    public Observable<None> terminateSession(ActiveSession session) {
        // Here session is the ActiveSession parameter, which shadows the field; execute still
        // sends through the Session field.
        return execute(new TLTerminateSession(session.getId()))
                .observeOn(scheduler)
                .map(SessionsServiceImpl::onSessionTerminated);
    }

    static None onSessionTerminated(TPLVoidz tpVoid) {
        return None.EMPTY;
    }

    @Override
    public Observable<None> resetAuthorizations() {
        return execute(new TLResetAuthorizations())
                .observeOn(scheduler)
                .map(SessionsServiceImpl::onAuthorizationsReset);
    }

    static None onAuthorizationsReset(TPLVoidz tpVoid) {
        return None.EMPTY;
    }

    public <Res extends TLType, Req extends TLCall<Res>> Observable<Res> execute(Req call) {
        return session.send(SessionCall.ofWithAck(call))
                .doOnError(e -> logCallError(call, e))
                .onErrorResumeNext(e -> Observable.<Res>error(e));
    }

    static void logCallError(TLCall call, Throwable e) {
        TPLog.error(LOG_TAG, "[post] %s, failed: %s", call, e);
    }
}
