/*
 * Exposes TimberLog's log-file calls as Observables: defer delays each call until subscription,
 * and subscribeOn runs it on a fresh thread, so every subscription repeats the call. isLogEnabled
 * emits the result of TimberLog.clearLogFiles.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.log.TimberLog;

import java.io.File;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LogsServiceImpl implements LogsService {

    @Override
    public Observable<File> getLogFile() {
        // Without defer, Observable.just would evaluate TimberLog.getLogFile at once, on the
        // caller's thread.
        return Observable
                .defer(() -> createLogFileObservable())
                .subscribeOn(Schedulers.newThread());
    }

    static Observable<File> createLogFileObservable() {
            return Observable.just(TimberLog.getLogFile());
    }

    @Override
    public Observable<Boolean> isLogEnabled() {
        return Observable
                .defer(() -> createLogEnabledObservable())
                .subscribeOn(Schedulers.newThread());
    }

    static Observable<Boolean> createLogEnabledObservable() {
            return Observable.just(TimberLog.clearLogFiles());
    }

    @Override
    public Observable<Long> getLogSize() {
        return Observable
                .defer(() -> createLogSizeObservable())
                .subscribeOn(Schedulers.newThread());
    }

    static Observable<Long> createLogSizeObservable() {
            return Observable.just(TimberLog.getLogFileSize());
    }

}
