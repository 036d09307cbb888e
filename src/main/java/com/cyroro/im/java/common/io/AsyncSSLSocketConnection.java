/*
 * Layers TLS over an asynchronous TCP connection by driving an SSLEngine through non-blocking
 * reads and writes. send and receive each register a single pending future and then call
 * performNextAction on the callback executor. performNextAction reads the engine's handshake
 * status and starts an inbound chain (read, unwrap, deliver), an outbound chain (wrap, write), or
 * a delegated engine task. Each chain ends by calling performNextAction again, which keeps
 * handshake and application traffic moving. Per-direction locks guard the pending futures and
 * "running" flags, so at most one chain per direction is active while the shared buffers are
 * reused between steps.
 */
package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.concurrency.CommonCompletableFuture;
import com.cyroro.im.java.common.concurrency.CompletableFuture;
import com.cyroro.im.java.common.loging.LoggerFactory;

import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;

import org.slf4j.Logger;

/**
 * SSL socket connection built on top of an asynchronous TCP socket connection.
 */

@SuppressWarnings( "Duplicates" )
public class AsyncSSLSocketConnection implements AsyncSocketConnection
{
    /**
     * Receives every socket option, the connect, all reads and writes of encrypted bytes and the
     * final close.
     */
    private final AsyncTCPSocketConnection tcpConnection;

    private final Logger logger;
    /**
     * Wraps the working executor so each queued continuation is logged at trace level before it
     * runs.
     */
    private final Executor callbackExecutor;
    /**
     * Runs the engine's delegated tasks away from the callback executor.
     */
    private final Executor sslTaskExecutor;

    private SSLEngine sslEngine;
    /**
     * Holds wrapped bytes for one write. It starts at the session's packet size and is cleared
     * after every write, so each wrap begins at position 0.
     */
    private ByteBuffer outboundBuffer;
    /**
     * Decrypted bytes in write mode; its position is the number of plaintext bytes not yet handed
     * to a receive.
     */
    private ByteBuffer appReceiveBuffer;
    /**
     * Encrypted bytes read from TCP, kept in write mode; its position counts bytes not yet
     * unwrapped, such as a partial record.
     */
    private ByteBuffer netReceiveBuffer;
    /**
     * Wrap source when no send is pending, so handshake records can still be produced.
     */
    private final ByteBuffer emptyBuffer = ByteBuffer.allocate( 0 );

    /**
     * At most one send and one receive may be outstanding; they are read and cleared under
     * sendLock and receiveLock.
     */
    private SendFuture pendingSend;
    private ReceiveFuture pendingReceive;

    private final Object sessionLock = new Object();

    private final CommonCompletableFuture<Void> closeFuture = new CommonCompletableFuture<>();
    /**
     * Set by closeAsync or by a failed read or write; send and receive check them to refuse new
     * work.
     */
    private volatile boolean closing = false;
    private volatile boolean closed = false;

    private final Object taskLock = new Object();
    /**
     * Keeps at most one delegated engine task scheduled at a time.
     */
    private boolean sslTaskRunning = false;

    private final Object sendLock = new Object();
    /**
     * True while a wrap/write chain owns outboundBuffer, so performNextAction does not start a
     * second one.
     */
    private boolean outboundRunning = false;

    private final Object receiveLock = new Object();
    /**
     * True while a read/unwrap chain owns the receive buffers; it is cleared only when that chain
     * delivers, fails or finishes.
     */
    private boolean inboundRunning = false;

    /**
     * All three buffers are sized from the session at construction; the overflow and underflow
     * paths enlarge them later if the session reports larger sizes.
     */
    public AsyncSSLSocketConnection( AsyncTCPSocketConnection tcpConnection, SSLEngine sslEngine,
        ExecutorService workingExecutor, ExecutorService sslTaskExecutor, String connectionId )
    {

        this.tcpConnection = tcpConnection;
        this.sslEngine = sslEngine;
        logger = LoggerFactory.getLoggerWithPrefix( getClass(), "ID[" + tcpConnection.hashCode()
            + ":" + connectionId + "]" );

        callbackExecutor = command -> executeOn( workingExecutor, command );
        this.sslTaskExecutor = sslTaskExecutor;

        outboundBuffer = ByteBuffer.allocate( sslEngine.getSession().getPacketBufferSize() );
        appReceiveBuffer = ByteBuffer.allocate( sslEngine.getSession().getApplicationBufferSize() );
        netReceiveBuffer = ByteBuffer.allocate( sslEngine.getSession().getPacketBufferSize() );
    }

