package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.concurrency.CompletableFuture;

import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

/**
 * Asynchronous TCP connection: connect, read, write and close return futures instead of blocking.
 * The methods ending in 2 pass socket options straight to the underlying socket and may throw
 * SocketException. A non-positive connect timeout means the attempt never times out.
 */
public interface AsyncSocketConnection {

    /**
     * Closes this socket connection. If the connection is already
     * closed this call has no effect.
     *
     * @return CompletableFuture that is set to completed when socket is closed
     */
    CompletableFuture<Void> closeAsync();

    /**
     * Connects to specified <code>remote</code> address.
     *
     * @param remote Endpoint address
     * @param timeout Connection timeout in milliseconds; non-positive for no timeout
     * @return CompletableFuture which is set to completed when connection has been established
     */
    CompletableFuture<Void> connect(InetSocketAddress remote, long timeout);

    /**
     * Get advisory end-to-end receive buffer size (SO_RCVBUF)
     *
     */
    int getReceiveBufferSize() throws SocketException;

    /**
     * Reads available data from the socket into {@code buf}
     * asynchronously.
     *
     * @param buf Where to store data
     * @return A future completed with the buffer.
     */
    IOFuture<ByteBuffer> read(ByteBuffer buf);

    /**
     * Enable SO_KEEPALIVE. Keep connection alive by sending periodic messages even if no activity on the connection
     *
     */
    void setKeepAlive(boolean on) throws SocketException;

    /**
     * Disable Nagle's algorithm to improve data throughput
     *
     */
    void setTcpNoDelay(boolean on) throws SocketException;

    /**
     * Writes available data from the <code>buf</code> to the socket
     * asynchronously.
     *
     * @param buf Data to write
     * @return A future completed with the buffer.
     */
    IOFuture<ByteBuffer> write(ByteBuffer buf);
}
