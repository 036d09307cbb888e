/*
 * Runs one encrypted session over a connection manager. Outgoing calls and messages become
 * delivery futures. These are queued, batched by size, wrapped in a container when needed,
 * encrypted and handed to the connection manager. Incoming packages are acknowledged when their
 * seqNo is odd, checked for duplicates and routed either to pending futures or to listeners.
 * Session state is changed from tasks posted through execute. sendNext acts as the pump: it runs
 * after enqueues, connection gains, send callbacks and the ack flush timer, and it is gated by the
 * started flag and the number of batches in flight.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletionCallback;
import com.cyroro.im.java.common.concurrency.SequentialExecutor;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.Util;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorMissedAccountUpdates;
import com.cyroro.im.java.tl.api.models.TLErrorInternalServerErrorMissedUserUpdates;
import com.cyroro.im.java.tl.api.models.TLInvokeInOrganization;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedPackageCodec;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.mt.models.MTBadMsg;
import com.cyroro.im.java.tl.mt.models.MTMsg;
import com.cyroro.im.java.tl.mt.models.MTMsgContainer;
import com.cyroro.im.java.tl.mt.models.MTMsgsAck;
import com.cyroro.im.java.tl.mt.models.MTNewSessionCreated;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswer;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswerError;
import com.cyroro.im.java.tl.mt.models.MTRpcDropAnswer;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;

/**
 * Callers use connect, disconnect, sendCall and sendRequest, which all post their work to the
 * session executor. Connection counts, received packages and errors arrive through the overridden
 * listener methods.
 */
class SessionImpl extends AbstractSession implements ConnectionManager.Listener, Session, SessionContext {

    private final MTContext mtContext;
    private final SessionConfig config;
    /**
     * Changed only by tasks posted through execute, the same place the notify methods iterate it;
     * adding a listener twice has no effect.
     */
    private final Set<Session.Listener> listeners = new HashSet<>();
    private final SequentialExecutor executor;
    /**
     * Sliding window of the last 32 incoming message ids, oldest first, used to drop duplicate
     * deliveries from the server.
     */
    private final Queue<Long> recentMessageIds = new ArrayDeque<>(32);
    /**
     * Ids of received messages with an odd seqNo that still need an ack; sendPendingAcks drains
     * them into one MTMsgsAck.
     */
    private final Set<Long> pendingAcks = new HashSet<>();
    /**
     * Starts at 1 and advances by 2 for each content message, so content messages get odd seqNo
     * values; see nextSeqNo.
     */
    private final AtomicInteger seqNoCounter = new AtomicInteger(1);
    private final MessageIdGenerator messageIdGenerator;
    private final ConnectionManager connectionManager;

    /**
     * Sent deliveries waiting for an ack or an rpc answer, keyed by the message id they went out
     * with; handleAck, handleRpcAnswer and handleBadMsg look them up here.
     */
    private final Map<Long, AbstractMessageDeliveryFuture> pendingDeliveries = new HashMap<>();
    /**
     * Not final because expireQueues replaces both lists with filtered copies. resendQueue is
     * drained before sendQueue, and any item from it forces a container.
     */
    private LinkedList<AbstractMessageDeliveryFuture> sendQueue = new LinkedList<>();
    private LinkedList<AbstractMessageDeliveryFuture> resendQueue = new LinkedList<>();


    /**
     * Unique id from the last MTNewSessionCreated; it is 0 until one arrives, so the first notice
     * always counts as new.
     */
    private long knownSessionId = 0;
    /**
     * First message id of the server-side session; removeExpired fails queued deliveries whose
     * nonzero id is at or below it.
     */
    private long sessionFirstMsgId = 0;
    /**
     * Drawn from mtContext.nextSequence and replaced when onError sees protocol error 408, 430 or
     * 432; it is written into every built package.
     */
    private long sessionId;

    //
    // Time synchronization
    //
    private ReentrantReadWriteLock timeLock = new ReentrantReadWriteLock();
    /**
     * Server time is estimated as serverTimeBase plus how far the local clock has moved since
     * localTimeBase; both are read and written under timeLock.
     */
    private long serverTimeBase;
    private long localTimeBase;
    private boolean timeSynced = false;
    private final RealTimeClockProvider clock;

    private final Logger logger;

    SessionImpl(MTContext mtContext,
                SessionConfig config) {

        this.mtContext = mtContext;
        this.config = config;

        // Rejects missing context, executor or auth data, and any timeout, delay, retry or connection
        // cap that is zero or negative.
        if (config.getContext() == null ||
                config.getExecutor() == null ||
                config.getAuthData() == null
                || config.getMaxRetries() <= 0
                || config.getMaxConnections() <= 0
                || config.getPingTimeout() <= 0
                || config.getReconnectDelay() <= 0
                || config.getAckTimeout() <= 0
                || config.getIdleTimeout() <= 0
                || config.getReconnectMaxDelay() <= 0) {
            throw new RuntimeException("Invalid SessionConfig");
        }

        // Public entry points post their work to this executor instead of touching session state
        // directly.
        this.executor = new SequentialExecutor(config.getExecutor());

        this.sessionId = mtContext.nextSequence();

        this.messageIdGenerator = mtContext.getMessageIdGenerator();
        this.clock = mtContext.getClockProvider();

        // Both bases are captured together, so until fixServerTime corrects them the estimate
        // follows the local wall clock.
        this.serverTimeBase = System.currentTimeMillis();
        this.localTimeBase = clock.currentTime();

        // Every log line carries the session prefix, the identity hash and the session id in hex;
        // the prefix keeps the initial id even after onError replaces sessionId.
        this.logger = LoggerFactory.getLoggerWithPrefix(
                this.getClass(),
                String.format("ID[%s:%d;SID:%x]", config.getSessionPrefix(), this.hashCode(), this.sessionId));

        // The manager gets this session now, but connections only start later, when doStart calls
        // start.
        this.connectionManager = new ConnectionManagerImpl(this, this);
    }

    @Override
    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    @Override
    public MTContext getMtContext() {
        return mtContext;
    }

    @Override
    public SessionConfig getConfig() {
        return config;
    }

    /**
     * Set only by doStart and doStop; sendNext and doEnqueueDelivery check it before sending or
     * queuing.
     */
    private boolean started = false;
    /**
     * Volatile so isOpen, a public method, sees the latest count written by the connection
     * callbacks.
     */
    private volatile int activeConnections = 0;
    /**
     * Non-null while an ack flush is scheduled, so at most one flush timer exists at a time.
     */
    private Future ackFlushTask;


