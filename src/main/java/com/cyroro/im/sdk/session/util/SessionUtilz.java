/*
 * Wraps session requests in RxJava Observables. observeCall and observeUserCall only create cold
 * Observables. On each subscription, subscribeCall or subscribeUserCall checks the arguments and
 * dispatches the request through the file or RPC session of the TPContext. The callback emits one
 * result and completes, or reports an error, and cancelling the returned Future is registered for
 * when the subscriber unsubscribes. The user variants also pass an organization id and a session
 * key to the dispatch.
 */
package com.cyroro.im.sdk.session.util;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.requests.storage.TLGetFile;
import com.cyroro.im.java.tl.api.requests.storage.TLInitUpload;
import com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.TPCallback;
import com.cyroro.im.sdk.session.TPContext;
import com.cyroro.im.sdk.session.TPSimpleCallback;

import java.util.concurrent.Future;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class SessionUtilz {

  public static <Res extends TLType, Req extends TLCall<Res>> Observable<Res> observeCall(
      final TPContext c, final SessionCall<Res, Req> call) {
    return Observable.create(SessionUtilz$$Lambda$1.create(call, c));
  }

  /**
   * Every failure path reports through onError and returns without sending anything; emissions are
   * skipped once the subscriber has unsubscribed, so late results and errors are dropped.
   */
  static <Res extends TLType, Req extends TLCall<Res>>
  void subscribeCall(SessionCall<Res, Req> call, TPContext context,
      final Subscriber<? super Res> subscriber) {

    if (call == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(new IllegalArgumentException("call must not be null"));
      }
      return;
    }
    if (context == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(
            new IllegalArgumentException("context must not be null; call rejected: " + call));
      }
      return;
    }

    // The callback emits a single onNext followed by onCompleted, so the Observable yields at most
    // one value per subscription.
    Future<Res> future = dispatchCall(context, call, new TPSimpleCallback<Res>() {
      @Override
      public void onResult(Res r) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(r);
          subscriber.onCompleted();
        }
      }

      @Override
      public void onSendFailed(Exception e) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(e);
        }
      }
    });

    // A null future from the session means the request was not accepted, which is reported as
    // IllegalStateException; no cancel hook is registered in that case.
    if (future == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(new IllegalStateException("no future; call rejected: " + call));
      }
      return;
    }

    // cancel the pending call once the subscriber unsubscribes
    subscriber.add(Subscriptions.create(SessionUtilz$$Lambda$4.create(future)));
  }

  /**
   * Passing true allows a running task to be interrupted; per Future.cancel, a call after the task
   * has completed has no effect.
   */
  static
  void cancelFuture(Future future) {
    future.cancel(true);
  }

  /**
   * Requests of the three storage types chosen by isFileCall go to the file session whatever the
   * ack flag says. Other requests go to the RPC session, through sendPriority when isAckRequired
   * is true and through request otherwise. For example, a TLSaveFilePart with ack required still
   * uses the file session's request.
   */
  private static <Res extends TLType, Req extends TLCall<Res>> Future<Res> dispatchCall(
      TPContext context, SessionCall<Res, Req> call, TPCallback<Res> tpCallback) {
    Req request = call.getRequest();
    long timeoutMillis = call.getTimeoutMillis();

    return isFileCall(request)
        ? context.getFileSession().request(request, tpCallback, timeoutMillis)
        : (call.isAckRequired()
            ? context.getRpcSession().sendPriority(request, tpCallback, timeoutMillis)
            : context.getRpcSession().request(request, tpCallback, timeoutMillis));
  }

  public static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest>
  Observable<Res> observeUserCall(
      final TPContext c, final String sessionKey, final SessionCall<Res, Req> call) {
    return Observable.create(SessionUtilz$$Lambda$2.create(call, c, sessionKey));
  }

  /**
   * Same null checks, single-value callback and cancel-on-unsubscribe as subscribeCall, but
   * dispatches through dispatchUserCall with the session key.
   */
  static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest>
  void subscribeUserCall(SessionCall<Res, Req> call, TPContext context, String sessionKey,
      final Subscriber<? super Res> subscriber) {

    if (call == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(new IllegalArgumentException("userCall must not be null"));
      }
      return;
    }

    if (context == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(
            new IllegalArgumentException("context must not be null; userCall rejected: " + call));
      }
      return;
    }

    Future<Res> future = dispatchUserCall(context, sessionKey, call, new TPSimpleCallback<Res>() {
      @Override
      public void onResult(Res r) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(r);
          subscriber.onCompleted();
        }
      }

      @Override
      public void onSendFailed(Exception e) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(e);
        }
      }
    });

    if (future == null) {
      if (!subscriber.isUnsubscribed()) {
        subscriber.onError(new IllegalStateException("no future; userCall rejected: " + call));
      }
      return;
    }

    // cancel the pending call once the subscriber unsubscribes
    subscriber.add(Subscriptions.create(SessionUtilz$$Lambda$3.create(future)));
  }

  static
  void cancelUserFuture(Future future) {
    future.cancel(true);
  }

  private static <Res extends TLType, Req extends TLCall<Res> & TLOrganizationRequest>
  Future<Res> dispatchUserCall(
      TPContext context, String sessionKey, SessionCall<Res, Req> userCall,
      TPCallback<Res> tpCallback) {

    // The organization id comes from the call's getOrganizationRid and is passed, with the session
    // key, to whichever session method is chosen, using the same file-then-ack routing as
    // dispatchCall.
    int organizationId = userCall.getOrganizationRid();
    Req request = userCall.getRequest();
    long timeoutMillis = userCall.getTimeoutMillis();

    return isFileCall(request)
        ? context.getFileSession().sendDefaultInOrganization(organizationId, sessionKey, request, tpCallback, timeoutMillis)
        : (userCall.isAckRequired()
            ? context.getRpcSession().sendPriorityInOrganization(
            organizationId, sessionKey, request, tpCallback, timeoutMillis)
            : context.getRpcSession().sendDefaultInOrganization(
                organizationId, sessionKey, request, tpCallback, timeoutMillis));
  }

  /**
   * Only TLGetFile, TLSaveFilePart and TLInitUpload count as file calls; any other request type
   * goes to the RPC session.
   */
  private static boolean isFileCall(TLCall<?> request) {
    return request instanceof TLGetFile
        || request instanceof TLSaveFilePart
        || request instanceof TLInitUpload;
  }

}
