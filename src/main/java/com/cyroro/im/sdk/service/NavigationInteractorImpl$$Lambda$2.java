/*
 * Stateless Action1 shared as one instance; each User it receives goes to
 * NavigationInteractorImpl.publishUserUpdated, and a value of any other type fails the cast.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.User;

import rx.functions.Action1;

final class NavigationInteractorImpl$$Lambda$2 implements Action1 {
    private static final NavigationInteractorImpl$$Lambda$2 instance = new NavigationInteractorImpl$$Lambda$2();

    private NavigationInteractorImpl$$Lambda$2() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        NavigationInteractorImpl.publishUserUpdated((User) obj);
    }
}