    @Override
    public long getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isOpen() {
        return activeConnections > 0;
    }

    private void addListenerNow(Session.Listener listener) {
        listeners.add(listener);
    }

    /**
     * Posted so the listener set is changed only from the session executor.
     */
    @Override
    public void addListener(final Session.Listener listener) {
        execute(() -> addListenerNow(listener));
    }

    private void removeListenerNow(Session.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListener(final Session.Listener listener) {
        execute(() -> removeListenerNow(listener));
    }

    private void logListenerError(Exception e) {
        logger.warn("Listener thrown the exception", e);
    }

    /**
     * Each notifier catches and logs a listener's exception, so the remaining listeners are still
     * called.
     */
    private void notifyMessageReceived(TLType message) {
        for (Session.Listener listener : listeners) {
            try {
                listener.onMessage(this, message);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    private void notifyStarted() {
        for (Session.Listener listener : listeners) {
            try {
                listener.onOpened(this);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    private void notifyStopped() {
        for (Session.Listener listener : listeners) {
            try {
                listener.onClosed(this);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    private void notifyConnected(int connectionCount) {
        for (Session.Listener listener : listeners) {
            try {
                listener.onConfirmed(this, connectionCount);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    private void notifyDisconnected(int connectionCount) {
        for (Session.Listener listener : listeners) {
            try {
                listener.onDropped(this, connectionCount);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    private void notifyError(Exception e) {
        for (Session.Listener listener : listeners) {
            try {
                listener.onError(this, e);
            } catch (Exception ex) {
                logListenerError(ex);
            }
        }
    }

    /**
     * Tells listeners onReconnecting when the server reports a session with a new unique id.
     */
    private void notifyNewSession() {
        for (Session.Listener listener : listeners) {
            try {
                listener.onReconnecting(this);
            } catch (Exception e) {
                logListenerError(e);
            }
        }
    }

    @Override
    public void connect() {
        execute(this::doStart);
    }

    /**
     * A second start only logs a warning. Listeners get onOpened before connectionManager.start is
     * called.
     */
    final void doStart() {
        if (!started) {
            logger.info("#doStart: session started; authKeyId = {}", Long.toHexString(config.getAuthData().getAuthKeyId()));
            started = true;
            notifyStarted();
            connectionManager.start();
        } else {
            logger.warn("#doStart: SessionLike already started");
        }
    }

    /**
     * Empties both queues and cancels each queued delivery. Entries already in pendingDeliveries
     * stay until their own answer, ack or timeout.
     */
    private void cancelPendingDeliveries() {
        AbstractMessageDeliveryFuture delivery;
        do {
            delivery = sendQueue.poll();
            if (delivery != null) {
                delivery.setCancelled();
            }
        } while (delivery != null);

        do {
            delivery = resendQueue.poll();
            if (delivery != null) {
                delivery.setCancelled();
            }
        } while (delivery != null);
    }

    private void stopNow(boolean notifyPendingFutures) {
        doStop(notifyPendingFutures);
    }

    @Override
    public void disconnect(final boolean notifyPendingFutures) {
        execute(() -> stopNow(notifyPendingFutures));
    }

    /**
     * The connection manager is stopped before queued deliveries are cancelled, and listeners get
     * onClosed last; a repeated stop only logs. With notifyPendingFutures false the queues are
     * kept, and their items can go out after a later connect.
     */
    private void doStop(boolean notifyPendingFutures) {
        if (started) {
            logger.info("#doStop; Stop session");
            started = false;
            connectionManager.stop();

            if (notifyPendingFutures) {
                cancelPendingDeliveries();
            }

            notifyStopped();
        } else {
            logger.warn("SessionLike already stopped");
        }
    }

    /**
     * The count is recorded and listeners are notified first. Only a negative count triggers the
     * sweep below, which fails and removes queued deliveries whose policy is not fully reliable.
     * Fully reliable ones stay queued for a later connection.
     */
    @Override
    public void onConnectionRemoved(int connectionCount) {
        logger.info("#onDisconnected #connectionState; activeConnections = {}", connectionCount);

        this.activeConnections = connectionCount;

        notifyDisconnected(connectionCount);

        if (connectionCount < 0) {
            ListIterator<AbstractMessageDeliveryFuture> iterator = sendQueue.listIterator();

            while (iterator.hasNext()) {

                AbstractMessageDeliveryFuture next = iterator.next();

                if (!next.policy.isFullyReliable()) {
                    logger.debug("#onDisconnected #removeNoRetry removed from queue msg = {}", next.message);

                    next.setFailed(new ConnectionClosedException());
                    iterator.remove();
                }
            }
        }
    }

    /**
     * A positive count restarts the pump, so deliveries queued while disconnected go out.
     */
    @Override
    public void onConnectionAdded(int connectionCount) {
        logger.info("#onConnected #connectionState; activeConnections = {}", connectionCount);

        this.activeConnections = connectionCount;

        notifyConnected(connectionCount);

        if (connectionCount > 0) {
            sendNext();
        }
    }

    /**
     * Protocol errors 408, 430 and 432 make the session draw a fresh session id, which later
     * packages carry. Every error, protocol or not, is then forwarded to listeners.
     */
    @Override
    public void onError(Exception e) {
        if (e instanceof ProtocolError) {

            int code = ((ProtocolError) e).getErrorCode();

            switch (code) {
                case 408:
                case 430:
                case 432:
                    this.sessionId = mtContext.nextSequence();

                    logger.error("#procolError; #nextSessionId; protocolError = {}; sessionId updated to = {}",
                            code, sessionId);
                    break;
            }
        }

        notifyError(e);
    }

    /**
     * Returns the delivery future at once. Its timeout is already running, and the actual enqueue
     * happens later on the session executor.
     */
    @Override
    public <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendCall(
            Call query, Session.CallListener<Response> listener,
            DeliveryPolicy policy, long timeoutMillis) {

        CallDeliveryFuture<Response, Call> delivery = new CallDeliveryFuture<>(query, listener, policy, timeoutMillis);

        postEnqueue(delivery);

        return delivery;
    }

    @Override
    public <Response extends TLType,
            Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendRequest
            (int organizationId,
             String organizationToken,
             Call query, Session.CallListener<Response> listener,
             DeliveryPolicy policy,
             long timeoutMillis) {

        // The call is wrapped in TLInvokeInOrganization. The cast throws ClassCastException to the
        // caller if query is not a TLRequest.
        TLInvokeInOrganization wrapper = new TLInvokeInOrganization(organizationId,
                organizationToken, (TLRequest) query);

        final CallDeliveryFuture<Response, TLInvokeInOrganization> delivery =
                new CallDeliveryFuture<>(wrapper, listener, policy, timeoutMillis);

        postEnqueue(delivery);

        return delivery;
    }

    /**
     * Posting makes the enqueue run on the session executor rather than on the caller's thread.
     */
    private void postEnqueue(AbstractMessageDeliveryFuture delivery) {
        execute(() -> enqueueDelivery(delivery));
    }

    final void enqueueDelivery(AbstractMessageDeliveryFuture delivery) {
        doEnqueueDelivery(delivery);
    }

    /**
     * Fully reliable deliveries are queued even with no connection or before start; they wait
     * there for sendNext. Other deliveries need both a connection and a started session. When both
     * are missing, the connection check wins: activeConnections 0 with started false yields
     * ConnectionClosedException.
     */
    private void doEnqueueDelivery(AbstractMessageDeliveryFuture delivery) {

        if ((activeConnections >= 1 && started) || delivery.policy.isFullyReliable()) {

            logger.debug("#doEnqueueDelivery; message: {}", delivery.message);

            sendQueue.add(delivery);

            triggerSending();

        } else if (activeConnections < 1) {

            logger.warn("#doEnqueueDelivery delivery failed due to " +
                    "no active connections; message = {}", delivery.message);

            delivery.setFailed(new ConnectionClosedException());

        } else if (!started) {
            logger.warn("#doEnqueueDelivery delivery failed, " +
                    "session is not started; message = {}", delivery.message);

            delivery.setFailed(new SessionNotStartedException());
        }
    }

    private void postRedelivery(AbstractMessageDeliveryFuture delivery) {
        execute(() -> redeliver(delivery));
    }

    final void redeliver(AbstractMessageDeliveryFuture delivery) {
        doEnqueueRedelivery(delivery);
    }

    /**
     * Skips deliveries that are already acked, so a resend timer that fires after the ack does not
     * send the message again.
     */
    private void doEnqueueRedelivery(AbstractMessageDeliveryFuture delivery) {

        if (!delivery.acked) {

            logger.debug("#doEnqueueRedelivery; messageId: {}; message: {}",
                    delivery.messageId, delivery.message);

            resendQueue.add(delivery);

            triggerSending();
        }
    }

    private void triggerSending() {
        logger.debug("#startSending: starting delivery");

        sendNext();
    }

    /**
     * Turns every pending ack id into one MTMsgsAck delivery and clears the set. If that delivery
     * fails, the ids go back into pendingAcks and sending is triggered again, so the acks are
     * retried. Returns null when nothing is pending.
     */
    private MessageDeliveryFuture<MTMsgsAck> sendPendingAcks() {

        MessageDeliveryFuture<MTMsgsAck> result = null;

        if (!pendingAcks.isEmpty()) {

            final List<Long> ids = new ArrayList<>(pendingAcks);

            pendingAcks.clear();

            final MessageDeliveryFuture<MTMsgsAck> ackDelivery = new MessageDeliveryFuture<>(new MTMsgsAck(ids), null,
                    DeliveryPolicy.ACK_ONLY, getConfig().getIdleTimeout());

            ackDelivery.addCallback(new CompletionCallback<Void, Void>() {
                @Override
                public void onSuccess(Void value, Void attachment) {
                    logger.debug("#ack; #ackSent; acks = {}", ackDelivery.message);
                }

                @Override
                public void onFailure(Exception e, Void attachment) {
                    pendingAcks.addAll(ids);
                    triggerSending();
                }
            }, getExecutor());

            try {
                // Encoded here because the batch uses encodedBytes when it builds the packet. An
                // encoding error is only logged, and the delivery is still returned.
                ackDelivery.encodeMessage();
            } catch (EncodingException e) {
                logger.error("Unable to encode acks", e);
            }

            result = ackDelivery;
        }

        return result;
    }

    /**
     * Returns a new list without done futures and without futures whose assigned id is at or below
     * sessionFirstMsgId; those are failed with TPException. With sessionFirstMsgId 500, a delivery
     * with id 480 fails, while ids 0 (not yet assigned) and 520 are kept. An empty list is
     * returned as it is.
     */
    private LinkedList<AbstractMessageDeliveryFuture> removeExpired(
            LinkedList<AbstractMessageDeliveryFuture> messages) {

        if (!messages.isEmpty()) {

            final LinkedList<AbstractMessageDeliveryFuture> result = new LinkedList<>();

            for (AbstractMessageDeliveryFuture future : messages) {

                if (!future.isDone()) {

                    if (future.messageId > 0 && future.messageId <= sessionFirstMsgId) {
                        future.setFailed(new TPException("Session closed"));
                    } else {
                        result.add(future);
                    }
                }
            }
            messages = result;
        }
        return messages;
    }

    private void expireQueues() {
        sendQueue = removeExpired(sendQueue);
        resendQueue = removeExpired(resendQueue);
    }

    /**
     * Collects the deliveries for one outgoing packet. totalSize sums their boxed sizes, and
     * prepareDeliveryPayload fills rawPackage.
     */
    class DeliveryBatch {

        RawPackage rawPackage;
        int totalSize;
        List<AbstractMessageDeliveryFuture> items = new LinkedList<>();

        /**
         * The first item is always accepted, even above the limit. After that, an item is refused
         * if the sum would pass 100000: with 60000 held, an item of 50000 is refused, while one of
         * 40000 fits exactly at 100000.
         */
        boolean tryAdd(AbstractMessageDeliveryFuture delivery) {

            if (this.totalSize != 0 && this.totalSize + delivery.message.boxedSize() > 100000) {
                return false;
            }

            items.add(delivery);
            this.totalSize += delivery.message.boxedSize();

            return true;
        }

        /**
         * Takes items from the head while they fit and stops at the first one that does not,
         * leaving it at the head for the next batch so order is kept. Done items are discarded,
         * and items that fail to encode are failed and removed. Returns true if at least one item
         * was added.
         */
        boolean drainQueue(Queue<AbstractMessageDeliveryFuture> queue) {

            boolean added = false;

            for (; ; ) {

                AbstractMessageDeliveryFuture delivery = queue.peek();

                if (delivery == null) {
                    break;
                }

                if (delivery.isDone()) {
                    queue.remove();
                    continue;
                }

                try {
                    delivery.encodeMessage();

                    if (tryAdd(delivery)) {
                        queue.remove();
                        added = true;
                    } else {
                        break;
                    }
                } catch (EncodingException e) {
                    queue.remove();
                    delivery.setFailed(e);
                }
            }

            return added;
        }

        int getCount() {
            return items.size();
        }

        int getSize() {
            return totalSize;
        }

        public List<AbstractMessageDeliveryFuture> getItems() {
            return items;
        }
    }

    /**
     * Order matters. Expired items are dropped first, then acks, resends and new sends claim the
     * size budget in that order, so acks and retries go ahead of new traffic. Returns null when
     * the batch is empty or the packet cannot be built; in the second case every item in the batch
     * is failed.
     */
    private DeliveryBatch prepareDeliveryPayload() {

        DeliveryBatch batch = new DeliveryBatch();

        expireQueues();

        MessageDeliveryFuture<MTMsgsAck> acks = sendPendingAcks();

        if (acks != null) {
            batch.tryAdd(acks);
        }

        // Any resent item forces a container, even for a single item, so the container gets a
        // fresh outer message id while the inner message keeps the id it was first sent with.
        boolean forceContainer = batch.drainQueue(resendQueue);

        batch.drainQueue(sendQueue);

        logger.debug("#prepareDeliveryPayload; batchItemsCount = {}; batchSize = {}; forceContainer = {}",
                batch.getCount(), batch.getSize(), forceContainer);

        try {

            Bytes bytes;
            long msgId;
            int seqNo;

            if (batch.getCount() > 1 || forceContainer) {

                final List<MTMsg> items = new ArrayList<>(batch.getCount());

                for (AbstractMessageDeliveryFuture item : batch.getItems()) {

                    logger.debug("#prepareDeliveryPayload: message prepared to delivery; messageType: {}; messageId = {}",
                            item.message.getClass().getSimpleName(), item.messageId);

                    // Only deliveries that need an ack are registered, keyed by their message id,
                    // so acks, answers and bad-message notices can find them.
                    if (item.needsRetry()) {
                        registerDelivery(item);
                    }

                    // Each inner message gets its own message id, assigned on first send and
                    // reused on resend, plus its own seqNo. The container then takes a non-content
                    // seqNo and a new message id.
                    items.add(new MTMsg(item.getMessageId(),
                            nextSeqNo(item.message), item.encodedBytes));
                }

                MTMsgContainer container = new MTMsgContainer(items);

                seqNo = nextSeqNo(container);
                msgId = nextMessageId();
                bytes = new Bytes(container.toBytes());

            } else if (batch.getCount() == 1) {

                final AbstractMessageDeliveryFuture item = batch.getItems().get(0);

                logger.debug("#prepareDeliveryPayload: message prepared to delivery; messageType: {}; messageId = {}",
                        item.message.getClass().getSimpleName(), item.messageId);

                // A single item is sent without a container, so the packet's message id is the
                // item's own id.
                seqNo = nextSeqNo(item.message);
                bytes = item.encodedBytes;
                msgId = item.getMessageId();

                if (item.needsRetry()) {
                    registerDelivery(item);
                }
            } else {
                return null;
            }

            batch.rawPackage = buildRawPackage(bytes, msgId, seqNo);
        } catch (Exception e) {
            logger.error("Unable to crete raw packet", e);
            for (AbstractMessageDeliveryFuture item : batch.getItems()) {
                item.setFailed(e);
            }
            batch = null;
        }

        return batch;
    }

    /**
     * Batches handed to the connection manager whose send callback has not run yet.
     */
    private int pendingSendCount = 0;

    /**
     * Allows up to twice as many batches in flight as there are active connections: with 2
     * connections, at most 4 batches wait for send callbacks. After each hand-off it posts itself
     * again to fill the remaining slots. It stops when prepareDeliveryPayload returns null or the
     * limit is reached, and each send callback calls it again.
     */
    final void sendNext() {
        if (started && activeConnections >= 1 && pendingSendCount < (activeConnections * 2)) {
            logger.debug("#sendNext; continue; isStarted = {}, pendingSendCount = {}, activeConnections = {}",
                    started, pendingSendCount, activeConnections);

            DeliveryBatch batch = null;

            try {

                batch = prepareDeliveryPayload();

                if (batch != null) {

                    pendingSendCount++;

                    connectionManager.send(batch.rawPackage, config.getReconnectMaxDelay())
                            .addCallback(sendCallback, getExecutor(), batch);
                    // Cleared once the callback is attached, so a later exception does not report
                    // this batch a second time.
                    batch = null;

                    execute(SessionImpl.this::sendNext);
                } else {
                    logger.debug("#sendNext: delivery stopped; there are nothing to deliver");
                }
            } catch (Exception e) {
                logger.error("#sendNext: exception while trying to do delivery", e);

                // If the hand-off threw, the batch is failed through the send callback, which also
                // undoes the pendingSendCount increment. Otherwise the pump is posted to try
                // again.
                if (batch != null) {
                    sendCallback.onFailure(e, batch);
                } else {
                    execute(SessionImpl.this::sendNext);
                }
            }
        } else {
            logger.debug("#sendNext; stopped; isStarted = {}, pendingSendCount = {}, activeConnections = {}",
                    started, pendingSendCount, activeConnections);
        }
    }

    /**
     * Receives the batch as its attachment. Either outcome frees one in-flight slot and calls
     * sendNext. On failure, fully reliable items are posted for redelivery through the resend
     * queue, and the rest fail with the send error.
     */
    private final CompletionCallback<Void, DeliveryBatch> sendCallback = new CompletionCallback<Void, DeliveryBatch>() {

        @Override
        public void onSuccess(Void result, DeliveryBatch attachment) {

            logger.debug("#sendCallback #success");

            pendingSendCount--;

            for (AbstractMessageDeliveryFuture delivery : attachment.items) {

                logger.debug("send completed: id = {}; message = {}",
                        delivery.messageId, delivery.message);

                delivery.onSent();
            }

            sendNext();
        }

        @Override
        public void onFailure(Exception e, DeliveryBatch attachment) {

            logger.warn("#sendCallback #failed", e);

            pendingSendCount--;

            for (AbstractMessageDeliveryFuture delivery : attachment.items) {

                if (delivery.policy.isFullyReliable()) {

                    logger.info("send failed; enqueued to retry: id = {}; message = {}",
                            delivery.messageId, delivery.message.getClass().getSimpleName());
                    postRedelivery(delivery);

                } else {
                    logger.info("send failed; no retry: id = {}; message = {}",
                            delivery.messageId, delivery.message.getClass().getSimpleName());
                    delivery.setFailed(e);
                }
            }

            sendNext();
        }
    };

    final void unregisterDelivery(AbstractMessageDeliveryFuture delivery) {
        removeDelivery(delivery);
    }

    /**
     * Posted to the session executor instead of removing directly, since setCompleted and
     * setFailed can also run from the timeout task scheduled on the configured executor.
     */
    void postUnregister(AbstractMessageDeliveryFuture future) {
        execute(() -> unregisterDelivery(future));
    }

    /**
     * A second registration under the same id replaces the entry, which is what happens when a
     * delivery is resent under the message id it kept.
     */
    void registerDelivery(AbstractMessageDeliveryFuture delivery) {
        pendingDeliveries.put(delivery.getMessageId(), delivery);
    }

    void removeDelivery(AbstractMessageDeliveryFuture delivery) {
        pendingDeliveries.remove(delivery.getMessageId());
    }

    /**
     * Duplicate ids collapse in the set. Each call makes sure an ack flush is scheduled.
     */
    protected void addPendingAck(long messageId) {
        pendingAcks.add(messageId);
        scheduleAckFlush();
    }


    /**
     * Schedules one flush 300 ms ahead, so acks arriving within that window share one MTMsgsAck.
     * The task reference is cleared when the flush runs.
     */
    protected void scheduleAckFlush() {
        if (ackFlushTask == null) {
            ackFlushTask = config.getExecutor()
                    .schedule(this::postAckFlush, 300, TimeUnit.MILLISECONDS);
        }
    }

    final void postAckFlush() {
        execute(this::onAckFlush);
    }

    /**
     * The flush only runs the pump. prepareDeliveryPayload picks up the pending acks, but only if
     * sendNext's started, connection and in-flight checks pass.
     */
    protected void onAckFlush() {
        ackFlushTask = null;
        sendNext();
    }

    /**
     * Linear scan over at most 32 ids.
     */
    protected boolean containsRecentMessage(long id) {
        return recentMessageIds.contains(id);
    }

    /**
     * First in, first out: once 32 ids are held, adding the 33rd distinct id evicts the oldest.
     */
    protected void rememberMessageId(long messageId) {

        // keep only the last 32 received message ids
        if (recentMessageIds.size() >= 32) {
            recentMessageIds.remove();
        }

        recentMessageIds.add(messageId);
    }

    /**
     * Unknown ids are ignored. An acked delivery leaves pendingDeliveries unless it still waits
     * for an rpc answer. A MessageDeliveryFuture completes on markAcked, while a call only stops
     * its resend timer.
     */
    protected void handleAck(MTMsgsAck acks) {
        for (long reqId : acks.getMsgIds()) {

            AbstractMessageDeliveryFuture delivery = pendingDeliveries.get(reqId);

            if (delivery != null) {

                delivery.markAcked();

                if (!delivery.expectsResult()) {
                    pendingDeliveries.remove(reqId);
                }

            }
        }
    }

    /**
     * The delivery is removed before decoding, so a second answer for the same request is only
     * logged. Error answers fail the future with RpcErrorException, and the two missed-updates
     * errors also reach listeners through notifyError. Other answers are decoded as TPLObject and
     * passed to handleResult.
     */
    protected void handleRpcAnswer(MTRpcAnswer rpcAnswer) {

        AbstractMessageDeliveryFuture delivery = pendingDeliveries.get(rpcAnswer.getReqMsgId());

        pendingDeliveries.remove(rpcAnswer.getReqMsgId());

        try {

            if (delivery != null) {

                if (rpcAnswer instanceof MTRpcAnswerError) {
                    TLError error = (TLError) TLError.BOXED_CODEC.deserialize(rpcAnswer.getBody().getData());

                    logger.debug("#handleMessage; #rpcAnswer; error received: reqMsgId = {}; error = {}",
                            rpcAnswer.getReqMsgId(), error);

                    RpcErrorException error2 = new RpcErrorException(error);

                    delivery.setFailed(error2);

                    if (error instanceof TLErrorInternalServerErrorMissedAccountUpdates ||
                            error instanceof TLErrorInternalServerErrorMissedUserUpdates) {
                        notifyError(error2);
                    }
                } else {

                    TPLObject answer = (TPLObject) TPLObject.BoxedCodec.instance.deserialize(
                            rpcAnswer.getBody().getData());

                    logger.debug("#handleMessage; #rpcAnswer; result received: reqMsgId = {}; res = {}",
                            rpcAnswer.getReqMsgId(), answer);

                    delivery.handleResult(answer);
                }
            } else {
                logger.warn("#handleMessage; #rpcAnswer; delivery not found;" +
                        " reqMsgId = {}", rpcAnswer.getReqMsgId());
            }

        } catch (Exception e) {
            logger.debug("Unable to decode result payload: rpcAnswer = {}", rpcAnswer);
            delivery.setFailed(e);
        }
    }

    /**
     * Code 23 on a fully reliable delivery gives it a fresh message id and queues it for
     * redelivery, so the rejected id is not sent again. Any other code, or code 23 on a delivery
     * that is not fully reliable, fails it with BadMessageException. Unknown ids are only logged.
     */
    protected void handleBadMsg(MTBadMsg badMsg) {

        final AbstractMessageDeliveryFuture delivery = pendingDeliveries.get(badMsg.getBadMsgId());

        if (delivery != null) {

            logger.error("#handleMessage; MTBadMsg handled; message = {}" +
                    "; delivery.message = {}", badMsg, delivery.message);

            pendingDeliveries.remove(badMsg.getBadMsgId());

            switch (badMsg.getErrorCode()) {
                case 23:
                    if (delivery.policy.isFullyReliable()) {
                        long msgId = this.messageIdGenerator.nextMessageId();

                        logger.warn("MessageId updated due to BadMsg({}) response: " +
                                "oldMessageId = {}, newMessageId = {}", badMsg.getErrorCode(),
                                delivery.messageId, msgId);

                        delivery.messageId = msgId;
                        doEnqueueRedelivery(delivery);
                        return;
                    }
            }

            delivery.setFailed(new BadMessageException(badMsg.getBadMsgId(), badMsg.getErrorCode()));

        } else {
            logger.error("#handleMessage; MTBadMsg handled; message = {}; " +
                    "delivery not found", badMsg);
        }
    }

    /**
     * Repeated notices with the same unique id are ignored. A new notice stores its first message
     * id, which makes removeExpired fail queued deliveries from before it, and listeners get
     * onReconnecting.
     */
    protected void handleNewSession(MTNewSessionCreated newSession) {

        logger.info("#handleNewSession; #handleMessage; newSessionCreated = {}", newSession);

        if (newSession.getUniqueId() != knownSessionId) {

            this.knownSessionId = newSession.getUniqueId();
            this.sessionFirstMsgId = newSession.getFirstMsgId();

            notifyNewSession();
        }
    }

    /**
     * Empty hook, called first for every package. A BadMessageException thrown from it makes
     * onPackageReceived log and drop the package before ack and dispatch.
     */
    protected void onIncomingMessage(TLType message, long messageId) throws BadMessageException {

    }

    private void onIncomingMessageSeq(TLType message, long seqNo) {

    }

    /**
     * An odd seqNo marks a content message that needs an ack. The ack is queued before the
     * duplicate check, so a repeated message is acknowledged again but not handled again. For a
     * container, its own id is recorded first, then handleContainer checks each inner message.
     */
    @Override
    public void onPackageReceived(TLType message, long messageId, long seqNo, boolean wasEncrypted) {
        try {
            onIncomingMessage(message, messageId);
            onIncomingMessageSeq(message, seqNo);

            if (isOddSeqNo(seqNo)) {
                addPendingAck(messageId);
            }

            if (!containsRecentMessage(messageId)) {
                rememberMessageId(messageId);
                if (message instanceof MTMsgContainer) {
                    handleContainer((MTMsgContainer) message, messageId);
                } else {
                    dispatchMessage(message);
                }
            } else {
                logger.warn("Message already received: message = {}; messageId = {}",
                        message.getClass().getSimpleName(), messageId);
            }
        } catch (BadMessageException e) {
            logger.warn("#onMessageReceived: bad message; message = {}", message, e);
        }
    }

    /**
     * Service messages update delivery futures or session state; anything else is passed to
     * listeners through onMessage.
     */
    protected void dispatchMessage(TLType message) {

        logger.debug("Message handle: message = {}", message);

        if (message instanceof MTMsgsAck) {
            handleAck((MTMsgsAck) message);
        } else if (message instanceof MTRpcAnswer) {
            handleRpcAnswer((MTRpcAnswer) message);
        } else if (message instanceof MTBadMsg) {
            handleBadMsg((MTBadMsg) message);
        } else if (message instanceof MTNewSessionCreated) {
            handleNewSession((MTNewSessionCreated) message);
        } else {
            notifyMessageReceived(message);
        }
    }

    /**
     * Each inner body is decoded separately. A decode or dispatch error in one message is reported
     * to listeners, and the loop moves on to the next. Inner ids share the same 32-id window as
     * container ids.
     */
    protected void handleContainer(MTMsgContainer container, long containerId) {
        for (MTMsg msg : container.getMessages()) {
            try {
                TLType message = (TLType) TPLObject.BoxedCodec.instance.deserialize(msg.getBody().getData());

                onIncomingMessageSeq(message, msg.getSeqno());

                if (isOddSeqNo(msg.getSeqno())) {
                    addPendingAck(msg.getMsgId());
                }

                if (!containsRecentMessage(msg.getMsgId())) {
                    rememberMessageId(msg.getMsgId());
                    dispatchMessage(message);
                } else {
                    logger.warn("Message already received: message = {}; messageId = {};" +
                                    " containerId = {}; seqNo = {}",
                            message.getClass().getSimpleName(), msg.getMsgId(),
                            containerId, msg.getSeqno());
                }
            } catch (Exception e) {
                logger.error("Unable to decode MTMsg body", e);
                notifyError(e);
            }
        }
    }

    /**
     * Tracks one outgoing message from creation to its outcome. The timeout starts in the
     * constructor, so time spent queued counts toward it. The outcome methods are synchronized and
     * check isDone, so only the first outcome takes effect. Completion and failure both unregister
     * through the executor and cancel both timers.
     */
    abstract class AbstractMessageDeliveryFuture<RequestType extends TLType,
            ResultType, Listener extends Session.SendListener> extends CommonCompletableFuture<ResultType> {

        final RequestType message;
        final DeliveryPolicy policy;
        final Listener listener;

        /**
         * Encoded once and reused on every resend.
         */
        private Bytes encodedBytes;
        private Future resendTask;
        private Future timeoutTask;
        private volatile boolean acked;

        /**
         * Stays 0 until the message is first sent; handleBadMsg may replace it.
         */
        long messageId;

        public AbstractMessageDeliveryFuture(RequestType message,
                                             Listener listener,
                                             DeliveryPolicy policy,
                                             long timeout) {
            this.message = message;
            this.policy = policy;
            this.listener = listener;

            // A non-positive timeout falls back to the idle timeout, so every delivery gets a
            // timer.
            if (timeout <= 0) {
                timeout = config.getIdleTimeout();
            }

            scheduleTimeout(timeout);
        }

        void encodeMessage() throws EncodingException {
            if (this.encodedBytes == null) {
                this.encodedBytes = new Bytes(message.toBytes());
            }
        }

        long getMessageId() {

            // Assigned on first use and then kept, so a resend reuses the id unless handleBadMsg
            // sets a new one.
            if (messageId == 0) {
                this.messageId = nextMessageId();
            }

            return messageId;
        }

        public abstract boolean expectsResult();

        /**
         * True only for content messages under a policy that requires an ack. Such deliveries are
         * registered in pendingDeliveries and, if fully reliable, resent on a timer.
         */
        public boolean needsRetry() {
            return isContentMessage(message) && policy.requiresAck();
        }

        void markAcked() {
            this.acked = true;

            if (listener != null) {
                listener.onAcked();
            }
        }

        abstract void handleResult(TPLObject result);

        @Override
        public synchronized void setCompleted(ResultType result) {

            if (!isDone()) {

                postUnregister(this);

                cancelTimeout();
                cancelResend();

                super.setCompleted(result);
            }
        }

        @Override
        public synchronized void setFailed(Exception exception) {
            if (!isDone()) {

                postUnregister(this);

                cancelTimeout();
                cancelResend();

                // The listener hears the failure before the future itself is marked failed.
                if (listener != null) {
                    listener.onSendFailed(exception);
                }
                super.setFailed(exception);
            }
        }

        /**
         * Listeners learn of the cancel as a CancellationException through onSendFailed, after the
         * future's state has changed.
         */
        @Override
        public synchronized void setCancelled() {

            if (!isDone()) {
                logger.debug("#deliveryCanceled; messageType = {}; messageId = {}",
                        message.getClass().getSimpleName(), messageId);

                super.setCancelled();

                if (listener != null) {
                    listener.onSendFailed(new CancellationException());
                }
            }
        }

        /**
         * For fully reliable deliveries that need an ack, starts a resend timer of reconnectDelay
         * milliseconds. An ack or an outcome cancels the timer; otherwise onResendTimer queues the
         * message again.
         */
        public void onSent() {

            if (needsRetry() && policy.isFullyReliable()) {
                scheduleResend();
            }

            if (listener != null) {
                listener.onSent();
            }
        }

        /**
         * Fails the delivery with a TimeoutException carrying its id, message and session details;
         * setFailed leaves an already finished delivery unchanged.
         */
        synchronized void onTimeout(long timeout) {

            logger.debug("#timeout; #delivery; message delivery canceled by timeout after {}ms;" +
                            " messageId = {}, message = {}, isSessionStarted = {}",
                    timeout, messageId, message, started);

            setFailed(new TimeoutException("Message delivery canceled by timeout after " + timeout + "ms."
                    + " messageId = " + messageId + "; message = " + message + "; sessionId = " + sessionId
                    + "; sessionOID = " + SessionImpl.this.hashCode() + "; isSessionStarted = " + started));
        }

        /**
         * Stops both timers at once and returns true for an unfinished delivery. The removal from
         * pendingDeliveries and the cancelled state follow later on the session executor through
         * removeAndCancel.
         */
        @Override
        public synchronized boolean cancelInternal(boolean mayInterruptIfRunning) {

            final boolean result;

            if (!isDone()) {

                cancelTimeout();
                cancelResend();

                postUnregister(this);

                SessionImpl.this.execute(() -> removeAndCancel());

                result = true;
            } else {
                result = false;
            }

            return result;
        }

        final void removeAndCancel() {
            removeDelivery(AbstractMessageDeliveryFuture.this);
            setCancelled();
        }

        synchronized void cancelTimeout() {

            if (timeoutTask != null) {
                timeoutTask.cancel(false);
                timeoutTask = null;
            }
        }

        synchronized void cancelResend() {

            if (resendTask != null) {
                resendTask.cancel(false);
                resendTask = null;
            }
        }

        private synchronized void scheduleResend() {

            resendTask = SessionImpl.this.config.getExecutor().schedule(
                    this::onResendTimer, getConfig().getReconnectDelay(), TimeUnit.MILLISECONDS);
        }

        /**
         * The task is cleared under the lock before posting, so a later cancelResend finds nothing
         * to cancel for a timer that already fired.
         */
        final void onResendTimer() {

            synchronized (this) {
                resendTask = null;
            }

            postRedelivery(this);
        }

        /**
         * The timer is set at most once per delivery.
         */
        private void scheduleTimeout(long timeout) {

            if (timeout > 0 && this.timeoutTask == null) {
                this.timeoutTask = SessionImpl.this.config.getExecutor().schedule(
                        () -> expire(timeout), timeout, TimeUnit.MILLISECONDS);
            }
        }

        final void expire(long timeout) {
            onTimeout(timeout);
        }
    }

    /**
     * Delivery of a message that has no result. If no ack is needed it completes with null once
     * sent; otherwise it completes when acked.
     */
    class MessageDeliveryFuture<MessageType extends TLType>
            extends AbstractMessageDeliveryFuture<MessageType, Void, Session.SendListener> {

        public MessageDeliveryFuture(MessageType message,
                                     Session.SendListener listener,
                                     DeliveryPolicy policy, long timeout) {
            super(message, listener, policy, timeout);
        }

        @Override
        public boolean expectsResult() {
            return false;
        }

        @Override
        public void onSent() {
            super.onSent();
            if (!needsRetry()) {
                setCompleted(null);
            }
        }

        @Override
        void markAcked() {
            super.markAcked();
            setCompleted(null);
        }

        @Override
        void handleResult(TPLObject result) {
            logger.warn("Unexpected result for message");
            setCompleted(null);
        }
    }

    /**
     * Delivery of an rpc call; its future completes with the decoded answer. After the ack it
     * stays in pendingDeliveries only while needsRetry is true.
     */
    class CallDeliveryFuture<ResultType extends TLType,
            CallType extends TLType> extends AbstractMessageDeliveryFuture<CallType, ResultType, Session.CallListener<ResultType>> {

        public CallDeliveryFuture(CallType message, Session.CallListener<ResultType> listener,
                                  DeliveryPolicy policy, long timeout) {
            super(message, listener, policy, timeout);
        }

        @Override
        public boolean expectsResult() {
            return needsRetry();
        }

        /**
         * The ack stops resends because the server has the call; the future keeps waiting for the
         * answer.
         */
        @Override
        void markAcked() {
            cancelResend();
            super.markAcked();
        }

        /**
         * The listener sees the raw answer before the future completes. On ClassCastException, a
         * call that does not expect a result gives the listener null and completes with null,
         * while one that does fails with the exception.
         */
        @Override
        void handleResult(TPLObject result) {

            try {
                ResultType verifiedResult;

                if (listener != null) {
                    ((Session.CallListener) listener).onResult(result);
                }
                verifiedResult = (ResultType) result;

                setCompleted(verifiedResult);

            } catch (ClassCastException e) {

                logger.error("Unable to case result type", e);

                if (!expectsResult()) {

                    if (listener != null) {
                        listener.onResult(null);
                    }

                    setCompleted(null);
                } else {
                    setFailed(e);
                }
            }
        }
    }

    //
    // MTProto implementation
    //

    public EncryptedRawPackage buildRawPackage(Bytes body, long messageId, int seqNo)
            throws EncodingException {

        // The package holds the auth key id, server salt, current session id, message id and
        // seqNo. The msg key is computed over its unpadded serialization, then the bytes are
        // passed through Util.pad with 16 and encrypted with the msg key and auth key.
        EncryptedPackage pkg = new EncryptedPackage(
                config.getAuthData().getAuthKeyId(), config.getAuthData().getServerSalt(),
                sessionId, messageId, seqNo, body);

        Bytes dataWithPadding = new Bytes(EncryptedPackageCodec.INSTANCE.serialize(pkg));

        Bytes msgKey = computeMsgKey(dataWithPadding);

        Bytes encryptedData = TPCrypto.encrypt(
                new Bytes(Util.pad(dataWithPadding.getData(), 16)),
                msgKey, config.getAuthData().getAuthKey());

        RawPackage rawPackage = new EncryptedRawPackage(
                config.getAuthData().getAuthKeyId(), msgKey, encryptedData);

        return (EncryptedRawPackage) rawPackage;
    }

    @Override
    public EncryptedRawPackage encrypt(TLType message, long messageId) throws EncodingException {
        Bytes data = new Bytes(message.toBytes());
        int seqNo = nextSeqNo(message);
        return buildRawPackage(data, messageId, seqNo);
    }

    /**
     * Decrypts and decodes the package, then recomputes the msg key over a fresh serialization of
     * the decoded package, the same input buildRawPackage hashes, and compares it using
     * MessageDigest.isEqual. If the key cannot be computed or does not match, a SecurityException
     * is thrown instead of returning the package.
     */
    @Override
    public EncryptedPackage decrypt(EncryptedRawPackage rawPackage) {

        Bytes dataWithPadding = TPCrypto.decrypt(rawPackage.getEncryptedData(), rawPackage.getMsgKey(),
                config.getAuthData().getAuthKey());

        EncryptedPackage serialized = (EncryptedPackage) EncryptedPackageCodec.INSTANCE.deserialize(dataWithPadding.getData());

        Bytes expectedMsgKey;
        try {
            expectedMsgKey = computeMsgKey(new Bytes(EncryptedPackageCodec.INSTANCE.serialize(serialized)));
        } catch (Exception e) {
            throw new SecurityException("Unable to verify message key", e);
        }

        if (!MessageDigest.isEqual(expectedMsgKey.getData(), rawPackage.getMsgKey().getData())) {
            throw new SecurityException("Message key mismatch");
        }

        return serialized;
    }

    public int nextSeqNo(TLType message) {
        return nextSeqNo(isContentMessage(message));
    }

    /**
     * Content messages take the counter's value and advance it by 2; other messages get the value
     * plus 1 and leave the counter unchanged. From the start value 1, a content message gets 1
     * (counter becomes 3), a following ack gets 4, and the next content message gets 3.
     */
    public int nextSeqNo(boolean isContent) {
        return isContent ? seqNoCounter.getAndAdd(2) : seqNoCounter.get() + 1;
    }

    @Override
    public long nextMessageId() {
        return messageIdGenerator.nextMessageId();
    }

    /**
     * Passes the message's bareSize() to isContentMessageId.
     */
    static boolean isContentMessage(TLType message) {
        return isContentMessageId(message.bareSize());
    }

    /**
     * Returns false for the six listed values and for any key in MTRpcDropAnswer's boxed codec
     * map; every other value counts as content.
     */
    static boolean isContentMessageId(int id) {
        switch (id) {
            case 1909106709: return false;
            case 2024854024: return false;
            case -395665011: return false;
            case 1657693649: return false;
            case 173189189: return false;
            case -1923136906: return false;
        }
        if (MTRpcDropAnswer.BoxedCodec.INSTANCE.getCodecs().containsKey(id)) {
            return false;
        }
        return true;
    }

    /**
     * Takes a slice of the SHA-1 digest of data, starting at offset 4, through Util.copyRange.
     */
    static Bytes computeMsgKey(Bytes data) {

        byte[] array = CryptoUtil.sha1(data.getData());
        byte[] value = Util.copyRange(array, 4, 16);

        return new Bytes(value);
    }

    /**
     * With Java's remainder, only odd non-negative values give 1; an odd negative seqNo gives -1
     * and is treated as even.
     */
    static boolean isOddSeqNo(long seqNo) {
        return seqNo % 2 == 1;
    }

    /**
     * The upper 32 bits of a message id hold whole seconds, and the low word is dropped: a high
     * word of 100 maps to 100000 ms.
     */
    static long msgIdToMillis(long msgId) {
        return TimeUnit.SECONDS.toMillis(msgId >> 32);
    }


    /**
     * Only corrections of at least 10 seconds change the bases. If the estimate is 985000 and the
     * server reports 1000000, the delta of 15000 triggers a rebase; a delta of 5000 is ignored.
     * The new estimate is read back through getServerTime while the write lock is held, which
     * works because the holder of the write lock may also take the read lock. The message id
     * generator then gets that time.
     */
    @Override
    public void fixServerTime(long serverMillis) {

        final long time = getServerTime();
        long delta = serverMillis - time;

        if (Math.abs(delta) >= 10000) {

            try {
                logger.info("#fixServerTime; significant time difference {} millis;" +
                                " serverTime = {}; newServerTime = {}",
                        delta,
                        SimpleDateFormat.getDateTimeInstance().format(new Date(time)),
                        SimpleDateFormat.getDateTimeInstance().format(new Date(serverMillis)));

                timeLock.writeLock().lock();
                this.serverTimeBase = serverMillis;
                this.localTimeBase = clock.currentTime();
                this.timeSynced = true;
                messageIdGenerator.setServerTime(getServerTime());
            } finally {
                timeLock.writeLock().unlock();
            }
        }
    }

    /**
     * Reads both bases and the clock under the read lock, so they come from one consistent rebase.
     * With serverTimeBase 5000, localTimeBase 200 and clock 700, the result is 5500.
     */
    @Override
    public long getServerTime() {
        long base;
        long serverTimeBase;
        long now;

        try {
            timeLock.readLock().lock();
            serverTimeBase = this.serverTimeBase;
            now = this.clock.currentTime();
            base = this.localTimeBase;
        } finally {
            timeLock.readLock().unlock();
        }

        long serverTime = serverTimeBase + (now - base);

        return serverTime;
    }

}
