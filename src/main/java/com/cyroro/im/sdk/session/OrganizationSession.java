package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import rx.Observable;

/**
 * Interface for sending requests for single organization
 */
public interface OrganizationSession {


    /**
     * Sends call to the single organization
     * @param call SessionCall to send
     * @param <Res> Response type expected
     * @param <Req> SessionCall request type
     * @return Response or error
     */
    <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> send(SessionCall<Res, Req> call);

}
