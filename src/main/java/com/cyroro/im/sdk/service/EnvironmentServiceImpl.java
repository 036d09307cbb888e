/*
 * Switches the session's organization to the given int value on the injected scheduler, deferring
 * the work until subscription and then emitting None.EMPTY.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;
import com.cyroro.im.sdk.session.SessionExt;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;

public class EnvironmentServiceImpl implements EnvironmentService {

    private final SessionExt sessionExt;
    private final Scheduler scheduler;

    public EnvironmentServiceImpl(SessionExt sessionExt, Scheduler scheduler) {
        this.sessionExt = sessionExt;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<None> setEnvironment(final int environment) {
        return Observable.defer(new Func0<Observable<None>>() {
            @Override
            public Observable<None> call() {
                return applyEnvironment(environment);
            }
        }).subscribeOn(scheduler);
    }

    /**
     * Reached through setEnvironment, this runs on that scheduler; if switchOrganization throws,
     * defer passes the exception to onError and no None is emitted.
     */
    final Observable<None> applyEnvironment(int environment) {
        sessionExt.switchOrganization(environment);
        return Observable.just(None.EMPTY);
    }

}
