/*
 * Unsubscribe action for organization-scoped calls: when run, it passes the captured Future to
 * SessionUtilz.cancelUserFuture, which cancels it with interruption.
 */
package com.cyroro.im.sdk.session.util;

import java.util.concurrent.Future;

import rx.functions.Action0;

final class SessionUtilz$$Lambda$3 implements Action0 {
  private final Future arg$1;

  private SessionUtilz$$Lambda$3(Future arg$1) {
    this.arg$1 = arg$1;
  }

  public static Action0 create(Future arg$1) {
    return new SessionUtilz$$Lambda$3(arg$1);
  }

  @Override
  public void call() {
    SessionUtilz.cancelUserFuture(arg$1);
  }
}
