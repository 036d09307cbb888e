package com.cyroro.im.sdk.session;


import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class SessionImpl$$Lambda$86 implements Action1 {
    private final BehaviorSubject subject;

    private SessionImpl$$Lambda$86(BehaviorSubject behaviorSubject) {
        this.subject = behaviorSubject;
    }

    public static Action1 lambdaFactory$(BehaviorSubject behaviorSubject) {
        return new SessionImpl$$Lambda$86(behaviorSubject);
    }

    @Override
    public void call(Object obj) {
        // Pushes each context into the captured BehaviorSubject, which keeps it as the latest
        // value for later subscribers.
        this.subject.onNext((TPContext) obj);
    }
}
