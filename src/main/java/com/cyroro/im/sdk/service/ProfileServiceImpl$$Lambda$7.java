/*
 * Calls the static mapEditBroadcastTitleResult directly with each Broadcast, without first
 * obtaining a function. It holds no fields, so every lambdaFactory$ call returns the same static
 * instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Broadcast;

import rx.functions.Func1;

/**
 * Stateless singleton that maps each emitted Broadcast through mapEditBroadcastTitleResult.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$7 implements Func1 {
    private static final ProfileServiceImpl$$Lambda$7 instance = new ProfileServiceImpl$$Lambda$7();

    private ProfileServiceImpl$$Lambda$7() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ProfileServiceImpl.mapEditBroadcastTitleResult((Broadcast) obj);
    }
}
