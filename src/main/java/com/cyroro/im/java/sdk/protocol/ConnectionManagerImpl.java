/*
 * Maintains a rotating set of session connections for one session context and spreads outgoing
 * packages across them. start subscribes to endpoint updates and opens the first connection. A
 * pending connection that reports any status change joins the ring and triggers the next opening,
 * until the configured maximum is reached. A failed pending connection advances to the next
 * endpoint and retries with a delay that grows after a full pass. A failed ring member is dropped
 * and replaced, and a newer endpoint list resets the counters and reconnects.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLType;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Keeps up to maxConnections open, opening them one at a time, and rotates sends across them.
 * Endpoint and reconnect callbacks re-enter through context.execute.
 */
class ConnectionManagerImpl implements ConnectionManager, SessionConnection.Listener {

    final SessionContext context;

    /**
     * Used as a round-robin ring: nextConnection takes the head and puts it back at the tail.
     */
    private final Queue<SessionConnection> connectionRing = new LinkedList<>();

    private boolean running = false;

    private int failureCount = 0;
    private int endpointIndex = 0;

    /**
     * At most one connection is being opened at a time, and it stays out of the ring until it
     * reports a status change.
     */
    private SessionConnection pendingConnection;
    private Future reconnectFuture;

    private Endpoints endpoints;

    private final ConnectionManager.Listener listener;
    private final Logger logger;
    private EndpointManager endpointManager;

    private final EndpointManager.Listener endpointListener =
            new EndpointManager.Listener() {
                final void updateEndpoints(Endpoints endpoints) {
                    ConnectionManagerImpl.this.onEndpointsUpdated(endpoints);
                }

                @Override
                public void onEndpointsUpdated(final Endpoints endpoints) {
                    context.execute(() -> updateEndpoints(endpoints));
                }

                @Override
                public void onUpdateFailed(Exception e) {

                }
            };

    public ConnectionManagerImpl(SessionContext context, Listener listener) {
        this.logger = LoggerFactory.getLoggerWithPrefix(this.getClass(),
                "ID[" + context.getConfig().getSessionPrefix() + ":" + context.hashCode() + "]");
        this.context = context;
        this.listener = listener;
        this.endpointManager = context.getMtContext().getEndpointManager();
    }

    @Override
    public CompletableFuture<Void> send(RawPackage rawPackage, long minSeqNo) {

        // Fails at once rather than waiting when the ring is empty, e.g. before the first
        // connection is ready or after stop.
        SessionConnection connection = nextConnection();
        if (connection != null) {
            return connection.sendPackage(rawPackage, minSeqNo);
        }

        return CommonCompletableFuture
                .failedFuture(new ConnectionClosedException("No connections available in connection manager"));
    }

    @Override
    public void start() {
        if (!running) {

            logger.debug("#start;");

            running = true;
            // Registering before update lets a result of this update reach onEndpointsUpdated.
            endpointManager.addListener(endpointListener);
            endpointManager.update();

            endpoints = endpointManager.getEndpoints();
            endpointIndex = 0;
            failureCount = 0;

            createConnection();
        }
    }

    @Override
    public void stop() {
        if (running) {

            logger.debug("#stop;");
            running = false;

            endpointManager.removeListener(endpointListener);

            cancelReconnect();
            closePendingConnection();

            SessionConnection connection;

            // Each removal reports how many connections remain, so a ring of 2 reports 1 and then
            // 0.
            while ((connection = connectionRing.poll()) != null) {
                connection.disconnect();
                listener.onConnectionRemoved(connectionRing.size());
            }
        }
    }

    private SessionConnection nextConnection() {
        // With ring [A,B] this returns A and leaves [B,A], so consecutive sends alternate.
        SessionConnection connection = connectionRing.poll();
        if (connection != null) {
            connectionRing.add(connection);
        }
        return connection;
    }


    private void createConnection() {

        // These guards end the chain of openings that onPendingConnected restarts: one attempt at
        // a time, manager running, ring below the maximum.
        if (pendingConnection == null && running && connectionRing.size() < context.getConfig().getMaxConnections()) {
            logger.debug("#createConnection; starting new connection; pendingConnectionExists = {}; connectionRing.size = {}",
                    pendingConnection != null, connectionRing.size());

            if (!endpoints.getEndpoints().isEmpty()) {

                pendingConnection = new SessionConnectionImpl(context, endpoints.getEndpoints().get(endpointIndex), this);
                pendingConnection.connect();
            } else {
                logger.error("#createConnection;  There is no available endpoints");
                // An empty list counts as a failed attempt, which requests an endpoint update
                // instead of scheduling a reconnect.
                onConnectionFailed();
            }
        } else {
            logger.debug("#createConnection; not required; pendingConnectionExists = {}; connectionRing.size = {}",
                    pendingConnection != null, connectionRing.size());
        }
    }

