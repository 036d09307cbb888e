/*
 * Contract that turns an MTContext into an Observable emitting its auth data.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.MTContext;

import rx.Observable;

public interface MTAuthenticator {

    Observable<AuthData> authenticate(MTContext context);

}
