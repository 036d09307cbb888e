/*
 * Runs one transport connection for a session: it connects to an endpoint, sends an
 * init-connection request, and forwards decrypted packages to the listener only after that
 * request's answer arrives. It also reports free send capacity to the listener. Transport
 * callbacks and timer tasks are posted through context.execute before they touch state, and
 * connect and send handlers run on context.getExecutor(). Three timers guard the connection: an
 * init timeout before the answer, a receive timeout armed after sends that sends one keep-alive
 * ping and then fails, and a fixed-rate ping after init. A failure stops the timers, tells the
 * listener and disconnects, and the cleared active flag then makes later handlers do nothing.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.requests.TLInitConnection;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.ErrorRawPackage;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.mt.models.MTBadMsg;
import com.cyroro.im.java.tl.mt.models.MTNewSessionCreated;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswer;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswerError;
import com.cyroro.im.java.tl.mt.models.MTRpcAnswerImpl;
import com.cyroro.im.java.tl.mt.requests.MTPingDelayDisconnect;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.util.Collections;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

class SessionConnectionImpl implements SessionConnection, TransportConnection.ReceiveListener {

    private final SessionContext context;
    private final Endpoint endpoint;
    private TransportConnection connection;
    private Listener listener;

    /**
     * Read from the max-retries setting; the capacity reported to the listener is maxPending minus
     * pendingCount, so 5 with 2 sends in flight reports 3.
     */
    private final int maxPending;
    /**
     * Raised by each sendPackage call and lowered only on send success; a failed send instead ends
     * the connection through handleFailure.
     */
    private int pendingCount = 0;
    /**
     * Cleared once by disconnect; handlers check it so that late callbacks after close are
     * ignored.
     */
    private boolean active = true;
    /**
     * Set when the init request is answered; until then only MTNewSessionCreated packages reach
     * the listener.
     */
    private boolean initialized = false;
    /**
     * Pre-incremented in createPing, so the first ping carries id 1.
     */
    private long pingId = 0;

    /**
     * Compared against the ack timeout in checkReceiveTimeout to decide whether the link has gone
     * silent.
     */
    private long lastReceiveTime;
    /**
     * True while a ping sent because of receive silence is outstanding; any incoming bytes or
     * package clears it.
     */
    private boolean keepAliveSent;
    private Future receiveTimeoutFuture;
    private Future pingFuture;

    /**
     * Answers and bad-message notices are matched against this id to recognise the init reply.
     */
    private long initMessageId;
    private Future initTimeoutFuture;

    private final Logger logger;
    private final ScheduledExecutorService scheduler;

    public SessionConnectionImpl(SessionContext context, Endpoint endpoint, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.maxPending = context.getConfig().getMaxRetries();
        this.scheduler = context.getConfig().getExecutor();
        this.endpoint = endpoint;
        // The prefix combines the session prefix, the context hash and this object's hash, so logs
        // from several connections of one session can be told apart.
        this.logger = LoggerFactory.getLoggerWithPrefix(getClass(), "ID[" + context.getConfig().getSessionPrefix() + ":" + context.hashCode() + ":" + hashCode() + "]");
    }


    @Override
    public void connect() {
        // Connect is one-shot; a second call only logs a warning.
        if (this.connection != null) {
            this.logger.warn("Connection already created");
        } else {
            this.connection = context.getMtContext()
                    .createConnection(context.getConfig().getSessionPrefix() + ":" + context.hashCode() + ":" + hashCode());

            this.connection
                    .connect(endpoint)
                    .addHandlers(
                            (Void v) -> onConnected(v),
                            e -> onConnectFailed(e),
                            context.getExecutor());
        }

    }

    /**
     * Starts the silence clock at connect time, registers for incoming data only once the
     * transport is up, then begins the init handshake.
     */
    private void onConnected(Void v) {
        this.logger.debug("#connect: connected");
        markReceived();
        this.connection.setReceiveListener(this);
        sendInitConnection();
    }

    private void onConnectFailed(Exception e) {
        this.logger.debug("#connect: connect failed", e);
        handleFailure(e);
    }

    private void sendInitConnection() {
        logger.debug("#initConnection; sending InitConnection");
        TLInitConnection initConnection = new TLInitConnection();
        initConnection.setAppName(context.getMtContext().getAppName());
        initConnection.setAppVersion(context.getMtContext().getAppVersion());
        initConnection.setDeviceModel(context.getMtContext().getDeviceModel());
        initConnection.setLangCode(context.getMtContext().getLanguageCode());
        initConnection.setLayer(context.getMtContext().getApiId());
        initConnection.setOsName(context.getMtContext().getSystemVersion());
        initConnection.setOsVersion(context.getMtContext().getSystemVersion());
        initConnection.setRequiredPluginVersions(Collections.emptyList());

        // The init timeout is armed before sending, so a send that never completes is also
        // covered.
        initMessageId = context.nextMessageId();
        startInitTimeout();
        try {
            encodeAndSend(initConnection, initMessageId, context.getConfig().getAckTimeout())
                    .addHandlers(
                            (Void v) -> onInitConnectionSent(v),
                            e -> handleFailure(e),
                            context.getExecutor()
                    );
        } catch (EncodingException e) {
            // An encryption failure ends the connection just as a failed send does.
            handleFailure(e);
        }
    }

    private void onInitConnectionSent(Void v) {
        logger.debug("#initConnection; init connection sent; messageId = {}", initMessageId);
    }

    private void onInitConnectionSuccess() {
        logger.info("#initConnection; init connection success");
        // The initialized flag is set before the capacity notice, so the listener can start
        // sending and its send successes will arm the receive timeout.
        this.initialized = true;
        startPingTimer();
        cancelInitTimeout();
        notifyCapacity();
    }


    /**
     * Encrypts under the given message id through the context and passes the result to
     * sendPackage, which does not read the timeout.
     */
    protected CompletableFuture<Void> encodeAndSend(TLType value, long messageId, long timeout) throws EncodingException{
        RawPackage rp = context.encrypt(value, messageId);
        return sendPackage(rp, timeout);
    }


    /**
     * Draws a fresh message id from the context for each request.
     */
    public CompletableFuture<Void> sendRequest(TLType value, long timeout) throws EncodingException {
        long messageId = context.nextMessageId();
        return encodeAndSend(value, messageId, timeout);
    }

    @Override
    public CompletableFuture<Void> sendPackage(RawPackage rp, long l) {
        logger.debug("#send; pendingCount = {}", pendingCount);
        this.pendingCount++;
        // Counts the package as pending until the transport confirms it; a send error is routed to
        // handleFailure.
        return this.connection.send(rp).addHandlers((Void v) -> onSendSuccess(v), e -> handleFailure(e), context.getExecutor());
    }

    private void onSendSuccess(Void v) {
        this.pendingCount--;
        logger.debug("#send; #sendSuccess; pendingCount = {}", pendingCount);
        // Before init, sends neither arm the receive timeout nor report capacity, because the init
        // timeout covers that stage.
        if (initialized) {
            startReceiveTimeout();
            notifyCapacity();
        }
    }

    final void sendPing() {
        try {
            // No ping goes out after disconnect, and an encoding error is only logged rather than
            // failing the connection.
            if (active) {
                MTPingDelayDisconnect ping = createPing();
                logger.trace("#sendPing; ping = {}", ping);
                sendRequest(ping, context.getConfig().getReconnectMaxDelay());
            }
        } catch (EncodingException e) {
            logger.error("Error while encoding ping", e);
        }

    }

    private MTPingDelayDisconnect createPing() {
        // The second argument is the session timeout in seconds plus 20; for example, 30000 ms
        // gives 30 + 20 = 50.
        return new MTPingDelayDisconnect(++pingId, (int) TimeUnit.MILLISECONDS.toSeconds(context.getConfig().getSessionTimeout()) + 20);
    }

    private void notifyCapacity() {
        if (active) {
            if (listener != null) {
                listener.onStatusChanged(this, maxPending - pendingCount);
            }
        }
    }

    // Session connection lifecycle

    @Override
    public void disconnect() {
        // Idempotent; clearing the listener stops later notifications, and the timers are stopped
        // before the transport is closed.
        if (active) {
            this.logger.info("#close; closing session connection");
            this.active = false;
            this.listener = null;
            stopTimers();
            this.connection.closeAsync();
        }
    }

    private void stopTimers() {
        resetKeepAlive();
        cancelReceiveTimeout();
        stopPingTimer();
        cancelInitTimeout();
    }

    // Call handlers
    @Override
    public void onStatusChanged(TransportConnection connection, int bytesReceived) {
        // Runs on the transport's callback; the work is posted through the context so state
        // changes happen there.
        context.execute(() -> handleBytesReceived(bytesReceived));
    }

    private void handleBytesReceived(int count) {
        logger.trace("#onBytesReceived; count = {}", count);
        // Any received bytes count as liveness; the timeout is cancelled first because
        // startReceiveTimeout does nothing while one is armed, so this restarts the full ack
        // period from now.
        markReceived();
        cancelReceiveTimeout();
        startReceiveTimeout();
        resetKeepAlive();
    }

    @Override
    public void onPackage(TransportConnection connection, RawPackage rawPackage) {
        context.execute(() -> handlePackage(rawPackage));
    }

    private void handlePackage(RawPackage rawPackage) {
        try {
            if (active) {
                if (rawPackage instanceof EncryptedRawPackage) {
                    // A decryption or decoding error is caught below and fails the connection.
                    EncryptedPackage encryptedPackage = context.decrypt((EncryptedRawPackage) rawPackage);

                    markReceived();
                    // The receive timeout is only cancelled here; it is re-armed by the next
                    // successful send.
                    cancelReceiveTimeout();

                    resetKeepAlive();
                    TPLObject value = TPLObject.BoxedCodec.instance.deserialize(encryptedPackage.getPayload().getData());
                    // Corrects the session's notion of server time using the time encoded in the
                    // server's message id.
                    context.fixServerTime(SessionImpl.msgIdToMillis(encryptedPackage.getMessageId()));
                    if (!initialized) {
                        // During init, only an RPC answer or a bad-message notice about the init
                        // id decides the outcome; any other message is just logged.
                        if (value instanceof MTRpcAnswer && ((MTRpcAnswer) value).getReqMsgId() == initMessageId) {
                            if (value instanceof MTRpcAnswerImpl) {
                                onInitConnectionSuccess();
                            } else if (value instanceof MTRpcAnswerError) {
                                TLError error = TLError.BoxedCodec.INSTANCE.deserialize(((MTRpcAnswerError) value).getBody().getData());
                                handleFailure(new RpcErrorException(error));
                            } else {
                                handleFailure(new TPException("Unexpected answer on init connection " + value.getClass().getName()));
                            }
                        } else if (value instanceof MTBadMsg && ((MTBadMsg) value).getBadMsgId() == initMessageId) {
                            logger.error("#initConnection;§ BadMessage received on InitConnection; code = {}", ((MTBadMsg) value).getErrorCode());
                            handleFailure(new BadMessageException(initMessageId, ((MTBadMsg) value).getErrorCode()));
                        } else {
                            logger.info("#initConnection; Message received in init connection stage; message = {}", value);
                        }
                    }
                    // After init everything is forwarded; before it, only new-session notices
                    // pass, including one that arrives in the same package as the init answer.
                    if (initialized || value instanceof MTNewSessionCreated) {
                        listener.onPackageReceived(this, value, encryptedPackage.getMessageId(), encryptedPackage.getSeqNo(), true);
                    }
                } else if (rawPackage instanceof ErrorRawPackage) {
                    // A transport-level error package carries a code that becomes a ProtocolError
                    // failure.
                    handleFailure(new ProtocolError(((ErrorRawPackage) rawPackage).getCode()));
                } else {
                    handleFailure(new TPException("Unexpected packet type " + rawPackage.getClass().getName()));
                }
            }
        } catch (Exception e) {
            handleFailure(e);
        }
    }

    @Override
    public void onError(TransportConnection connection, Exception e) {
        context.execute(() -> onSendFailure(e));
    }

    private void onSendFailure(Exception e) {
        handleFailure(e);
    }

    /**
     * Acts only while active; the timers stop before the listener is told, and disconnect then
     * clears active, so repeated failures are reported once.
     */
    private void handleFailure(Exception e) {
        if (active) {
            logger.warn("#failure; {}: {}", e.getClass().getName(), e.getMessage(), e);
            stopTimers();
            listener.onFailure(this, e);
            disconnect();
        }
    }


    // Keep alive

    private void markReceived() {
        lastReceiveTime = System.currentTimeMillis();
    }

    private long elapsedSinceReceive() {
        return System.currentTimeMillis() - lastReceiveTime;
    }

    private void startReceiveTimeout() {
        // Does nothing while a timeout is already armed, so back-to-back sends do not push the
        // deadline further out.
        if (receiveTimeoutFuture == null) {
            logger.debug("#startReceiveTimeout; timeout = {}", context.getConfig().getAckTimeout());
            receiveTimeoutFuture = scheduler.schedule(this::onReceiveTimeoutTask, context.getConfig().getAckTimeout(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Fires on the scheduler thread, so the check is posted to the context.
     */
    final void onReceiveTimeoutTask() {
        context.execute(this::checkReceiveTimeout);
    }

    private void cancelReceiveTimeout() {
        if (receiveTimeoutFuture != null) {
            receiveTimeoutFuture.cancel(false);
            receiveTimeoutFuture = null;
        }
    }

    final void checkReceiveTimeout() {
        // Clears the handle first so a later send can arm a new timeout.
        cancelReceiveTimeout();

        if (active) {
            // With a 10000 ms ack timeout and 12000 ms of silence, the first expiry sends a ping,
            // whose send success re-arms the timeout; if silence persists to the next expiry,
            // keepAliveSent is still true and the connection fails.
            if (elapsedSinceReceive() > context.getConfig().getAckTimeout()) {
                if (keepAliveSent) {
                    logger.error("#receiveTimeout; #keepAliveTimeout; Keep alive timeout; seems like connection is dead");
                    handleFailure(new TPException("Keep alive timeout"));
                } else {
                    logger.warn("#receiveTimeout; Receive timeout; starting keep alive check");
                    keepAliveSent = true;
                    sendPing();
                }
            }
        }
    }

    private void resetKeepAlive() {
        keepAliveSent = false;
    }


    // Ping

    private void startPingTimer() {
        if (pingFuture == null) {
            // The first ping comes one session timeout after init, then one every session timeout.
            pingFuture = scheduler.scheduleAtFixedRate(this::onPingTimer, context.getConfig().getSessionTimeout(), context.getConfig().getSessionTimeout(), TimeUnit.MILLISECONDS);
        }
    }

    final void onPingTimer() {
        context.execute(this::sendPing);
    }

    private void stopPingTimer() {
        if (pingFuture != null) {
            pingFuture.cancel(false);
            pingFuture = null;
        }
    }


    // Init connection

    private void startInitTimeout() {
        if (initTimeoutFuture == null) {
            // The init deadline uses the configured ping interval, in milliseconds.
            initTimeoutFuture = scheduler.schedule(this::onInitTimeoutTask, context.getConfig().getPingInterval(), TimeUnit.MILLISECONDS);
        }
    }

    final void onInitTimeoutTask() {
        context.execute(this::checkInitTimeout);
    }

    private void cancelInitTimeout() {
        if (initTimeoutFuture != null) {
            initTimeoutFuture.cancel(false);
            initTimeoutFuture = null;
        }
    }

    final void checkInitTimeout() {
        // Checks both flags so a task that fires after init success or after close does nothing.
        if (active && !initialized) {
            logger.warn("#initConnection; #timeout; Init connection timeout.");
            handleFailure(new TimeoutException("Init connection timeout"));
        }
    }
}
