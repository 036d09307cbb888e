/*
 * Declares the contract used to drive one underlying protocol session. It covers start and stop,
 * the session id and server time, and sends at three delivery levels, each in a plain form and an
 * organization form. It also covers listener registration and error reporting. Organization sends
 * take the organization's rid and token alongside a call that must be a TLOrganizationRequest.
 * Every send takes a callback and a timeout in milliseconds and returns a future for the typed
 * response.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import java.util.concurrent.Future;

public interface MTPSessionWrapper {

    void stop();

    void start();

    long getId();

    /**
     * Server time in milliseconds, as the wrapped session keeps it in step with the server.
     */
    long getServerTime();

    <Response extends TLType, Call extends TLCall<Response>> Future<Response> request(Call call, TPCallback<Response> callback, long timeoutMillis);

    <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> Future<Response> sendDefaultInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis);

    <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendPriority(Call call, TPCallback<Response> callback, long timeoutMillis);

    <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendPriorityInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis);

    <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendDeferred(Call call, TPCallback<Response> callback, long timeoutMillis);

    <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendDeferredInOrganization(int organizationRid, String organizationToken, Call call, TPCallback<Response> callback, long timeoutMillis);


    void addListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener);

    void removeListener(com.cyroro.im.java.sdk.protocol.Session.Listener listener);

    /**
     * Hands an exception to the underlying session; MTPRpcSessionWrapper does so only when that
     * session is an RpcSession.
     */
    void reportError(Exception e);

}
