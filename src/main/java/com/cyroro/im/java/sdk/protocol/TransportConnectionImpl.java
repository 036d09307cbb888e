/*
 * Provides a client transport that opens a plain TCP or TLS socket to an endpoint, frames outgoing
 * RawPackages with random nonces and partial byte masking, and runs a continuous read loop that
 * feeds received bytes into the inherited packet receiver. The connect, close and send paths share
 * the connecting/connected/closed flags under one lock. Sends go through a queue so that only one
 * write is in flight at a time; each completion callback starts the next queued package. Receiving
 * starts only when a listener is set after the connection completes, and each finished read
 * schedules the next read until the transport is closed.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.io.AsyncSSLSocketConnection;
import com.cyroro.im.java.common.io.AsyncSocketConnection;
import com.cyroro.im.java.common.io.AsyncTCPSocketConnection;
import com.cyroro.im.java.common.io.SelectionGroup;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.tl.base.ByteArrayWriter;
import com.cyroro.im.java.tl.base.DecodingException;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.RawPackage;
import com.cyroro.im.java.tl.base.RawPackageCodec;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.slf4j.Logger;

public class TransportConnectionImpl extends AbstractRawPacketReceiver implements TransportConnection {

    private static final RawPackageCodec codec = new RawPackageCodec();

    /**
     * Volatile so that the notify methods can read it without taking the lock; each of them copies
     * it to a local before the null check.
     */
    private volatile ReceiveListener receiveListener;

    private AsyncSocketConnection connection;

    /**
     * Sends are appended and polled only while this queue's monitor is held; entries are
     * SendFutures so that a cancelled package can be skipped before it is written.
     */
    private final Queue<SendFuture> sendQueue = new ArrayDeque<>();

    private final Object lock = new Object();

    /**
     * The first encoded package gets an extra prefix; encodePacket clears this flag, and it runs
     * only under the sendQueue monitor.
     */
    private boolean firstPacket = true;
    /**
     * True while a write is outstanding; it is cleared only by a completion or failure callback,
     * so processNextOutgoingPackage never starts two writes at once.
     */
    private boolean sending = false;
    private boolean connecting = false;
    private boolean connected = false;
    /**
     * Once set it is never cleared, so a closed transport cannot reconnect; it is volatile because
     * the receive callbacks read it without the lock.
     */
    private volatile boolean closed = false;

    private final Random random = new Random();
    /**
     * Reused for every packet and overwritten with new random bytes before each use.
     */
    private final byte[] nonce = new byte[4];
    /**
     * Holds a copy of the first 12 bytes of the length-prefixed package so they can be masked and
     * written back in place.
     */
    private final byte[] header = new byte[12];
    private final ByteArrayWriter writer = new ByteArrayWriter();

    private final SelectionGroup selectionGroup;
    private final String name;
    private final Logger logger;
    private final ExecutorService sslExecutor;
    private final ExecutorService callbackExecutor;
    private final RealTimeClockProvider clockProvider;

    public TransportConnectionImpl(
            SelectionGroup selectionGroup,
            String name,
            ExecutorService sslExecutor,
            ExecutorService callbackExecutor,
            RealTimeClockProvider clockProvider
    ) {
        super(name);
        this.selectionGroup = selectionGroup;
        this.name = name;
        logger = LoggerFactory.getLoggerWithPrefix(TransportConnectionImpl.class, "TC["+hashCode()+":"+name+"]");
        this.sslExecutor = sslExecutor;
        this.callbackExecutor = callbackExecutor;
        this.clockProvider = clockProvider;
    }

    @Override
    public CompletableFuture<Void> connect(Endpoint endpoint) {
        synchronized (lock) {
            final CommonCompletableFuture<Void> future = new CommonCompletableFuture<>();
            // A transport connects at most once: a second call, even after a failed attempt, fails
            // while connecting, after success, or after close.
            if (connecting || connected || closed) {
                future.setFailed(new IllegalStateException());
                return future;
            }

            connecting = true;
            try {
                switch (endpoint.getType()) {
                    case TCP:
                        connection = AsyncTCPSocketConnection.create(selectionGroup, clockProvider, hashCode() + ":" + name);
                        break;
                    case SSL_TLS:
                        AsyncTCPSocketConnection tcpConnection = AsyncTCPSocketConnection.create(selectionGroup, clockProvider, hashCode() + ":" + name);
                        SSLContext context = SSLContext.getDefault();
                        logger.debug("SSLContext: {}", context.getProvider().getInfo());
                        SSLEngine engine = context.createSSLEngine();
                        // Client mode makes the engine start the TLS handshake; the SSL wrapper
                        // runs over its own plain TCP connection.
                        engine.setUseClientMode(true);
                        connection = new AsyncSSLSocketConnection(tcpConnection, engine, sslExecutor, callbackExecutor, name);
                        break;
                    default:
                        future.setFailed(new UnsupportedEndpointException("Endpoint type unsupported; endpoint = "+endpoint));
                        return future;
                }
                connection.setKeepAlive(true);
                connection.setTcpNoDelay(true);
                logger.debug("#connect; Connecting to {}", endpoint);
                // 5000 is passed as the connect timeout; the handlers complete or fail the
                // returned future asynchronously, not before connect returns.
                connection.connect(new InetSocketAddress(endpoint.getHost(), endpoint.getPort()), 5000L)
                        .addHandlers((v) -> onConnected(endpoint, future, (Void) v), (e) -> onConnectFailed(endpoint, future, e));
            } catch (Exception e) {
                logger.warn("#connect; #failed; failed to connect to {}", endpoint, e);
                future.setFailed(e);
            }
            return future;
        }
    }

    private void onConnected(Endpoint endpoint, CommonCompletableFuture<Void> future, Void v) {
        logger.debug("#connect; #connected; connected to {}", endpoint);
        synchronized (lock) {
            connecting = false;
            connected = true;
            future.setCompleted(null);
        }
    }

    private void onConnectFailed(Endpoint endpoint, CommonCompletableFuture<Void> future, Exception e) {
        logger.warn("#connect; #failed; failed to connect to {}", endpoint);
        synchronized (lock) {
            // connected stays false, so the transport can be connected again only if it was not
            // closed.
            connecting = false;
            future.setFailed(e);
        }
    }

    @Override
    public CompletableFuture<Void> closeAsync() {
        synchronized (lock) {
            final CommonCompletableFuture<Void> future = new CommonCompletableFuture<>();
            if (closed) {
                future.setCompleted(null);
                return future;
            }

            // Set before the socket close finishes, so sends and receive notifications stop right
            // away.
            closed = true;
            if (connection != null) {
                connection
                        .closeAsync()
                        .addHandlers((v) -> onClosed(future, (Void) v), (e) -> onCloseFailed(future, e));
            } else {
                future.setCompleted(null);
            }
            return future;
        }
    }

    private void onClosed(CommonCompletableFuture<Void> future, Void v) {
        synchronized (lock) {
            future.setCompleted(null);
        }
    }

    /**
     * A close error is only logged; the future still completes normally, so callers of closeAsync
     * never see a failure.
     */
    private void onCloseFailed(CommonCompletableFuture<Void> future, Exception e) {
        logger.error("Error while closing channel", e);
        synchronized (lock) {
            future.setCompleted(null);
        }
    }

    @Override
    public void close() {
        try {
            // Blocks until the asynchronous close completes; because close failures are swallowed,
            // this normally returns without an exception.
            closeAsync().get();
        } catch (Exception e) {
            logger.error("Error while closing", e);
        }
    }

    @Override
    public CompletableFuture<Void> send(RawPackage rp) {
        final SendFuture future = new SendFuture(rp);
        // Closed takes precedence: a closed transport reports ClosedChannelException even if it
        // never connected.
        synchronized (lock) {
            if (closed) {
                future.setFailed(new ClosedChannelException());
            } else if (!connected) {
                future.setFailed(new IllegalStateException());
            } else {
                // Lock order here is lock then sendQueue; the callbacks take lock before calling
                // processNextOutgoingPackage, which takes sendQueue.
                synchronized (sendQueue) {
                    sendQueue.add(future);
                    processNextOutgoingPackage();
                }
            }
        }
        return future;
    }

    private void processNextOutgoingPackage() {
        synchronized (sendQueue) {
            if (sending) {
                // Sending in progress
                return;
            }
            SendFuture future;
            do {
                logger.trace("processNextOutgoingPackage: sending next packet; queue.size = {}", sendQueue.size());
                future = sendQueue.poll();
                // A null poll means the queue is empty; continue jumps to the loop test, which
                // ends the loop. A cancelled future is just dropped.
                if (future == null || future.isCancelled()) {
                    continue;
                }
                if (closed) {
                    future.setFailed(new ClosedChannelException());
                    continue;
                }
                // After this, cancelInternal returns false, so a package already being written
                // cannot be reported as cancelled.
                future.markSent();
                try {
                    final ByteBuffer buffer = encodePacket(future.packet);
                    logger.trace("#processNextOP #send start; id = {}", future.packet.hashCode());
                    sending = true;
                    connection.write(buffer)
                            .addHandlers(
                                    (v, f) -> onSendComplete((ByteBuffer) v, (SendFuture) f),
                                    (e, f) -> onSendFailed(e, (SendFuture) f),
                                    null,
                                    future
                            );
                    // Only one package is started per call; the next one is started by
                    // onSendComplete or onSendFailed.
                    return;
                } catch (EncodingException e) {
                    logger.error("processNextOutgoingPackage: send failed", e);
                    // An encoding failure fails only this future, and the loop goes on to the next
                    // queued package.
                    future.setFailed(e);
                }
            } while (future != null);
        }
    }

    private ByteBuffer encodePacket(RawPackage rp) throws EncodingException {
        writer.reset();
        // The first packet is prefixed by a zero byte, a 4-byte nonce and
        // ProtocolCodingHelpers.zeroBlock with each byte XORed with the nonce byte at index i
        // modulo 4.
        if (firstPacket) {
            writer.writeByte((byte)0);
            random.nextBytes(nonce);
            writer.writeBytes(nonce);
            for (int i = 0; i < ProtocolCodingHelpers.zeroBlock.length; i++) {
                writer.writeByte(ProtocolCodingHelpers.xorByte(ProtocolCodingHelpers.zeroBlock[i], nonce[i % nonce.length]));
            }
        }
        // A new nonce is drawn for every packet, and for the first packet as well; this second
        // nonce is what masks the header below.
        random.nextBytes(nonce);
        writer.writeBytes(nonce);
        codec.writeRawPackageWithLength(writer, rp);
        final ByteBuffer buffer = writer.toReadBuffer();
        // Skips to where the length-prefixed package starts: 4 nonce bytes for later packets, or 1
        // + 4 + zeroBlock.length + 4 for the first one.
        final int skipLength = firstPacket ? ProtocolCodingHelpers.zeroBlock.length + 5 + 4 : 4;
        ((Buffer) buffer).position(skipLength);
        ((Buffer) buffer).mark();
        // Copies 12 bytes, so the encoded package must be at least that long from this position;
        // mark and reset restore the position for the write-back.
        buffer.get(header);
        ((Buffer) buffer).reset();
        // Number of leading header bytes to mask depends on the first header byte
        final int sameBytes;
        // Example: header[0] of 1 masks 5 bytes, 127 masks all 12, and any other value such as 0
        // masks 9.
        switch (header[0]) {
            case 1:
                sameBytes = 5;
                break;
            case 127:
                sameBytes = 12;
                break;
            default:
                sameBytes = 9;
                break;
        }
        ProtocolCodingHelpers.xorInPlace(header, sameBytes, nonce);
        // Only the masked prefix is written back; the rest of the copied header stays as encoded.
        buffer.put(header, 0, sameBytes);
        ((Buffer) buffer).rewind();
        firstPacket = false;
        return buffer;
    }

    private void onSendComplete(ByteBuffer buffer, SendFuture future) {
        synchronized (lock) {
            logger.trace("#sendCallback #send success; remaining = {}; id = {}", buffer.remaining(), future.packet.hashCode());
            // A write may send only part of the buffer; the package counts as sent only when
            // nothing remains.
            if (buffer.remaining() == 0) {
                sending = false;
                future.setCompleted(null);
                processNextOutgoingPackage();
            } else {
                // When closed, the rest of a partly written package is dropped and its future
                // fails; processNextOutgoingPackage then fails the remaining queued futures.
                if (closed) {
                    sending = false;
                    future.setFailed(new ClosedChannelException());
                    logger.warn("#sendCallback #send failed; closed; id = {}", future.packet.hashCode());
                    processNextOutgoingPackage();
                } else {
                    logger.trace("#sendCallback #send continue; id = {}", future.packet.hashCode());
                    // The same buffer, with its position advanced by the earlier write, is written
                    // again; sending stays true so no other package can interleave.
                    connection.write(buffer)
                            .addHandlers(
                                    (b, f) -> onSendComplete((ByteBuffer) b, (SendFuture) f),
                                    (e, f) -> onSendFailed(e, (SendFuture) f),
                                    null,
                                    future
                            );
                }
            }
        }
    }

    /**
     * Failure affects only this package; sending is cleared and the queue goes on, so the next
     * send attempt sees the same socket.
     */
    private void onSendFailed(Exception e, SendFuture future) {
        synchronized (lock) {
            sending = false;
            logger.warn("#sendCallback #send failed", e);
            future.setFailed(e);
            processNextOutgoingPackage();
        }
    }

    @Override
    public void setReceiveListener(ReceiveListener listener) {
        synchronized (lock) {
            if (closed) {
                // Errors are reported through the listener that was passed in, and it is not
                // stored, so it gets no later callbacks.
                listener.onError(this, new ClosedChannelException());
                return;
            }

            if (!connected) {
                listener.onError(this, new IllegalStateException("Socket not connected"));
                return;
            }

            receiveListener = listener;
            int receiveBufferSize;
            try {
                receiveBufferSize = connection.getReceiveBufferSize();
            } catch (IOException e) {
                logger.warn("Unable to obtain receive buffer size; using default", e);
                // A fallback of 4 KiB is used when the socket cannot report its receive buffer
                // size.
                receiveBufferSize = 4 * 1024;
            }
            logger.debug("#startReceiveLoop; listenerId = {}", listener.hashCode());
            ByteBuffer buffer = ByteBuffer.allocate(receiveBufferSize);
            // One buffer is allocated here and reused by every later read in processReceiveBuffer.
            connection.read(buffer)
                    .addHandlers((b) -> processReceiveBuffer((ByteBuffer) b), (e) -> onReceiveError(e));
        }
    }

    private void processReceiveBuffer(ByteBuffer buffer) {
        try {
            // A read that filled nothing skips decoding but still schedules the next read.
            if (buffer.position() > 0) {
                ((Buffer) buffer).flip();
                onDataReceived(buffer);
            }
            // After closing, no further read is issued, which ends the receive loop.
            if (!closed) {
                ((Buffer) buffer).clear();
                connection.read(buffer)
                        .addHandlers((b) -> processReceiveBuffer((ByteBuffer) b), (e) -> onReceiveError(e));
            }
        } catch (DecodingException e) {
            // A DecodingException skips the re-read, so the receive loop stops after reporting the
            // error.
            notifyError(e);
        }
    }

    private void onReceiveError(Exception e) {
        notifyError(e);
    }

    @Override
    protected void onPackageReceived(RawPackage rp) {
        notifyPacket(rp);
    }

    @Override
    protected void onPacketLengthRead(int bytesProcessed) {
        // Override of the base receiver's hook; it forwards the byte count as a status change
        // unless the transport is closed or no listener is set.
        ReceiveListener listener = receiveListener;
        if (!closed && listener != null)
            listener.onStatusChanged(this, bytesProcessed);
    }

    private void notifyPacket(RawPackage rp) {
        ReceiveListener listener = receiveListener;
        if (!closed && listener != null)
            listener.onPackage(this, rp);
    }
    private void notifyError(Exception e) {
        ReceiveListener listener = receiveListener;
        if (!closed && listener != null)
            listener.onError(this, e);
    }


    /**
     * The queued form of a send: it holds the package and allows cancellation only while the
     * package has not yet been picked for writing.
     */
    static class SendFuture extends CommonCompletableFuture<Void> {

        final RawPackage packet;
        boolean sent;

        public SendFuture(RawPackage packet) {
            this.packet = packet;
        }

        public synchronized void markSent() {
            sent = true;
        }

        /**
         * Synchronized with markSent, so cancellation and marking as sent for one future never
         * interleave.
         */
        @Override
        public synchronized boolean cancelInternal(boolean interruptable) {
            if (!sent) {
                setCancelled();
                return true;
            }
            return false;
        }
    }

}
