/*
 * Forwards each ConnectionState it receives to CallEngineImpl.handleConnection on the engine
 * captured at creation; its call path is the same as HandleConnectionAction's.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.ConnectionState;

import rx.functions.Action1;

final class HandleConnectionStateAction implements Action1<ConnectionState> {
    private final CallEngineImpl impl;

    private HandleConnectionStateAction(CallEngineImpl impl) {
        this.impl = impl;
    }

    public static Action1<ConnectionState> create(CallEngineImpl impl) {
        return new HandleConnectionStateAction(impl);
    }

    @Override
    public void call(ConnectionState connectionState) {
        impl.handleConnection(connectionState);
    }
}
