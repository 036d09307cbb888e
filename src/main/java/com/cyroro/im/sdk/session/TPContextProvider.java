/*
 * Supplies session contexts to subscribers as an observable stream.
 */
package com.cyroro.im.sdk.session;

import rx.Observable;

public interface TPContextProvider {

    Observable<TPContext> observeContext();
}