    private void executeOn( ExecutorService workingExecutor, Runnable command )
    {
        workingExecutor.execute( () -> runTracked( command ) );
    }

    private void runTracked( Runnable command )
    {
        logger.trace( "#workingExecutor; #execute; command = {}; thread = {}",
            command, Thread.currentThread().toString()
        );
        command.run();
    }


    @Override
    public void setKeepAlive( boolean keepAlive ) throws SocketException
    {
        tcpConnection.setKeepAlive( keepAlive );
    }

    @Override
    public void setTcpNoDelay( boolean enable ) throws SocketException
    {
        tcpConnection.setTcpNoDelay( enable );
    }

    @Override
    public int getReceiveBufferSize() throws SocketException
    {
        return tcpConnection.getReceiveBufferSize();
    }

    /**
     * Only the TCP connect is delegated; no TLS step runs here, and the handshake advances through
     * later wraps and unwraps.
     */
    @Override
    public CompletableFuture<Void> connect( InetSocketAddress remoteAddress, long connectTimeoutMs )
    {
        return tcpConnection.connect( remoteAddress, connectTimeoutMs );
    }

    //---------------------------------------------------------------------------------------

    public IOFuture<ByteBuffer> receive( ByteBuffer buffer, long timeoutMs )
    {
        // The returned future is the only channel for errors, including misuse.
        ReceiveFuture result = new ReceiveFuture( buffer );

        try
        {
            synchronized ( receiveLock )
            {
                // A second receive before the first completes is rejected, because the inbound
                // chain serves exactly one caller buffer.
                if ( pendingReceive != null )
                {
                    throw new IllegalStateException( "Pending receive" );
                }

                if ( closing || closed )
                {
                    throw new ClosedChannelException();
                }

                pendingReceive = result;
            }
            // The state machine runs on the callback executor rather than on the caller's thread.
            callbackExecutor.execute( this::performNextAction );
        }
        catch ( Exception e )
        {
            // Both the IllegalStateException and the ClosedChannelException end up here, so
            // callers see a failed future and never a thrown exception.
            result.setFailed( e );
        }

        return result;
    }

    @Override
    public IOFuture<ByteBuffer> read( ByteBuffer buffer )
    {
        return receive( buffer, 0 );
    }

    public IOFuture<ByteBuffer> send( ByteBuffer buffer, int timeoutMs )
    {
        // Mirrors receive: one pending send at a time, and it is refused once closing or closed is
        // set.
        SendFuture result = new SendFuture( buffer );

        try
        {
            synchronized ( sendLock )
            {
                if ( pendingSend != null )
                {
                    throw new IllegalStateException( "Pending send" );
                }

                if ( closing || closed )
                {
                    throw new ClosedChannelException();
                }

                pendingSend = result;
            }
            callbackExecutor.execute( this::performNextAction );
        }
        catch ( Exception e )
        {
            result.setFailed( e );
        }

        return result;
    }

    @Override
    public IOFuture<ByteBuffer> write( ByteBuffer buffer )
    {
        return send( buffer, 0 );
    }

