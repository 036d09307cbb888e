/*
 * Stateless shared success action for the navigation send; each TPLVoidz result goes to
 * NavigationInteractorImpl.onStateSent, which only logs it. Any other value type fails the cast.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

import rx.functions.Action1;

final class NavigationInteractorImpl$$Lambda$3 implements Action1 {
    private static final NavigationInteractorImpl$$Lambda$3 instance = new NavigationInteractorImpl$$Lambda$3();

    private NavigationInteractorImpl$$Lambda$3() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        NavigationInteractorImpl.onStateSent((TPLVoidz) obj);
    }
}
