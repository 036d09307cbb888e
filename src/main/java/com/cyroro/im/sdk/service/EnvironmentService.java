/*
 * Declares one call that switches the environment by an int value and signals completion with
 * None.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.None;

import rx.Observable;

public interface EnvironmentService {

    Observable<None> setEnvironment(int environment);

}
