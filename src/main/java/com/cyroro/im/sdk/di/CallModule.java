/*
 * Builds the call services from their inputs: a time provider over a TimeSynchronizer, a call
 * protocol over a session and a TurnInteractor, and a permission checker over a Context. The
 * matching factory classes in this package call these methods each time get is called.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.call.CallProtocol;
import com.cyroro.im.sdk.call.CallProtocolImpl;
import com.cyroro.im.sdk.call.CallProtocolWrapper;
import com.cyroro.im.sdk.call.CallTimeProvider;
import com.cyroro.im.sdk.call.CallTimeProviderImpl;
import com.cyroro.im.sdk.call.PermissionChecker;
import com.cyroro.im.sdk.call.PermissionCheckerImpl;
import com.cyroro.im.sdk.call.di.AbstractCallModule;
import com.cyroro.im.sdk.interactor.TurnInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.TimeSynchronizer;

public class CallModule extends AbstractCallModule {

    public CallModule() {}

    public CallTimeProvider createCallTimeProvider(TimeSynchronizer synchronizer) {
        return new CallTimeProviderImpl(synchronizer);
    }

    /**
     * The protocol built on the session is wrapped in CallProtocolWrapper together with the
     * TurnInteractor, and each call makes a new pair of objects.
     */
    public CallProtocol createCallProtocol(OrganizationSession session, TurnInteractor turnInteractor) {
        return new CallProtocolWrapper(new CallProtocolImpl(session), turnInteractor);
    }

    public PermissionChecker createPermissionChecker(Context context) {
        return new PermissionCheckerImpl(context);
    }
}
