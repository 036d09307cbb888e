/*
 * Source of the current Config as an RxJava stream, which ConfigInteractorImpl reads its sections
 * from.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.Config;

import rx.Observable;

public interface ConfigRepository {
    Observable<Config> getConfig();
}
