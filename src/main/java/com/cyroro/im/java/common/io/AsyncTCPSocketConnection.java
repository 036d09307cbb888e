/*
 * Implements a non-blocking TCP connection: callers record connect, read, write and close requests
 * in fields under locks, and the work is done when the selection group calls the listener. Each
 * request stores its buffer, callback and timeout, wakes the selector, and returns a future.
 * onSelected then handles connect, read, write and close, in that order, on the selection thread.
 * Only one read and one write may be pending at a time; a second one fails at once with
 * IllegalStateException. Timeouts are scheduled with the group and also checked as deadlines
 * whenever the listener runs. Closing has two steps: closeAsync sets closing, and the next
 * selection cancels the registration, closes the channel and completes the shared close future.
 */
package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletionCallback;
import com.cyroro.im.java.common.concurrency.Timeout;
import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.sdk.protocol.RealTimeClockProvider;
import com.cyroro.im.java.sdk.protocol.TimeoutException;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ConnectionPendingException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;

public class AsyncTCPSocketConnection implements AsyncSocketConnection, Closeable {
    // Callback completing the futures of reads and writes.
    private static final CompletionCallback<ByteBuffer, CommonCompletableFuture<ByteBuffer>> BUFFER_CALLBACK =
            new CompletionCallback<ByteBuffer, CommonCompletableFuture<ByteBuffer>>() {
                @Override
                public void onSuccess(ByteBuffer result, CommonCompletableFuture<ByteBuffer> attachment) {
                    // The attachment is always the ReadFuture or WriteFuture created by
                    // readWithTimeout or writeAsync, so the buffer result completes the caller's
                    // future directly.
                    attachment.setCompleted(result);
                }

                @Override
                public void onFailure(Exception exception, CommonCompletableFuture<ByteBuffer> attachment) {
                    attachment.setFailed(exception);
                }
            };

    /**
     * The constructor switches it to non-blocking mode, and every connect, read, write and close
     * goes through it.
     */
    private final SocketChannel channel;

    /**
     * Supplies selector registration, wakeups and the timers that the TimeoutHandler instances
     * use.
     */
    private final SelectionGroup selectionGroup;
    /**
     * Clock against which each Timeout deadline is measured.
     */
    private final RealTimeClockProvider clockProvider;

    /*Tag to identify connection in case of multiple connections*/
    private final String tag;

    /*Selection listener for socket connection*/
    private final SelectionListener selectionListener = new SelectionListener();

    /*Flag to close socket*/
    private volatile boolean closing = false;

    //Connect fields
    private ConnectFuture connectFuture;
    /**
     * Null until connect registers the channel. closeAsync treats null as never registered and
     * closes the channel directly, and the read and write completions use it to drop their
     * interest ops.
     */
    private SelectionHandler<SocketChannel> selectionHandler;
    private final Object connectLock = new Object();
    private final TimeoutHandler connectTimeout = new TimeoutHandler();
    /**
     * Set once, on the selection thread, or by closeAsync when the channel was never registered;
     * closing is set earlier by closeAsync.
     */
    private volatile boolean closed = false;
    /**
     * Shared by all closeAsync calls made while closing; the listener completes it once the
     * channel is closed.
     */
    private volatile CloseFuture closeFuture;

    //Read fields
    private final Object readLock = new Object();
    /**
     * Incremented for each accepted read and stored in its ReadFuture; a rejected read gets 0.
     */
    private long readSequence = 0;
    private ByteBuffer readBuffer;
    private CompletionCallback<ByteBuffer, Object> readCallback;
    private Object readAttachment;
    /**
     * True from startRead until completeRead; while it is true, a second read is rejected and
     * handleRead keeps OP_READ set.
     */
    private boolean reading;
    /**
     * When set, handleRead completes the pending read early; startRead clears it.
     */
    private volatile boolean readPaused;
    private final TimeoutHandler readTimeout = new TimeoutHandler();

