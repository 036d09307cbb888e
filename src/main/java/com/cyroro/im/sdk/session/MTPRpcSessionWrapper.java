/*
 * Adapts a protocol Session to the MTPSessionWrapper contract by forwarding lifecycle, listener
 * and send calls to the one session given at construction. The send variants differ only in the
 * DeliveryPolicy they pass. Default sends use ACK_ONLY, priority sends use FULL and deferred sends
 * use ACKNOWLEDGED. The organization variants go through sendRequest with the organization's rid
 * and token instead of sendCall. start() connects and stop() closes that same session, and the
 * wrapper keeps no state of its own beyond the reference.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.sdk.protocol.DeliveryPolicy;
import com.cyroro.im.java.sdk.protocol.RpcSession;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.Future;

class MTPRpcSessionWrapper implements MTPSessionWrapper {

    /**
     * The wrapped session that every method delegates to; getServerTime and reportError also treat
     * it as an RpcSession.
     */
    private final com.cyroro.im.java.sdk.protocol.Session session;

    MTPRpcSessionWrapper(com.cyroro.im.java.sdk.protocol.Session session) {
        this.session = session;
        TPLog.debug("MTPRpcSessionWrapper", "<init> rpc: %s", session);
    }

    @Override
    public void stop() {
        TPLog.debug("MTPRpcSessionWrapper", "[stop] rpc: %s, this: %s", session, this);
        session.close();
    }

    @Override
    public void start() {
        TPLog.debug("MTPRpcSessionWrapper", "[start] rpc: %s, this: %s", session, this);
        session.connect();
    }

    @Override
    public long getId() {
        return session.getSessionId();
    }

    @Override
    public long getServerTime() {
        // Requires the wrapped session to be an RpcSession; the unchecked cast throws
        // ClassCastException otherwise, whereas reportError tests the type first.
        return ((RpcSession) session).getServerTime();
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response>> Future<Response> request(Call call, TPCallback<Response> callback, long timeoutMillis) {
        // request is the interface's name for a default send, so it shares sendDefault's ACK_ONLY
        // policy.
        return sendDefault(call, callback, timeoutMillis);
    }

    /**
     * Not declared in MTPSessionWrapper; callers holding the concrete type get the
     * CompletableFuture the session returns rather than a plain Future.
     */
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendDefault(Call call, TPCallback<Response> callback, long timeoutMillis) {
        return session.sendCall(call, callback, DeliveryPolicy.ACK_ONLY, timeoutMillis);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> Future<Response> sendDefaultInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis) {
        // Organization sends hand the rid and token to the session with the call, and the Call
        // type must also be a TLOrganizationRequest.
        return session.sendRequest(organizationRid, organizationToken, call, callback, DeliveryPolicy.ACK_ONLY, timeoutMillis);
    }


    @Override
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendPriority(Call call, TPCallback<Response> callback, long timeoutMillis) {
        return session.sendCall(call, callback, DeliveryPolicy.FULL, timeoutMillis);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendPriorityInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis) {
        return session.sendRequest(organizationRid, organizationToken, call, callback, DeliveryPolicy.FULL, timeoutMillis);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendDeferred(Call call, TPCallback<Response> callback, long timeoutMillis) {
        return session.sendCall(call, callback, DeliveryPolicy.ACKNOWLEDGED, timeoutMillis);
    }

    @Override
    public <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendDeferredInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis) {
        return session.sendRequest(organizationRid, organizationToken, call, callback, DeliveryPolicy.ACKNOWLEDGED, timeoutMillis);
    }

    @Override
    public void addListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener) {
        // A null listener is logged as a failure and dropped, so nothing reaches the session.
        if (listener != null) {
            TPLog.debug("MTPRpcSessionWrapper", "[addListener] listener: %s, rpc: %s", listener, session);
            session.addListener(listener);
        } else {
            TPLog.fail("MTPRpcSessionWrapper", "[addListener] listener is null, rpc: %s", session);
        }
    }

    @Override
    public void removeListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener) {
        // Same null guard as addListener: null is logged and never passed on.
        if (listener != null) {
            TPLog.debug("MTPRpcSessionWrapper", "[removeListener] listener: %s", listener, session);
            session.removeListener(listener);
        } else {
            TPLog.fail("MTPRpcSessionWrapper", "[removeListener] listener is null, rpc: %s", session);
        }
    }

    @Override
    public void reportError(Exception e) {
        // Errors are forwarded only to RpcSession instances; for any other session type the call
        // does nothing and logs nothing.
        if (session instanceof RpcSession) {
            TPLog.debug("MTPRpcSessionWrapper", "[onError] exception: %s, rpc: %s, this: %s", e, session, this);
            ((RpcSession) session).onError(e);
        }
    }

}
