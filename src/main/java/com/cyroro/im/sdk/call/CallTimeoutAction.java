/*
 * Pushes each call id it receives into a BehaviorSubject so other subscribers can observe it;
 * being a BehaviorSubject, the subject also replays the latest id to later subscribers.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class CallTimeoutAction implements Action1<Integer> {

    private final BehaviorSubject<Integer> subject;

    private CallTimeoutAction(BehaviorSubject<Integer> subject) {
        this.subject = subject;
    }

    public static Action1<Integer> create(BehaviorSubject<Integer> subject) {
        return new CallTimeoutAction(subject);
    }

    @Override
    public void call(Integer timeoutCallId) {
        subject.onNext(timeoutCallId);
    }

}