    //Write fields
    private final ReentrantReadWriteLock writeLock = new ReentrantReadWriteLock();
    private long writeSequence = 0;
    private CompletionCallback<ByteBuffer, Object> writeCallback;
    private Object writeAttachment;
    private ByteBuffer writeBuffer;
    /**
     * Count kept by handleWrite; when it is above zero, failWrite reports success instead of the
     * error.
     */
    private long bytesWritten;
    private boolean writing;
    private volatile boolean writeCancelled;
    /**
     * When false, handleWrite makes one channel.write call and completes even if bytes remain; the
     * public write methods pass false.
     */
    private boolean writeFully;
    private final TimeoutHandler writeTimeout = new TimeoutHandler();

    /*Log*/
    private final Logger logger;

    /**
     * Creates a connection over the given channel.
     *
     * @param sc Socket channel for I/O operations
     */
    public AsyncTCPSocketConnection(SocketChannel sc, SelectionGroup selectionGroup, RealTimeClockProvider realTimeClockProvider, String tag) throws IOException {
        // The prefix combines the identity hash and the tag so that log lines from several
        // connections can be told apart.
        logger = LoggerFactory.getLoggerWithPrefix(getClass(), "ID[" + hashCode() + ":" + tag + "]");
        this.channel = sc;
        // Non-blocking mode makes channel.connect return false and leaves completion to OP_CONNECT
        // selection, which connect relies on.
        this.channel.configureBlocking(false);

        this.selectionGroup = selectionGroup;
        this.clockProvider = realTimeClockProvider;
        this.tag = tag;
    }

    public AsyncTCPSocketConnection(SelectionGroup group, RealTimeClockProvider provider, String tag) throws IOException {
        this(SocketChannel.open(), group, provider, tag);
    }

    @Override
    public void setKeepAlive(boolean on) throws SocketException {
        channel.socket().setKeepAlive(on);
    }

    @Override
    public void setTcpNoDelay(boolean on) throws SocketException {
        channel.socket().setTcpNoDelay(on);
    }

    /**
     * Advisory end-to-end receive buffer size (SO_RCVBUF)
     */
    @Override
    public int getReceiveBufferSize() throws SocketException {
        return channel.socket().getReceiveBufferSize();
    }

    /**
     * Connects to specified <code>remote</code> address.
     *
     * @param remote Endpoint address
     * @return CompletableFuture which is set to completed when connection has been established
     */
    @Override
    public synchronized CompletableFuture<Void> connect(InetSocketAddress remote, long timeout) {
        // Both the instance monitor and connectLock are held; handleConnect takes them in the same
        // order.
        synchronized (connectLock) {
            ConnectFuture connectFuture = new ConnectFuture();
            // Only one connection attempt is allowed per channel; a pending or established
            // connection fails the new future at once without touching the channel.
            if (channel.isConnected() || channel.isConnectionPending()) {
                if (channel.isConnectionPending()) {
                    logger.error("#connect; failed to connect: pending connection exists");
                    connectFuture.setFailed(new ConnectionPendingException());
                } else {
                    logger.error("#connect; failed to connect: already connected");
                    connectFuture.setFailed(new AlreadyConnectedException());
                }
                return connectFuture;
            }
            try {
                logger.debug("#connect; to = {}", remote);
                // Stored before connecting so the listener can complete it; it is cleared again if
                // connecting throws.
                this.connectFuture = connectFuture;

                final boolean connected = channel.connect(remote);
                if (connected) {
                    // An immediate true is expected only from a blocking channel, so it is
                    // reported as failure and no selector registration happens.
                    connectFuture.setFailed(new IOException("Socket in blocking mode"));
                    return connectFuture;
                }
                logger.debug("#connect; starting non-blocking connection");
                // Registering OP_CONNECT lets the listener call finishConnect once the handshake
                // can proceed; it also creates the handler that reads, writes and close depend on.
                selectionHandler = selectionGroup.register(channel, SelectionKey.OP_CONNECT, selectionListener);

                // A non-positive timeout schedules nothing, so the attempt waits until the channel
                // becomes connectable or the connection is closed.
                connectTimeout.schedule(timeout);
            } catch (IOException e) {
                logger.warn("#connect; failed to connect", e);
                connectFuture.setFailed(e);
                this.connectFuture = null;
            }
            return connectFuture;
        }
    }