    /**
     * Re-entered after every completed step. The handshake status decides which directions may
     * run, and the running flags keep any direction from being entered twice.
     */
    final void performNextAction()
    {
        SSLEngineResult.HandshakeStatus status = sslEngine.getHandshakeStatus();

        logger.info( "#performNextAction; handshakeStatus = {}", status );

        boolean runOutbound = false;
        boolean runInbound = false;

        switch ( status )
        {
            // Outside a handshake both directions are candidates; the checks below narrow them to
            // the ones that have pending work.
            case NOT_HANDSHAKING:
            case FINISHED:
                runOutbound = true;
                runInbound = true;
                break;

            case NEED_WRAP:
                runOutbound = true;
                break;

            case NEED_UNWRAP:
                runInbound = true;
                break;

            // Neither direction runs while a task is outstanding; runSslTask calls
            // performNextAction again when the task finishes.
            case NEED_TASK:
                Runnable task = sslEngine.getDelegatedTask();

                scheduleSslTask( task );
                break;
        }

        if ( runInbound )
        {
            synchronized ( receiveLock )
            {
                if ( !inboundRunning )
                {
                    // The status is re-read under the lock. Inbound runs only if the engine needs
                    // an unwrap or a receive is waiting, so an idle channel issues no read; for
                    // example, NOT_HANDSHAKING with pendingReceive null leaves inboundRunning
                    // false.
                    runInbound =
                        sslEngine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_UNWRAP
                            || pendingReceive != null;
                    inboundRunning = runInbound;

                    if ( !inboundRunning )
                    {
                        logger.debug( "#inboundAction; inbound action is not required" );
                    }
                    else
                    {
                        logger.debug( "#inboundAction; inbound action is about to start" );
                    }

                }
                else
                {
                    // The active inbound chain calls performNextAction again when it ends, so this
                    // call just drops the inbound side.
                    logger.debug( "#inboundAction; inbound action already running" );
                    runInbound = false;
                }
            }
        }

        if ( runOutbound )
        {
            synchronized ( sendLock )
            {
                if ( !outboundRunning )
                {
                    // Same rule for outbound: wrap only when the engine asks for it or a send is
                    // waiting.
                    runOutbound =
                        sslEngine.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_WRAP
                            || pendingSend != null;
                    outboundRunning = runOutbound;

                    if ( !outboundRunning )
                    {
                        logger.debug( "#outboundAction; outbound action is not required" );
                    }
                    else
                    {
                        logger.debug( "#outboundAction; outbound action is about to start" );
                    }
                }
                else
                {
                    logger.debug( "#outboundAction; outbound action already running" );
                    runOutbound = false;
                }
            }
        }

        // When both sides are claimed, the outbound step starts here and inbound is queued, so
        // neither waits for the other on this thread.
        if ( runInbound && runOutbound )
        {
            performOutboundAction();

            // Run the inbound action later on the callback executor
            callbackExecutor.execute( this::inboundAction );
        }
        else if ( runInbound )
        {
            inboundAction();
        }
        else if ( runOutbound )
        {
            performOutboundAction();
        }
    }

    /**
     * Returns without scheduling if a task is already running; that task's completion re-enters
     * performNextAction, which asks the engine for its status again.
     */
    private void scheduleSslTask( Runnable task )
    {
        synchronized ( taskLock )
        {
            if ( sslTaskRunning )
            {
                logger.debug( "#runSSLTask; task already running" );
                return;
            }

            sslTaskRunning = true;
        }

        sslTaskExecutor.execute( () -> runSslTask( task ) );
    }

    /**
     * The finally block clears the flag and resumes the state machine even when the task throws;
     * the exception is then rethrown to the task executor after logging.
     */
    private void runSslTask( Runnable task )
    {
        try
        {
            logger.debug( "#runSSLTask; executing SSLEngine task" );
            task.run();
            logger.debug( "#runSSLTask; SSLEngine task completed" );
        }
        catch ( Exception e )
        {
            logger.warn( "#runSSLTask; exception thrown from SSLEngine task", e );
            throw e;
        }
        finally
        {
            synchronized ( taskLock )
            {
                sslTaskRunning = false;
            }

            // Continue on the callback executor
            callbackExecutor.execute( this::performNextAction );
        }
    }

