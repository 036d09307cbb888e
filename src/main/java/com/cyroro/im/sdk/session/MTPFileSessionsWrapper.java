/*
 * Presents a set of file protocol sessions as one MTPSessionWrapper. Each send asks the RoundRobin
 * for its next session and sends through that session alone. start, stop, listener changes and
 * error reports instead go to every session. The send methods differ only in delivery policy:
 * urgent and default-organization sends use ACK_ONLY, priority uses FULL and deferred uses
 * ACKNOWLEDGED. The organization variants pass the organization id and rid to sendRequest instead
 * of calling sendCall.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.api.v2.util.RoundRobin;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.FileSession;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.Future;

class MTPFileSessionsWrapper implements MTPSessionWrapper {

    private RoundRobin<com.cyroro.im.java.sdk.protocol.Session> sessions;

    @Override
    public Future request(TLCall call, TPCallback callback, long timeout) {
        return sendUrgent(call, callback, timeout);
    }

    MTPFileSessionsWrapper(RoundRobin<com.cyroro.im.java.sdk.protocol.Session> sessions) {
        this.sessions = sessions;
        // sessions.getAll() is read here, so a null RoundRobin fails at construction with a
        // NullPointerException.
        TPLog.error("MTPFileSessionsWrapper", "<init> files[%s]: %s", sessions.getAll().length, sessions.getAll());
    }


    @Override
    public void stop() {
        // Closes every session, not only those that carried sends.
        for (com.cyroro.im.java.sdk.protocol.Session session : sessions.getAll()) {
            TPLog.error("MTPFileSessionsWrapper", "[stop] file: %s, this: %s", session, this);
            session.close();
        }
    }

    @Override
    public void start() {
        // Calls connect on every session, mirroring stop.
        for (com.cyroro.im.java.sdk.protocol.Session session : sessions.getAll()) {
            TPLog.error("MTPFileSessionsWrapper", "[start] file: %s, this: %s", session, this);
            session.connect();
        }
    }

    /**
     * Returns 0 for every instance of this wrapper.
     */
    @Override
    public long getId() {
        return 0;
    }

    /**
     * Every file session keeps the same server clock, so the first one answers.
     */
    @Override
    public long getServerTime() {
        // Needs at least one session, and the first must be a FileSession; an empty set throws
        // ArrayIndexOutOfBoundsException and any other session type throws ClassCastException.
        return ((FileSession) sessions.getAll()[0]).getServerTime();
    }

    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendUrgent(Call call,
                                                                                                           TPCallback<Response> callback,
                                                                                                           long timeout) {
        // Each call takes one session from sessions.next(), and that session alone sends the call
        // with ACK_ONLY delivery.
        return sessions.next().sendCall(call, callback, DeliveryPolicy.ACK_ONLY, timeout);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> Future<Response> sendDefaultInOrganization(int organizationId, String organizationRid, Call payload, TPCallback<Response> callback, long timeout) {
        // Uses ACK_ONLY like the urgent path, but routes through sendRequest with the organization
        // id and rid.
        return sessions.next().sendRequest(organizationId, organizationRid, payload, callback, DeliveryPolicy.ACK_ONLY, timeout);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendPriority(Call call, TPCallback<Response> callback,
                                                                                                           long timeout) {
        // FULL delivery; otherwise the same as sendUrgent.
        return sessions.next().sendCall(call, callback, DeliveryPolicy.FULL, timeout);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response>
    sendPriorityInOrganization(int organizationId, String organizationRid, Call call, TPCallback<Response> callback, long timeout) {
        // FULL delivery through sendRequest with the organization id and rid.
        return sessions.next().sendRequest(organizationId, organizationRid, call, callback, DeliveryPolicy.FULL, timeout);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendDeferred(Call call,
                                                                                                        TPCallback<Response> callback,
                                                                                                        long timeout) {
        // ACKNOWLEDGED delivery; otherwise the same as sendUrgent.
        return sessions.next().sendCall(call, callback, DeliveryPolicy.ACKNOWLEDGED, timeout);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendDeferredInOrganization(int organizationId, String organizationRid, Call call, TPCallback<Response> callback, long timeout) {
        // ACKNOWLEDGED delivery through sendRequest with the organization id and rid.
        return sessions.next().sendRequest(organizationId, organizationRid, call, callback, DeliveryPolicy.ACKNOWLEDGED, timeout);
    }


    @Override
    public void addListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener) {

        // A null listener is never registered; the null check runs inside the loop, so one null
        // call writes one failure line per session.
        for (com.cyroro.im.java.sdk.protocol.Session session : sessions.getAll()) {
            if (listener != null) {
                TPLog.error("MTPFileSessionsWrapper", "[addListener] listener: %s, file: %s", listener, session);
                session.addListener(listener);
            } else {
                TPLog.fail("MTPFileSessionsWrapper", "[addListener] listener is null, file: %s", session);
            }
        }

    }

    @Override
    public void removeListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener) {
        // Same per-session handling as addListener: a null listener is skipped and logged once for
        // each session.
        for (com.cyroro.im.java.sdk.protocol.Session session : sessions.getAll()) {
            if (listener != null) {
                TPLog.error("MTPFileSessionsWrapper", "[removeListener] listener: %s, file: %s", listener, session);
                session.removeListener(listener);
            } else {
                TPLog.fail("MTPFileSessionsWrapper", "[removeListener] listener is null, file: %s", session);
            }
        }
    }

    @Override
    public void reportError(Exception e) {
        // Only sessions that are FileSession instances receive the error; any other session in the
        // set is skipped without a log line.
        for (com.cyroro.im.java.sdk.protocol.Session session : sessions.getAll()) {
            if (session instanceof FileSession) {
                TPLog.error("MTPFileSessionsWrapper", "[onError] exception: %s, file: %s, this: %s", e, session, this);

                ((FileSession) session).onError(e);
            }
        }
    }
}
