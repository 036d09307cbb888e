/*
 * Adapts the callback-based future from MTContext.getAuthData into an RxJava Observable. Each
 * subscription runs doAuthenticate, which asks the context for a future. On success it emits the
 * result wrapped as AuthDataExt and then completes; on failure it forwards the error. If the
 * subscriber unsubscribes, the future is cancelled.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletionCallback;
import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.AuthDataExt;
import com.cyroro.im.java.sdk.protocol.MTContext;
import com.cyroro.im.log.TPLog;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class MTAuthenticatorImpl implements MTAuthenticator {

    @Override
    public Observable<AuthData> authenticate(final MTContext mtContext) {
        // Nothing happens until subscribe time, and each subscriber then triggers its own
        // getAuthData call.
        return Observable.create(subscriber -> doAuthenticate(mtContext, subscriber));
    }

    /**
     * The Subscriber parameter is raw, which is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    final void doAuthenticate(final MTContext mtContext, final Subscriber subscriber) {

        TPLog.debug("MTAuthenticator", "[authenticate] mtContext: %s", mtContext);

        final CompletableFuture<AuthData> future = mtContext.getAuthData();

        future.addCallback(new CompletionCallback<AuthData, Void>() {
            @Override
            public void onSuccess(AuthData authData, Void attachment) {
                final AuthDataExt authDataExt = new AuthDataExt(authData);
                TPLog.debug("MTAuthenticator", "[authenticate] completed: %s", authDataExt);
                // Skips emitting once the subscriber has unsubscribed, for example after the
                // cancel hook below has run.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(authDataExt);
                    subscriber.onCompleted();
                }

            }

            @Override
            public void onFailure(Exception e, Void attachment) {
                TPLog.fail("MTAuthenticator", "[authenticate] failed: %s", e);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        });

        // cancel the pending authentication once the subscriber unsubscribes
        subscriber.add(Subscriptions.create(() -> cancelFuture(future)));
    }

    /**
     * Static, so the unsubscribe lambda captures only the future, not this authenticator.
     */
    static void cancelFuture(CompletableFuture future) {
        future.cancel(false);
    }

}