    /**
     * Chooses exactly one next inbound step, in order: deliver buffered plaintext, unwrap buffered
     * ciphertext, or read from TCP.
     */
    final void inboundAction()
    {
        synchronized ( receiveLock )
        {
        }
        logger.trace( "#inboundAction; starting inbound" );
        // Decrypted bytes left over from an earlier delivery go to a waiting receive first.
        // A position above zero means encrypted bytes from an earlier read are still unprocessed.
        // They are unwrapped before anything more is read, because they may already hold a whole
        // record.
        if ( appReceiveBuffer.position() > 0 && pendingReceive != null )
        {
            processUnwrappedData();
        }
        else if ( netReceiveBuffer.position() > 0 )
        {
            unwrapReceivedData();
        }
        else
        {
            startReceive();
        }
    }

    private void startReceive()
    {
        // netReceiveBuffer goes in write mode, so newly read bytes follow any partial record kept
        // from earlier; both handlers run on the callback executor.
        tcpConnection.read( netReceiveBuffer ).addHandlers(
            result -> onReceiveSuccess( result ), exception -> onReceiveFailed( exception ),
            callbackExecutor
        );
    }

    /**
     * Ignores completions that arrive after the inbound chain has been torn down.
     */
    private void onReceiveSuccess( ByteBuffer buffer )
    {
        synchronized ( receiveLock )
        {
            if ( !inboundRunning )
            {
                logger.error( "#inboundAction; #onReceiveSuccess; inbound actions is not running"
                    + " but onReceiveSuccess called" );
                return;
            }

            // Adopts the buffer returned by the read as the new encrypted store before unwrapping
            // it.
            netReceiveBuffer = buffer;
        }

        unwrapReceivedData();
    }

    /**
     * Fails the waiting receive and frees the inbound side, then closes the whole connection as
     * the existing comment describes.
     */
    private void onReceiveFailed( Exception e )
    {
        logger.warn( "#inboundAction; #onReceiveFailed; receive failed", e );

        ReceiveFuture result;
        synchronized ( receiveLock )
        {
            result = pendingReceive;
            pendingReceive = null;
            inboundRunning = false;

            logger.debug( "#inboundAction; #onReceiveFailed; inbound action finished" );
        }

        // Completed outside the lock, so handlers can start new operations.
        if ( result != null )
        {
            result.setFailed( e );
        }

        // If Read failed then close this channel to notify Write too
        closed = true;
        closing = true;
        tcpConnection.closeAsync();
    }

    /**
     * Copies as much plaintext as fits into the caller's buffer and keeps the rest for the next
     * receive. With 100 bytes buffered and 40 bytes free in the caller's buffer, flip gives 100
     * remaining, count is 40, 40 bytes are put, and compact leaves position 60. inboundRunning is
     * cleared even when nothing was delivered, for example after a handshake-only unwrap.
     */
    private void processUnwrappedData()
    {
        boolean sendResult = false;
        ReceiveFuture result = pendingReceive;
        if ( appReceiveBuffer.position() > 0 && result != null )
        {
            sendResult = true;
        }

        if ( sendResult )
        {
            ( (Buffer) appReceiveBuffer ).flip(); // Set the limit; Position = 0
            // Only as many decrypted bytes as the caller's buffer has room for are handed out.
            int count = Math.min( appReceiveBuffer.remaining(), pendingReceive.buffer.remaining() );
            // A duplicate is used so that capping its limit to count does not change
            // appReceiveBuffer's own limit.
            ByteBuffer chunk = appReceiveBuffer.duplicate();
            ( (Buffer) chunk ).limit( chunk.position() + count );
            pendingReceive.buffer.put( chunk );
            ( (Buffer) appReceiveBuffer ).position( chunk.position() );

            // After that advance the position equals count, the number of bytes delivered.
            logger.debug( "#inboundAction; #processUnwrappedData;"
                    + " providing {} bytes as the result", appReceiveBuffer.position()
            );

            appReceiveBuffer.compact();
        }
        synchronized ( receiveLock )
        {
            if ( sendResult )
            {
                pendingReceive = null;
            }

            inboundRunning = false;
            logger.debug( "#inboundAction; #processUnwrappedData; inbound action finished" );
        }

        if ( sendResult )
        {
            // Complete the result after the lock is released: its handlers may start
            // a new operation on this channel.
            result.setCompleted( result.buffer );
        }

        // Re-evaluates at once, so leftover plaintext or ciphertext can serve the next receive
        // without a read, and pending handshake wraps continue.
        performNextAction();
    }