    /**
     * Called on each selection; it completes, fails or leaves the pending connect future, and sets
     * the field to null once the outcome is decided.
     */
    private synchronized void handleConnect(SelectionHandler<SocketChannel> handler) {
        synchronized (connectLock) {
            // A close request fails any pending connect with ClosedChannelException before
            // onSelected closes the channel.
            if (connectFuture != null && closing) {
                connectFuture.setFailed(new ClosedChannelException());
                connectFuture = null;
            }
            if (connectFuture != null && !closing) {
                if (handler.isConnectable()) {
                    logger.debug("#doConnect; #finishConnect;");
                    try {
                        // Finish connection
                        final boolean connectOK = channel.finishConnect();
                        // If finishConnect returns false, the future stays pending for a later
                        // selection.
                        if (connectOK) {
                            // Connect interest is dropped so the selector stops reporting connect
                            // readiness.
                            selectionHandler.removeInterestOps(SelectionKey.OP_CONNECT);
                            connectFuture.setCompleted(null);
                            connectFuture = null;
                        }
                    } catch (IOException e) {
                        logger.warn("#doConnect; #finishConnect; failed", e);
                        connectFuture.setFailed(e);
                        connectFuture = null;
                    }
                } else if (connectTimeout.isExpired()) {
                    logger.warn("#doConnect; #timeout; connection timeout");
                    connectFuture.setFailed(new TimeoutException("Connection timed out: " + this.toString()));
                    connectFuture = null;
                }
            }
        }
    }

    /**
     * Clears all read state under readLock and runs the callback outside the lock, so a callback
     * that immediately starts the next read finds reading false and is accepted.
     */
    private void completeRead(Exception error) {
        ByteBuffer buffer;
        CompletionCallback<ByteBuffer, Object> callback;
        Object attachment;
        synchronized (readLock) {
            reading = false;
            readTimeout.cancel();

            buffer = readBuffer;
            readBuffer = null;

            callback = readCallback;
            readCallback = null;

            attachment = readAttachment;
            readAttachment = null;

            // Removing OP_READ stops read selections until handleRead re-adds the interest for a
            // later read.
            selectionHandler.removeInterestOps(SelectionKey.OP_READ);
        }

        if (error == null) {
            callback.onSuccess(buffer, attachment);
        } else {
            callback.onFailure(error, attachment);
        }
    }

    private void failRead(Exception exception) {
        logger.warn("Read failed", exception);
        completeRead(exception);
    }

    private void finishRead() {
        completeRead(null);
    }

