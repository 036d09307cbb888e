package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import rx.Observable;

/**
 * Observable-based front end. Each send returns an Observable that carries either the response or
 * the error, instead of a future plus callback.
 */
public interface SessionExt {

    /**
     * Sends session call
     * @param call SessionCall to send
     * @param <Res> Response type expected
     * @param <Req> SessionCall request type
     * @return Response or error
     */
    <Res extends TLType, Req extends TLCall<Res>> Observable<Res> send(SessionCall<Res, Req> call);

    /**
     * Sends call to the single organization
     * @param call SessionCall to send
     * @param <Res> Response type expected
     * @param <Req> SessionCall request type
     * @return Response or error
     */
    <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> sendInOrganization(SessionCall<Res, Req> call);

    /**
     * Sets target organization identified by MTPRid
     * @param organizationRid RID
     */
    void switchOrganization(int organizationRid);

    /**
     * Sets registered organizations
     * @param organizations Map that contains RIDs and tokens of registered organizations
     */
    void setOrganizations(Organizations organizations);

    /**
     * Connects to MTP servers
     */
    void start();

    /**
     * Disconnects from MTP servers
     */
    void stop();

    /**
     * Stops the Session.
     */
    void pause();

    /**
     * Start the Session if it was stopped through the `pause()` call.
     */
    void resume();

    /**
     * Clears the session
     */
    void clear();

    /**
     * Connection state as a Boolean stream rather than a one-off check.
     */
    Observable<Boolean> isConnected();

    /**
     * Sequence values arrive as Long here, while SeqData and SeqValidator work with int.
     */
    Observable<Long> observeSeq();
}