    /**
     * Fails any waiting receive with ClosedChannelException and frees the inbound side; the TCP
     * connection is left open here.
     */
    private void processInboundClosed()
    {
        ReceiveFuture result = pendingReceive;
        synchronized ( receiveLock )
        {
            pendingReceive = null;
            inboundRunning = false;
            logger.debug( "#inboundAction; #processInboundClosed;"
                + " inbound action finished; inbound closed" );
        }

        if ( result != null )
        {
            result.setFailed( new ClosedChannelException() );
        }
    }

    private void unwrapReceivedData()
    {
        try
        {
            // A duplicate is flipped to get a read view (position 0, limit = bytes stored) without
            // disturbing netReceiveBuffer's write position.
            ByteBuffer srcBuffer = netReceiveBuffer.duplicate();
            ( (Buffer) srcBuffer ).flip();

            int bytesConsumed = 0;
            // The position is 0 right after the flip, so the difference computed after unwrap is
            // the number of bytes the engine took.
            bytesConsumed = srcBuffer.position();

            logger.debug( "#inboundAction; #unwrapReceivedData;"
                    + " before unwrap: srcBuffer.limit = {};"
                    + " srcBuffer.position = {}",
                srcBuffer.limit(),
                srcBuffer.position()
            );

            // Appends plaintext at appReceiveBuffer's current position, after any bytes not yet
            // delivered.
            SSLEngineResult result = sslEngine.unwrap( srcBuffer, appReceiveBuffer );
            bytesConsumed = srcBuffer.position() - bytesConsumed;

            logger.debug( "#inboundAction; #unwrapReceivedData;"
                    + " after unwrap:  srcBuffer.limit = {};"
                    + " srcBuffer.position = {};"
                    + " result.bytesConsumed = {}, buffer bytes consumed = {}",
                srcBuffer.limit(),
                srcBuffer.position(),
                result.bytesConsumed(),
                bytesConsumed
            );

            // Only logged; the switch below decides what happens next.
            if ( result.getStatus() != SSLEngineResult.Status.OK )
            {
                if ( result.bytesConsumed() > 0 || bytesConsumed > 0 )
                {
                    logger.error( "#inboundAction; #onReceiveSuccess;"
                        + " unwrap is not OK but some data consumed or produced" );
                }
            }

            switch ( result.getStatus() )
            {
                case OK:

                    // Discards the consumed prefix. With 300 bytes stored and 200 consumed, flip
                    // sets the limit to 300, position moves to 200, and compact leaves the
                    // remaining 100 bytes at the front in write mode, position 100.
                    if ( bytesConsumed > 0 )
                    {
                        logger.trace( "#inboundAction; #onReceiveSuccess;"
                                + " unwrap consumed {} bytes; srcBuf position = {},"
                                + " remaining {} bytes",
                            bytesConsumed, srcBuffer.position(), srcBuffer.remaining()
                        );
                        ( (Buffer) netReceiveBuffer ).flip();

                        ( (Buffer) netReceiveBuffer ).position( srcBuffer.position() ); //discard consumed bytes
                        netReceiveBuffer.compact();

                        logger.trace( "#inboundAction; #onReceiveSuccess;"
                                + " after unwrap netReceiveBuffer.position = {}",
                            netReceiveBuffer.position()
                        );

                        // Runs even if the unwrap produced no plaintext; processUnwrappedData then
                        // only frees the inbound side and re-enters performNextAction.
                        processUnwrappedData();
                    }
                    else
                    {
                        // Unwrap returned OK without consuming input while bytes remain, so the
                        // state machine is re-evaluated on the executor before the rest is
                        // unwrapped.
                        if ( srcBuffer.hasRemaining() )
                        {
                            logger.info( "#inboundAction; #onReceiveSuccess;"
                                + " unwrap is OK but no data were consumed;"
                                + " processing the rest of received data" );

                            ( (Buffer) netReceiveBuffer ).flip();

                            ( (Buffer) netReceiveBuffer ).position( srcBuffer.position() ); //discard consumed
                            netReceiveBuffer.compact();

                            // This path also ends in processUnwrappedData, which clears
                            // inboundRunning before performNextAction decides whether the rest is
                            // unwrapped.
                            callbackExecutor.execute( this::processUnwrappedData );
                        }
                        else
                        {
                            logger.info( "#inboundAction; #onReceiveSuccess;"
                                + " unwrap is OK but no data were consumed;"
                                + " all received data processed" );

                            // No input is left to unwrap; the handshake status decides the next
                            // step.
                            callbackExecutor.execute( AsyncSSLSocketConnection.this::performNextAction );
                        }
                    }

                    break;

                // The engine reports the inbound TLS stream as closed, so the waiting receive is
                // failed.
                case CLOSED:
                    if ( netReceiveBuffer.hasRemaining() )
                    {
                        logger.warn( "#inboundAction; #onReceiveSuccess;"
                            + " netReceiveBuffer is not empty, but inbound SSL data stream is closed" );
                    }
                    else
                    {
                        logger.debug( "#inboundAction; #onReceiveSuccess;"
                            + " stream closed; netReceiveBuffer is empty" );
                    }
                    processInboundClosed();
                    break;

                // Nothing was consumed, so the retry flips netReceiveBuffer again and unwraps the
                // same bytes into the larger plaintext buffer.
                case BUFFER_OVERFLOW:
                    logger.info( "#inboundAction; #onReceiveSuccess; unwrap -> BUFFER_OVERFLOW;"
                        + " not enough capacity in unwrappedReceiveBuffer" );

                    growUnwrappedBuffer();

                    unwrapReceivedData(); // Retry unwrap
                    break;

                // Only part of a record is stored; its bytes stay in netReceiveBuffer, and
                // inboundRunning stays true across the extra read.
                case BUFFER_UNDERFLOW:
                    logger.debug( "#inboundAction; #onReceiveSuccess; unwrap -> BUFFER_UNDERFLOW; "
                        + "not enough network data" );

                    resizeNetBuffer();

                    startReceive(); //We are going to read more encrypted data
                    break;
            }
        }
        catch ( Exception e )
        {
            // Any engine or buffer exception fails the waiting receive and frees the inbound side;
            // the TCP connection is not closed on this path.
            logger.warn( "#inboundAction; #unwrap; exception thrown from unwrap", e );

            ReceiveFuture result;
            synchronized ( receiveLock )
            {
                result = pendingReceive;
                pendingReceive = null;
                inboundRunning = false;
                logger.debug( "#inboundAction; #unwrap;"
                        + " inbound action finished after the exception",
                    e
                );
            }

            if ( result != null )
            {
                result.setFailed( e );
            }
        }
    }

