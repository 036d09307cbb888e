/*
 * Runs one authentication that rotates through the endpoint list until a stage succeeds or an
 * overall timeout fails the shared result future. authenticate creates that future once and queues
 * start on a SequentialExecutor over the context scheduler. Stage callbacks, retries, timeout
 * handling and endpoint updates are all routed through that executor. Each attempt builds an
 * AuthenticationStage for the endpoint at attemptCount modulo the list size. A failure schedules a
 * retry, which asks for fresh endpoints after each full pass, and a newer endpoint list from the
 * manager restarts the rotation.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Authenticator {

    private static final Logger logger = LoggerFactory.getLogger(Authenticator.class);

    final MTContext context;
    final ScheduledExecutorService scheduler;
    final Executor executor;
    final MessageIdGenerator messageIdGenerator;

    private final long timeoutMillis;

    /**
     * Volatile because authenticate sets it under the monitor while executor tasks read it; it is
     * only assigned while null, so every caller shares one outcome.
     */
    private volatile CommonCompletableFuture<AuthData> resultFuture;

    private Endpoints endpoints = null;
    private int attemptCount = 0;

    private AuthenticationStage stage;

    private Future timeoutFuture;
    private Future endpointWaitFuture;

    private final EndpointManager.Listener endpointListener =
            new EndpointManager.Listener() {
                final void updateEndpoints(Endpoints endpoints) {
                    Authenticator.this.onEndpointsUpdated(endpoints);
                }

                @Override
                public void onEndpointsUpdated(final Endpoints endpoints) {
                    // Callbacks may arrive on another thread, so the update is handed to the
                    // serial executor instead of touching fields directly.
                    executor.execute(() -> updateEndpoints(endpoints));
                }

                @Override
                public void onUpdateFailed(Exception e) {

                }
            };

    Authenticator(MTContext context, long timeoutMillis) {
        this.context = context;
        this.scheduler = context.getScheduler();
        this.executor = new SequentialExecutor(scheduler);
        this.messageIdGenerator = context.getMessageIdGenerator();
        this.timeoutMillis = timeoutMillis;

        this.context.getEndpointManager().addListener(endpointListener);
    }

    /**
     * Only the first call starts work; later calls get the same future whether it is pending,
     * completed or failed.
     */
    synchronized CompletableFuture<AuthData> authenticate() {
        if (resultFuture == null) {
            logger.debug("#authenticate; about to start authentication");
            resultFuture = new CommonCompletableFuture<>();
            executor.execute(this::start);
        }
        return resultFuture;
    }

    final void start() {
        logger.debug("#start");

        endpoints = context.getEndpointManager().getEndpoints();

        // A stale list is still used for the first attempt; the refreshed one arrives later
        // through the listener.
        if (!endpoints.isFresh()) {
            context.getEndpointManager().update();
        }

        scheduleTimeout();
        tryAuthenticate();

        logger.trace("#start; exit");

    }

    private void tryAuthenticate() {

        logger.trace("#tryAuthenticate; enter");

        if (resultFuture.isDone()) {
            logger.info("#tryAuthenticate; resultFuture is done");
            return;
        }

        if (!endpoints.getEndpoints().isEmpty()) {

            logger.debug("#tryAuthenticate; creating AuthenticationStage");

            // With 3 endpoints, attempts 0, 1, 2, 3 use indexes 0, 1, 2, 0.
            stage = new AuthenticationStage(this, endpoints.getEndpoints()
                    .get(attemptCount % endpoints.getEndpoints().size()));

            CompletableFuture<AuthData> stageFuture = stage.authenticate();

            // Handlers run on the serial executor so they cannot interleave with timeout handling
            // or endpoint updates.
            stageFuture.addHandlers(this::onSuccess, this::onStageFailure, executor);

            ++attemptCount;

        } else {

            logger.info("#tryAuthenticate; no endpoints provided, waiting for endpoints");

            // If the update delivers endpoints before the wait fires, retryAuthentication picks up
            // the new list.
            scheduleEndpointWait();
            context.getEndpointManager().update();

        }
    }

    final void retryAuthentication() {

        endpointWaitFuture = null;
        // An update is requested when the list is empty or a full pass has finished, e.g.
        // attemptCount 3 with 3 endpoints.
        if (endpoints.getEndpoints().isEmpty() || attemptCount % endpoints.getEndpoints().size() == 0) {
            context.getEndpointManager().update();
        }

        tryAuthenticate();
    }

    private void scheduleEndpointWait() {
        if (endpointWaitFuture == null) {
            // Delay is 0 ms until attemptCount reaches the endpoint count, then 1000 ms; an empty
            // list gives 0 >= 0, so 1000 ms. Only one wait is pending at a time.
            endpointWaitFuture = scheduler.schedule(this::onEndpointWaitElapsed,
                    attemptCount >= endpoints.getEndpoints().size() ? 1000 : 0, TimeUnit.MILLISECONDS);
        }
    }

    final void onEndpointWaitElapsed() {
        executor.execute(this::retryAuthentication);
    }

    private void cancelEndpointWait() {
        if (endpointWaitFuture != null) {
            endpointWaitFuture.cancel(false);
            endpointWaitFuture = null;
        }
    }

    private void onSuccess(AuthData authData) {
        logger.trace("#onAuthenticationSuccess; authData = {}", authData);
        // Ignores a success that arrives after the timeout has already failed the future.
        if (!resultFuture.isDone()) {
            resultFuture.setCompleted(authData);
            context.getEndpointManager().removeListener(endpointListener);
        }
    }

    private void onStageFailure(Exception exception) {

        // Once the result is settled, failures schedule no further retries.
        if (resultFuture.isDone()) {
            return;
        }

        logger.warn("Error while try to authenticate", exception);

        scheduleEndpointWait();
    }

    private void fail(Exception error) {
        cancelEndpointWait();
        cancelTimeout();
        if (stage != null) {
            stage.cancel();
        }
        resultFuture.setFailed(error);
        context.getEndpointManager().removeListener(endpointListener);
    }

    final void handleTimeout() {
        fail(new TimeoutException("Authentication timeout"));
    }

    private void scheduleTimeout() {
        if (timeoutFuture == null) {
            timeoutFuture = scheduler.schedule(this::onTimeoutFired, timeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    final void onTimeoutFired() {
        executor.execute(this::handleTimeout);
    }

    private void cancelTimeout() {
        timeoutFuture.cancel(false);
        timeoutFuture = null;
    }

    private void onEndpointsUpdated(Endpoints endpoints) {

        if (resultFuture == null || resultFuture.isDone()) {
            return;
        }

        // Only a strictly newer version replaces the list; equal or older versions are ignored.
        if (this.endpoints == null || this.endpoints.version() < endpoints.version()) {
            this.endpoints = endpoints;
            attemptCount = 0;
        }
    }
}