    @Override
    public void onPackageReceived(SessionConnection connection, TLType data, long messageId, long seqNo,
                                  boolean serverPackage) {
        listener.onPackageReceived(data, messageId, seqNo, serverPackage);
    }

    @Override
    public void onFailure(SessionConnection connection, Exception exception) {
        // A pending failure moves on to the next endpoint; a ring member's failure drops it and
        // opens a replacement at the current endpointIndex.
        if (pendingConnection == connection) {

            logger.info("#onError; pendingConnection: connectionID = {}", connection.hashCode(), exception);
            listener.onError(exception);
            onConnectionFailed();
        } else {

            logger.info("#onError; connectionID = {}", connection.hashCode(), exception);

            connectionRing.remove(connection);

            listener.onError(exception);
            listener.onConnectionRemoved(connectionRing.size());

            connection.disconnect();

            createConnection();
        }
    }

    @Override
    public void onStatusChanged(SessionConnection connection, int status) {
        // The status value is not examined, and status changes from ring members are ignored.
        if (pendingConnection == connection) {
            onPendingConnected();
        }
    }

    private void onPendingConnected() {

        // A success resets the backoff, so the next failures start again at zero delay.
        failureCount = 0;

        if (!running) {

            logger.warn("#onConnected; pending new connection initialized but connection manager is stopped");
            pendingConnection.disconnect();
            pendingConnection = null;

        } else {
            connectionRing.add(pendingConnection);
            pendingConnection = null;

            logger.info("#onConnected; connectionRing.size = {}", connectionRing.size());

            listener.onConnectionAdded(connectionRing.size());
            createConnection();
        }
    }

    private void onConnectionFailed() {
        closePendingConnection();
        ++failureCount;
        if (running) {
            if (!endpoints.getEndpoints().isEmpty()) {
                // With 3 endpoints, failures move the index 0 to 1 to 2, then wrap to 0 together
                // with an update request.
                ++endpointIndex;

                if (endpointIndex >= endpoints.getEndpoints().size()) {
                    // every endpoint was tried; refresh the list and start over from the first one
                    endpointManager.update();
                    endpointIndex = 0;
                }

                scheduleReconnect();
            } else {
                // With no endpoints nothing is scheduled; work resumes only when
                // onEndpointsUpdated receives a newer list.
                endpointManager.update();
            }
        }
    }

    private void closePendingConnection() {
        if (pendingConnection != null) {
            pendingConnection.disconnect();
            pendingConnection = null;
        }
    }

    // grows linearly once every endpoint has failed, capped at the configured maximum
    private long calculateReconnectDelay() {

        // Example: 3 endpoints, max delay 10000, max retries 5 gives divisor 4. Failures 1 to 3
        // give 0 ms, failure 4 gives 2500, failure 5 gives 5000, and failure 7 reaches the 10000
        // cap. With max retries 2 or fewer the divisor is 1, so the first failure past a full pass
        // waits the full maximum.
        int endpointsCount = endpoints.getEndpoints().size();
        double maxDelay = (double) context.getConfig().getReconnectMaxDelay();
        double divisor = Math.max(context.getConfig().getMaxRetries() - 1, 1);
        double iterCount = failureCount <= endpointsCount ? 0 : (double) (failureCount - endpointsCount);

        double delay = Math.ceil(iterCount * (maxDelay / divisor));

        return Math.min(Math.round(delay), context.getConfig().getReconnectMaxDelay());
    }

    private void scheduleReconnect() {
        if (reconnectFuture == null) {

            final long delay = calculateReconnectDelay();

            logger.info("#scheduleReconnect; scheduling new reconnect after {}ms", delay);

            // A zero delay still goes through context.execute and leaves reconnectFuture null, so
            // a later failure can schedule again.
            if (delay == 0) {
                context.execute(this::reconnect);
            } else {
                reconnectFuture = context.getConfig().getExecutor().schedule(
                        this::queueReconnect, delay, TimeUnit.MILLISECONDS);
            }
        } else {
            logger.debug("#scheduleReconnect; reconnect already scheduled");
        }
    }

    final void queueReconnect() {
        context.execute(this::reconnect);
    }

    private void cancelReconnect() {
        if (reconnectFuture != null) {
            reconnectFuture.cancel(false);
            reconnectFuture = null;
        }
    }

    final void reconnect() {
        logger.debug("#reconnect; do reconnect");
        // Clears the handle first so a failure of this attempt can arm a new reconnect.
        cancelReconnect();
        createConnection();
    }

    final void onEndpointsUpdated(Endpoints endpoints) {

        if (!running) {
            return;
        }

        // Only a strictly newer version restarts the rotation; reconnect opens a connection only
        // if none is pending and the ring has room.
        if (this.endpoints.version() < endpoints.version()) {
            this.endpoints = endpoints;
            failureCount = 0;
            endpointIndex = 0;
            reconnect();
        }
    }
}