    /**
     * New capacity = undelivered plaintext + one full application buffer. With 1,000 bytes waiting
     * and an application size of 2,000, capacity becomes 3,000, and the copy leaves the new buffer
     * in write mode at position 1,000.
     */
    private void growUnwrappedBuffer()
    {
        int size = appReceiveBuffer.position() + sslEngine.getSession().getApplicationBufferSize();

        logger.info( "#inboundAction; #onReceiveSuccess; unwrap -> BUFFER_OVERFLOW;"
            + " new buffer capacity = {}", size
        );

        ByteBuffer newBuffer = ByteBuffer.allocate( size );
        ( (Buffer) appReceiveBuffer ).flip();
        newBuffer.put( appReceiveBuffer );
        appReceiveBuffer = newBuffer;
    }

    /**
     * Grows only when the capacity is below the session's packet size; otherwise an underflow just
     * means more bytes must be read. Stored bytes are copied, and the new buffer stays in write
     * mode.
     */
    private void resizeNetBuffer()
    {
        final int packetBufferSize = sslEngine.getSession().getPacketBufferSize();

        if ( netReceiveBuffer.capacity() < packetBufferSize )
        {
            ByteBuffer newBuffer = ByteBuffer.allocate( packetBufferSize );

            logger.info( "#inboundAction; #onReceiveSuccess; resizing netReceiveBuffer;"
                + " new capacity = {}", packetBufferSize
            );

            ( (Buffer) netReceiveBuffer ).flip();
            newBuffer.put( netReceiveBuffer );
            netReceiveBuffer = newBuffer;
        }
    }

