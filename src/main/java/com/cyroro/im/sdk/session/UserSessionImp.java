/*
 * Adapts a SessionExt to the OrganizationSession interface. Each send is forwarded to the
 * session's sendInOrganization, and its Observable is returned as is.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

import rx.Observable;

public class UserSessionImp implements OrganizationSession {

    private final SessionExt session;

    public UserSessionImp(SessionExt session) {
        this.session = session;
    }

    @Override
    public <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest> Observable<Res> send(
            SessionCall<Res, Req> call) {
        return session.sendInOrganization(call);
    }
}
