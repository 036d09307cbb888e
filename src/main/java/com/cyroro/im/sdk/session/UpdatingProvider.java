/*
 * Exposes the updating state as an RxJava stream of UpdatingStateSnapshot values.
 */
package com.cyroro.im.sdk.session;

import rx.Observable;

public interface UpdatingProvider {
    Observable<UpdatingStateSnapshot> observeState();
}