    private void performOutboundAction()
    {
        logger.debug( "#outboundAction; #performOutboundAction; starting outbound" );

        performWrap();
    }

    /**
     * Wraps the caller's data, or the empty buffer when only handshake records are due. Each wrap
     * may consume part of the source, so completion is decided later in onSendSuccess.
     */
    private void performWrap()
    {
        try
        {
            // Holds because onSendSuccess clears outboundBuffer after each write; it is checked
            // only when assertions are enabled.
            assert outboundBuffer.position() == 0;

            ByteBuffer src = pendingSend != null ? pendingSend.buffer : emptyBuffer;
            SSLEngineResult result = sslEngine.wrap( src, outboundBuffer );

            switch ( result.getStatus() )
            {
                case OK:
                    ( (Buffer) outboundBuffer ).flip();

                    // Writes when the wrap produced bytes; an empty result goes straight to
                    // onSendSuccess, which frees the outbound side.
                    if ( outboundBuffer.hasRemaining() )
                    {
                        writeBuffer( outboundBuffer );
                    }
                    else
                    {
                        logger.info( "#outboundAction; #wrap; no wrapped data produced" );
                        onSendSuccess( outboundBuffer );
                    }
                    break;

                // The engine produces nothing on overflow, so a fresh buffer at the current packet
                // size replaces the old one without losing data.
                case BUFFER_OVERFLOW:
                    logger.error( "#outboundAction; #wrap; wrap -> BUFFER_OVERFLOW" );
                    allocateOutboundBuffer();
                    performWrap(); // Retry wrap
                    break;

                // Thrown into the catch below, which fails the pending send.
                case BUFFER_UNDERFLOW:
                    throw new SSLException(
                        "Buffer underflow occurred after a wrap." + " It shouldn't happen." );

                case CLOSED:
                    logger.error( "#outboundAction; #wrap; wrap -> CLOSED" );
                    onOutboundClosed();
                    break;
            }
        }
        catch ( Exception e )
        {
            // Wrap failures fail the pending send and free the outbound side, but unlike a failed
            // write they do not close the connection.
            logger.error( "#outboundAction; #wrap; outbound action error", e );

            SendFuture result;
            synchronized ( sendLock )
            {
                result = pendingSend;
                pendingSend = null;
                outboundRunning = false;
                logger.error( "#outboundAction; #wrap;"
                        + " outbound action finished with error",
                    e
                );
            }

            if ( result != null )
            {
                result.setFailed( e );
            }
        }
    }

    /**
     * Fails the waiting send with ClosedChannelException once the engine's outbound side is
     * closed.
     */
    private void onOutboundClosed()
    {
        logger.debug( "#outboundAction; #onOutboundClosed;" );

        SendFuture result;
        synchronized ( sendLock )
        {
            result = pendingSend;
            pendingSend = null;
            outboundRunning = false;
            logger.debug( "#outboundAction; #onOutboundClosed; outbound action finished" );
        }

        if ( result != null )
        {
            result.setFailed( new ClosedChannelException() );
        }
    }

    private void allocateOutboundBuffer()
    {
        outboundBuffer = ByteBuffer.allocate( sslEngine.getSession().getPacketBufferSize() );
    }

    /**
     * A successful write loops through onWriteSuccess until the buffer is drained; a failure is
     * moved to the callback executor.
     */
    private void writeBuffer( ByteBuffer buffer )
    {
        tcpConnection.write( buffer ).addHandlers(
            result -> onWriteSuccess( result ), exception -> failOutbound( exception )
        );
    }

