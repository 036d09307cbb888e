/*
 * Adapts a SessionCall, a TPContext and a session key into an Observable.OnSubscribe for
 * SessionUtilz.observeUserCall. Each subscription passes them, with the subscriber, to
 * SessionUtilz.subscribeUserCall, so the organization-scoped request is sent once per subscriber.
 */
package com.cyroro.im.sdk.session.util;

import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.TPContext;

import rx.Observable;
import rx.Subscriber;

final class SessionUtilz$$Lambda$2 implements Observable.OnSubscribe {
  private final SessionCall arg$1;
  private final TPContext arg$2;
  private final String arg$3;

  private SessionUtilz$$Lambda$2(SessionCall arg$1, TPContext arg$2, String arg$3) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
  }

  public static Observable.OnSubscribe create(SessionCall arg$1, TPContext arg$2, String arg$3) {
    return new SessionUtilz$$Lambda$2(arg$1, arg$2, arg$3);
  }

  @Override
  public void call(Object p1) {
    SessionUtilz.subscribeUserCall(arg$1, arg$2, arg$3, (Subscriber) p1);
  }
}
