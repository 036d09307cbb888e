/*
 * Stateless shared error action for the navigation send; each Throwable goes to
 * NavigationInteractorImpl.onStateFailed, which logs it before retryWhen decides whether to try
 * again.
 */
package com.cyroro.im.sdk.service;

import rx.functions.Action1;

final class NavigationInteractorImpl$$Lambda$4 implements Action1 {
    private static final NavigationInteractorImpl$$Lambda$4 instance = new NavigationInteractorImpl$$Lambda$4();

    private NavigationInteractorImpl$$Lambda$4() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        NavigationInteractorImpl.onStateFailed((Throwable) obj);
    }
}