    private void failOutbound( Exception e )
    {
        callbackExecutor.execute( () -> notifySendFailed( e ) );
    }

    private void notifySendFailed( Exception e )
    {
        onSendFailed( e );
    }

    /**
     * Handles partial TCP writes. If 500 wrapped bytes were queued and 300 were written, 200
     * remain and the same buffer is written again; only a drained buffer moves on to onWriteDone.
     */
    final void onWriteSuccess( ByteBuffer buffer )
    {
        synchronized ( sendLock )
        {
            outboundBuffer = buffer;
        }

        if ( outboundBuffer.hasRemaining() )
        {
            writeBuffer( buffer );
        }
        else
        {
            // Continue on the callback executor
            callbackExecutor.execute( () -> onWriteDone( buffer ) );
        }
    }

    final void onWriteDone( ByteBuffer buffer )
    {
        onSendSuccess( buffer );
    }

    /**
     * Clears outboundBuffer for the next wrap. The send completes only when wrap has consumed all
     * of the caller's buffer; during a handshake a wrap consumes none, and a large buffer needs
     * several records, so pendingSend stays and the loop wraps again.
     */
    private void onSendSuccess( ByteBuffer buffer )
    {
        boolean run = false;

        SendFuture result;
        synchronized ( sendLock )
        {
            outboundBuffer = buffer;
            result = pendingSend;
        }

        ( (Buffer) outboundBuffer ).clear();

        if ( result != null && !result.buffer.hasRemaining() )
        {
            synchronized ( sendLock )
            {
                pendingSend = null;
            }

            // Completed with the caller's own buffer, now fully consumed.
            result.setCompleted( result.buffer );
        }

        synchronized ( sendLock )
        {
            run = false;
            outboundRunning = run;
            logger.debug( "#outboundAction; #onSendSuccess; outbound finished" );
        }

        // Continues with the rest of a large send, further handshake wraps, or a waiting receive.
        performNextAction();
    }

    /**
     * Write failures fail the send, free the outbound side and then close everything, so a waiting
     * receive also ends through its read failure.
     */
    private void onSendFailed( Exception e )
    {
        logger.warn( "#outboundAction; #onSendFailed; send failed", e );

        SendFuture result;
        synchronized ( sendLock )
        {
            result = pendingSend;
            pendingSend = null;
            outboundRunning = false;
            logger.debug( "#outboundAction; #onSendFailed; outbound action finished" );
        }

        if ( result != null )
        {
            result.setFailed( e );
        }

        // If Write failed then close this channel to notify Read too
        closed = true;
        closing = true;
        tcpConnection.closeAsync();
    }

    /**
     * Only the first call on an open channel closes the TCP connection. Later calls, or calls
     * after a failed read or write already closed it, get a future that is already completed.
     */
    @Override
    public CompletableFuture<Void> closeAsync()
    {
        if ( !closed && !closing )
        {
            closing = true;
            return tcpConnection.closeAsync();
        }
        else
        {
            return CommonCompletableFuture.completedFuture( null );
        }
    }

    /**
     * Carries the caller's destination buffer; it is completed with that same buffer after
     * plaintext has been put into it.
     */
    private final class ReceiveFuture extends
        CommonCompletableFuture<ByteBuffer> implements
        IOFuture<ByteBuffer>
    {

        final ByteBuffer buffer;

        private ReceiveFuture( ByteBuffer buffer )
        {
            this.buffer = buffer;
        }
    }

    /**
     * Carries the caller's source buffer, which wrap reads from directly; it is completed with
     * that buffer once no bytes remain.
     */
    private final class SendFuture extends
        CommonCompletableFuture<ByteBuffer> implements
        IOFuture<ByteBuffer>
    {

        final ByteBuffer buffer;

        private SendFuture( ByteBuffer buffer )
        {
            this.buffer = buffer;
        }
    }
}