    /**
     * Runs on each selection and returns at once when no read is pending.
     */
    private void handleRead(SelectionHandler<SocketChannel> handler) {
        synchronized (readLock) {
            if (!reading) {
                return;
            }
        }
        // Timeout, pause or close completes the read as a success, so the caller gets the buffer
        // with whatever it already holds, possibly nothing.
        if (readTimeout.isExpired() || readPaused || closing) {
            finishRead();
        } else {
            if (handler.isReadable()) {
                try {
                    // Reads until the channel returns 0 (no data left or buffer full) or -1. For
                    // example, reads of 100 then 0 give nread 100, while -1 on the first call
                    // gives nread -1.
                    int nread = 0;
                    final long readStart = System.nanoTime();
                    try {
                        int rc;
                        do {
                            rc = channel.read(readBuffer);
                            if (rc > 0) {
                                nread += rc;
                            } else if (rc < 0 && nread == 0) {
                                nread = -1;
                            }
                        } while (rc > 0);
                    } catch (IOException ioe) {
                        // Only rethrow if nothing has been read
                        if (nread == 0) {
                            throw ioe;
                        }
                    }

                    // End of stream with no data fails the read; end of stream after some data
                    // completes the read normally with that data.
                    if (nread < 0) {
                        failRead(new ClosedChannelException());
                    } else {
                        logger.trace("#doRead; {} bytes received; in {} ms", nread, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - readStart));
                        finishRead();
                    }
                } catch (IOException ioe) {
                    failRead(ioe);
                }
            } else if (!handler.isActive()) {
                failRead(new ClosedChannelException());
            }
        }
        // Re-arms OP_READ while a read is still pending; this is also how a newly started read
        // first gets read interest, since startRead only wakes the selector.
        synchronized (readLock) {
            if (reading) {
                selectionHandler.addInterestOps(SelectionKey.OP_READ);
            }
        }
    }

    /**
     * Returns the new sequence number, or 0 after failing the callback because a read is pending
     * or the connection is closing.
     */
    private synchronized <A> long startRead(ByteBuffer buffer, CompletionCallback<ByteBuffer, A> callback, A attachment, long timeout) {
        synchronized (readLock) {
            long sequence = 0;

            if (reading) {
                callback.onFailure(new IllegalStateException("Pending receive"), attachment);
            } else if (closing) {
                callback.onFailure(new ClosedChannelException(), attachment);
            } else {
                reading = true;
                readBuffer = buffer;
                // The unchecked cast lets one field hold callbacks of any attachment type; the
                // attachment is stored with it as Object.
                readCallback = (CompletionCallback<ByteBuffer, Object>) callback;
                readAttachment = attachment;
                readPaused = false;

                // Replaces any earlier read timer; a non-positive timeout schedules none.
                readTimeout.schedule(timeout);
                sequence = ++readSequence;
                // Wakes the selector so that onSelected runs handleRead, which adds OP_READ for
                // the new read.
                selectionGroup.wakeup();
            }

            return sequence;
        }
    }

    /**
     * Reads data from the socket asynchronously with specified timeout.
     *
     * @param buf     Where to store data
     * @param timeout Timeout in milliseconds for read operation; non-positive means no timeout
     * @return A future completed with the buffer.
     */
    public IOFuture<ByteBuffer> readWithTimeout(ByteBuffer buf, long timeout) {
        // A rejected read fails the future inside startRead, so the caller may get an
        // already-failed future with sequence 0.
        synchronized (readLock) {
            ReadFuture readFuture = new ReadFuture();
            long sequence = startRead(buf, BUFFER_CALLBACK, readFuture, timeout);
            readFuture.sequence = sequence;
            return readFuture;
        }
    }

    /**
     * Reads data from the socket asynchronously without timeout.
     *
     * @param buf Where to store data
     * @return A future completed with the buffer.
     * @see #readWithTimeout(ByteBuffer, long)
     */
    @Override
    public IOFuture<ByteBuffer> read(ByteBuffer buf) {
        // -1 disables the read timeout.
        return readWithTimeout(buf, -1);
    }


    /**
     * Works like completeRead on the write side: state is cleared under writeLock, OP_WRITE is
     * removed, and the callback runs outside the lock.
     */
    private void completeWrite(Exception error) {
        ByteBuffer buffer;
        CompletionCallback<ByteBuffer, Object> callback;
        Object attachment;
        synchronized (writeLock) {
            writing = false;
            writeTimeout.cancel();

            buffer = writeBuffer;
            writeBuffer = null;

            callback = writeCallback;
            writeCallback = null;

            attachment = writeAttachment;
            writeAttachment = null;

            selectionHandler.removeInterestOps(SelectionKey.OP_WRITE);
        }

        if (error == null) {
            callback.onSuccess(buffer, attachment);
        } else {
            callback.onFailure(error, attachment);
        }
    }

    private void failWrite(Exception exception) {
        logger.warn("#write; #error; Write failed", exception);
        // A partial transfer is reported as success so the caller can read progress from the
        // buffer's position; only a write with nothing counted fails.
        if (bytesWritten > 0) {
            finishWrite();
        } else {
            completeWrite(exception);
        }
    }

    private void finishWrite() {
        completeWrite(null);
    }

    private void handleWrite(SelectionHandler<SocketChannel> handler) {
        synchronized (writeLock) {
            if (!writing) {
                return;
            }
        }

        // Cancellation, close or timeout completes the write as a success, with the buffer in its
        // current state.
        if (writeCancelled || closing || writeTimeout.isExpired()) {
            finishWrite();
        } else {
            if (handler.isWritable()) {
                try {
                    int rc;
                    do {
                        logger.trace("#doWrite; #write; bufferId = {}; writeBuffer.remaining = {}", writeBuffer.hashCode(), writeBuffer.remaining());
                        // Return number of bytes written to the socket
                        rc = channel.write(writeBuffer);
                        logger.trace("#doWrite; #write; bufferId = {}; written = {}; writeBuffer.remaining = {}", writeBuffer.hashCode(), rc, writeBuffer.remaining());
                    } while (rc > 0 && writeBuffer.remaining() > 0 && writeFully && !writeCancelled && !writeTimeout.isExpired());
                    // Only the final call's count is added; with writeFully false the loop makes a
                    // single call, so that count is this selection's whole transfer.
                    if (rc > 0) {
                        bytesWritten += rc;
                    }
                    // Example: writing 1000 bytes when the socket accepts 600 gives rc 600 with
                    // 400 remaining. With writeFully false the write completes and the buffer is
                    // positioned at 600; with writeFully true it stays pending until OP_WRITE
                    // fires again.
                    if (writeBuffer.remaining() == 0 || !writeFully) {
                        finishWrite();
                    }
                } catch (IOException ioe) {
                    logger.error("#doWrite; #error; Write error", ioe);
                    failWrite(ioe);
                }
            } else if (!handler.isActive()) {
                failWrite(new ClosedChannelException());
            }
        }
        // Keeps OP_WRITE while the write is pending, which also sets the interest for a write that
        // was just started.
        synchronized (writeLock) {
            if (writing) {
                selectionHandler.addInterestOps(SelectionKey.OP_WRITE);
            }
        }
    }

    /**
     * Works like startRead: it returns 0 after failing the callback when a write is pending or the
     * connection is closing, and otherwise returns the new sequence.
     */
    private synchronized <A> long startWrite(ByteBuffer buffer, boolean writeFully, CompletionCallback<ByteBuffer, A> callback, A attachment, long timeout) {
        synchronized (writeLock) {
            long sequence = 0;

            if (writing) {
                callback.onFailure(new IllegalStateException("Pending send"), attachment);
            } else if (closing) {
                callback.onFailure(new ClosedChannelException(), attachment);
            } else {
                writing = true;
                writeBuffer = buffer;
                // Reset for each write so that failWrite judges only this write's progress.
                bytesWritten = 0;

                this.writeFully = writeFully;
                writeCallback = (CompletionCallback<ByteBuffer, Object>) callback;
                writeAttachment = attachment;

                writeCancelled = false;

                writeTimeout.schedule(timeout);
                sequence = ++writeSequence;
                selectionGroup.wakeup();
            }

            return sequence;
        }
    }

    private synchronized IOFuture<ByteBuffer> writeAsync(ByteBuffer buf, boolean writeFully, int timeout) {
        synchronized (writeLock) {
            WriteFuture writeFuture = new WriteFuture();
            long sequence = startWrite(buf, writeFully, BUFFER_CALLBACK, writeFuture, timeout);
            writeFuture.sequence = sequence;
            return writeFuture;
        }
    }

    /**
     * Writes data from the <code>buf</code> to the socket
     * asynchronously.
     *
     * @param buf Data to write
     * @return A future completed with the buffer.
     */
    @Override
    public IOFuture<ByteBuffer> write(ByteBuffer buf) {
        // -1 disables the timeout, and writeWithTimeout always uses single-pass writes.
        return writeWithTimeout(buf, -1);
    }

    public IOFuture<ByteBuffer> writeWithTimeout(ByteBuffer buf, int timeout) {
        return writeAsync(buf, false, timeout);
    }

    /**
     * Closes this socket connection. If the connection is already
     * closed this call has no effect.
     *
     * @return A future completed when the socket is closed.
     */
    @Override
    public synchronized CompletableFuture<Void> closeAsync() {
        CloseFuture closeFuture;
        // Calls made while closing share one future; once closed, each call gets an
        // already-completed future. The channel is closed later on the selection thread, or here
        // when it was never registered with the selector.
        if (closing && !closed) {
            closeFuture = this.closeFuture;
        } else if (closed) {
            closeFuture = new CloseFuture();
            closeFuture.setCompleted(null);
        } else { // !(closing || closed)
            this.closeFuture = new CloseFuture();
            closing = true;
            // No handler means connect never registered the channel, so no selection will run to
            // close it; the channel is closed here and closed is set at once.
            if (selectionHandler == null) {
                closed = true;
                try {
                    channel.close();
                    this.closeFuture.setCompleted(null);
                } catch (IOException e) {
                    logger.error("Close failed", e);
                    this.closeFuture.setFailed(e);
                }
                return this.closeFuture;
            }
            logger.trace("#close; #wakeup; waking up connection to close socket");
            // Wakes the selector so that onSelected sees closing, completes pending operations and
            // closes the channel.
            selectionGroup.wakeup();
            closeFuture = this.closeFuture;
        }
        return closeFuture;
    }

    /**
     * Blocks until the close future completes, and wraps interruption or close failure in
     * IOException.
     */
    @Override
    public void close() throws IOException {
        try {
            closeAsync().get();
        } catch (InterruptedException e) {
            throw new IOException("Error while try to close channel", e);
        } catch (ExecutionException e) {
            throw new IOException("Error while try to close channel", e.getCause());
        }
    }

    @Override
    public String toString() {
        return "AsyncSocketConnection(id = " + hashCode() + "; channel = [" + channel + "]; tag = \"" + tag + "\")";
    }

    public static AsyncTCPSocketConnection create(SelectionGroup group, RealTimeClockProvider provider, String tag) throws IOException {
        return new AsyncTCPSocketConnection(group, provider, tag);
    }

    /**
     * Holds the value returned by startWrite; 0 means the write was rejected.
     */
    private final class WriteFuture extends CommonCompletableFuture<ByteBuffer> implements IOFuture<ByteBuffer> {
        private long sequence;
    }

    private final class ReadFuture extends CommonCompletableFuture<ByteBuffer> implements IOFuture<ByteBuffer> {
        private long sequence;
    }

    private static final class ConnectFuture extends CommonCompletableFuture<Void> {}

    private static final class CloseFuture extends CommonCompletableFuture<Void> {}

    /**
     * Pairs a clock-based deadline with a timer registered in the selection group; there is one
     * instance each for connect, read and write.
     */
    private class TimeoutHandler {
        private long timerId;
        private Timeout timeout;

        /**
         * Any earlier timer is cancelled first, so rescheduling never leaves two; a non-positive
         * value leaves no deadline.
         */
        void schedule(long timeout) {
            if (this.timeout != null) {
                cancel();
            }
            if (timeout > 0) {
                this.timeout = new Timeout(clockProvider, timeout, TimeUnit.MILLISECONDS);
                timerId = selectionGroup.scheduleTimeout(timeout, TimeUnit.MILLISECONDS);
            }
        }

        void cancel() {
            if (timeout != null) {
                // An expired timer is only forgotten, not cancelled in the group.
                if (!isExpired()) {
                    selectionGroup.cancelTimeout(timerId);
                }
            }
            timeout = null;
        }

        boolean isExpired() {
            // False when no timeout is scheduled, so operations without a timeout never expire.
            return timeout != null && timeout.isExpired();
        }
    }

    private final class SelectionListener implements com.cyroro.im.java.common.io.SelectionListener<SocketChannel> {
        @Override
        public void onReleased(SelectionHandler<SocketChannel> handler) {
        }

        @Override
        public void onSelected(SelectionHandler<SocketChannel> handler) {
            // Only the log line depends on the handler state; every call runs all three handlers.
            if (handler.isActive()) {
                logger.trace("#onWakeup; readyOps = {}; interestOps = {}; isWriting = {}; isReading = {}, isConnecting = {}", handler.getReadyOps(), handler.getInterestOps(), writing, reading, connectFuture != null);
            } else {
                logger.trace("#onWakeup; invalid handler; isWriting = {}; isReading = {}; isConnecting = {}", writing, reading, connectFuture != null);
            }
            // Pending operations see closing and complete before the channel is closed below.
            handleConnect(handler);
            handleRead(handler);
            handleWrite(handler);
            if (closing && !closed) {
                closed = true;
                try {
                    // closed was set first, so later selections skip this block and closeAsync
                    // returns completed futures; the registration is cancelled before the channel
                    // closes.
                    selectionHandler.cancel();
                    if (channel.isOpen()) {
                        channel.close();
                    }
                    closeFuture.setCompleted(null);
                    logger.debug("#close; Connection closed;");
                } catch (IOException e) {
                    logger.error("Close failed", e);
                    closeFuture.setFailed(e);
                }
            }
        }
    }
}
