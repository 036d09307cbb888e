/*
 * Adapts a SessionCall and a TPContext into an Observable.OnSubscribe for
 * SessionUtilz.observeCall. Each subscription passes the captured call and context, with the
 * subscriber, to SessionUtilz.subscribeCall, so the request is sent once per subscriber.
 */
package com.cyroro.im.sdk.session.util;

import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.TPContext;

import rx.Observable;
import rx.Subscriber;

final class SessionUtilz$$Lambda$1 implements Observable.OnSubscribe {
  private final SessionCall arg$1;
  private final TPContext arg$2;

  private SessionUtilz$$Lambda$1(SessionCall arg$1, TPContext arg$2) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
  }

  public static Observable.OnSubscribe create(SessionCall arg$1, TPContext arg$2) {
    return new SessionUtilz$$Lambda$1(arg$1, arg$2);
  }

  @Override
  public void call(Object p1) {
    SessionUtilz.subscribeCall(arg$1, arg$2, (Subscriber) p1);
  }
}
