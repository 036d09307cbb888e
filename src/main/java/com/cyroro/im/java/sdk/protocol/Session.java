package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLType;

/**
 * Session over which TL calls are sent and messages are received
 */
public interface Session {
    /**
     * Sends an organization request.
     *
     * @param apiId      API id
     * @param methodName method name
     * @param call       method call TL object
     * @param listener   receives call result
     * @param policy     delivery policy of the call
     * @param timeout    timeout
     * @param <Response> Response TL-object type
     * @param <Call>     Call TL-object type
     * @return Future of the sent call request
     */
    <Response extends TLType, Call extends TLCall<Response> & TLOrganizationRequest> CompletableFuture<Response> sendRequest(
            final int apiId,
            final String methodName,
            final Call call,
            final CallListener<Response> listener,
            final DeliveryPolicy policy,
            final long timeout);

    /**
     * Sends a call; organization requests go through {@link #sendRequest}.
     */
    <Response extends TLType, Call extends TLCall<Response>> CompletableFuture<Response> sendCall(
            final Call call,
            final CallListener<Response> listener,
            final DeliveryPolicy policy,
            final long timeout);

    void close();

    /**
     * Adds a listener to the session, in order for it to receive session events
     */
    void addListener(Listener listener);

    long getSessionId();

    /**
     * Counterpart of addListener.
     */
    void removeListener(Listener listener);

    void setActive(boolean active);

    void connect();

    boolean isOpen();

    /**
     * Receives session events
     */
    interface Listener {
        /**
         * Every callback receives the session that raised it, so one listener can be added to
         * several sessions.
         */
        void onOpened(Session session);

        void onConfirmed(Session session, int messageId);

        void onMessage(Session session, TLType message);

        void onError(Session session, Exception error);

        void onClosed(Session session);

        void onDropped(Session session, int messageId);

        void onReconnecting(Session session);
    }

    /**
     * Reports whether a call was delivered, separately from any result it returns.
     */
    interface SendListener {
        void onSent();

        /**
         * The server acknowledged the message.
         */
        default void onAcked() {
        }

        void onSendFailed(Exception error);

        void onTimeout();
    }

    /**
     * Adds the typed result to the send outcome callbacks. T is the Response type that sendRequest
     * or sendCall was called with.
     */
    interface CallListener<T> extends SendListener {
        void onResult(T result);
    }
}
