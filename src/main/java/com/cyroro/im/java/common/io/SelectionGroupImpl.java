/*
 * Runs one background thread that multiplexes registered channels over a single NIO Selector and
 * reports to per-channel listeners. Other threads register channels or change interest ops inside
 * an AwakeGuard, which forces the selector out of select() and keeps it out until the guard
 * closes. After each select the thread flags the selected handlers, then notifies the listener of
 * every registered handler and drops inactive ones. Scheduled timeouts only bound how long
 * select() blocks. close() lets the loop release all listeners and close the selector.
 */
package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.loging.LoggerFactory;
import com.cyroro.im.java.sdk.protocol.RealTimeClockProvider;

import java.io.IOException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class SelectionGroupImpl implements SelectionGroup {

    private final Logger logger = LoggerFactory.getLoggerWithPrefix(getClass(), "ID[" + hashCode() + "]");

    /**
     * Set by close() from any thread; the selection loop turns it into stopped on its next pass.
     */
    private volatile boolean closed = false;
    private volatile boolean stopped = false;

    /**
     * True whenever the selection thread is not in or about to enter a blocking select; other
     * threads call selector.wakeup() only when it is false, and awake blocks wait until it is
     * true.
     */
    private volatile boolean selectorIdle = true;
    /**
     * Records a wakeup() made while the selector was idle, so the next select() pass skips
     * blocking instead of losing the request.
     */
    private volatile boolean wakeupPending = false;

    private final List<SelectionKey> newKeys = new ArrayList<>();
    /**
     * Touched only by the selection thread; each key here has its listener notified on every pass
     * until its handler becomes inactive.
     */
    private final HashSet<SelectionKey> registeredKeys = new HashSet<>();
    private final Object monitor = new Object();

    // Guards commands to interrupt selector
    private volatile int awakeGuardCount = 0;

    // Timeout-related members
    private final RealTimeClockProvider clock;
    /**
     * Absolute expiry times in clock milliseconds, earliest first; each value doubles as the id
     * returned by scheduleTimeout.
     */
    private final Queue<Long> timeouts = new PriorityQueue<>();

    private final Selector selector;
    private final SelectionThread selectionThread;


    public SelectionGroupImpl(SelectorProvider selectorProvider, RealTimeClockProvider clock) throws IOException {

        this.clock = clock;
        selector = selectorProvider.openSelector();

        selectionThread = new SelectionThread();
        selectionThread.start();
    }


    /**
     * A channel already registered with this selector keeps its key and handler and only gets new
     * interest ops and a new listener. A new channel is registered under an awake guard because
     * channel registration may block while a select is in progress on the same selector.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <C extends SelectableChannel> SelectionHandler<C> register(C channel, int interestOps,
                                                                                  SelectionListener<C> listener)
            throws ClosedChannelException {

        SelectionKey key = channel.keyFor(selector);
        SelectionHandlerImpl<C> handler;

        if (key != null) {
            logger.trace("Updating channel registration");
            handler = (SelectionHandlerImpl<C>) key.attachment();
            handler.setInterestOps(interestOps);
            handler.setListener(listener);
        }
        else {
            try (AwakeGuard guard = acquireAwakeGuard()) {
                logger.trace("Registering new channel");
                key = channel.register(selector, interestOps);
                logger.trace("Registering new channel: done");

                handler = new SelectionHandlerImpl<>(this, key, listener);

                key.attach(handler);

                // Schedule a new key to be registered in the selection thread
                synchronized (newKeys) {
                    // The key joins registeredKeys on a later processKeys pass of the selection
                    // thread.
                    newKeys.add(key);
                }
            }
        }

        return handler;
    }


    /**
     * Returns the expiry itself as the id for cancelTimeout, e.g. now 5000 plus 2 seconds gives
     * 7000; wakeup() makes the loop recompute its select delay.
     */
    @Override
    public long scheduleTimeout(long timeout, TimeUnit unit) {

        long expire = clock.currentTime() + unit.toMillis(timeout);
        synchronized (timeouts) {
            timeouts.add(expire);
        }

        wakeup();
        return expire;
    }


    @Override
    public void cancelTimeout(long id) {

        // Removes one matching entry; two timeouts for the same millisecond share an id, so
        // cancelling one leaves the other.
        synchronized (timeouts) {
            timeouts.remove(id);
        }
    }

    /**
     * Milliseconds until the earliest expiry, or -1 when none is scheduled, which means select
     * without timeout.
     */
    private long nextTimeoutDelay() {

        synchronized (timeouts) {
            Long expire = timeouts.peek();
            if (expire != null) {
                long now = clock.currentTime();
                // Clamped to at least 1 because Selector.select(0) blocks indefinitely; an expiry
                // of 1000 checked at 1005 yields 1, not -5.
                return Math.max(expire - now, 1);
            }
            else {
                return -1;
            }
        }
    }

    private void removeExpiredTimeouts() {

        synchronized (timeouts) {
            long now = clock.currentTime();
            Long expire;

            while ((expire = timeouts.peek()) != null) {
                // Only expiries strictly in the past are dropped; one expiring exactly now stays
                // and gives a 1 ms select next pass.
                if (expire - now < 0) {
                    timeouts.remove();
                }
                else {
                    break;
                }
            }
        }
    }


    @Override
    public synchronized void wakeup() {

        logger.debug("#wakeup; Awaking selector");

        synchronized (monitor) {

            wakeupPending = true;
            // When the selector is idle, no selector.wakeup() call is made; the pending flag makes
            // the next select() pass return at once.
            if (!selectorIdle) {
                selector.wakeup();
            }
        }
    }


    /**
     * Increments the guard count first so the woken selection thread cannot re-enter select, then
     * keeps waking the selector and waiting until it reports idle. Interrupts are swallowed, so
     * the wait always completes.
     */
    private synchronized void beginAwakenBlock() {

        synchronized (monitor) {

            ++awakeGuardCount;
            logger.trace("#awakenBlockBegin: awakeGuard = {}", awakeGuardCount);

            while (!selectorIdle) {

                logger.trace("#awakenBlockBegin: waiting wake up");

                selector.wakeup();

                try {
                    monitor.wait();
                }
                catch (InterruptedException e) {
                    // ignored
                }
            }

            logger.trace("#awakenBlockBegin: awaken");
        }
    }


    private synchronized void endAwakenBlock() {

        synchronized (monitor) {

            // The count never goes below zero; notifyAll releases a selection thread waiting in
            // select() for it to reach zero.
            if (awakeGuardCount > 0) {
                --awakeGuardCount;
            }

            monitor.notifyAll();
            logger.trace("#awakenBlockEnd: awakeGuard = {}", awakeGuardCount);
        }
    }


    /**
     * Meant for try-with-resources: the selector stays out of select() until the returned guard is
     * closed.
     */
    public AwakeGuard acquireAwakeGuard() {

        beginAwakenBlock();
        return new AwakeGuard();
    }


    /**
     * Only the first call acts; the selector itself closes later on the selection thread, after
     * listeners are released.
     */
    @Override
    public synchronized void close() {

        if (!closed) {
            closed = true;
            logger.debug("About to close selection group");
            wakeup();
        }
    }


    /**
     * Returns if selection group can be used for registering channels, etc
     * @return true if open
     */
    public boolean isOpen() {

        return !closed && !stopped && selector.isOpen();
    }


    // Selection thread

    private final class SelectionThread extends Thread {

        @Override
        public void run() {

            try {
                logger.info("#startLoop; start selection loop");

                while (!stopped) {

                    logger.trace("#selectionLoop");

                    // Once closed, this pass skips selecting and sets stopped so processKeys below
                    // can deliver onReleased before the selector closes.
                    if (!closed) {

                        select();

                        logger.trace("#select; #wakedup; Waked up - selected keys size = {}",
                                selector.selectedKeys().size());

                        Iterator selectedIter = selector.selectedKeys().iterator();
                        while (selectedIter.hasNext()) {
                            SelectionKey key = (SelectionKey) selectedIter.next();
                            SelectionHandlerImpl handler = (SelectionHandlerImpl) key.attachment();
                            handler.setSelected(true);
                            // Needed because the selector adds keys to its selected set but never
                            // removes them.
                            selectedIter.remove();
                        }
                    }
                    else {
                        stopped = true;
                    }

                    processKeys();

                    if (stopped) {

                        try {
                            selector.close();
                            logger.info("Selection group closed");
                        }
                        catch (IOException e) {
                            logger.error("Error while try to disconnect selector", e);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Marks the group closed so every handler's isActive() reports false.
                logger.error("Unexpected error in selection loop", e);
                close();
            }
        }


        int select() throws IOException, InterruptedException {

            logger.trace("#select; start");

            synchronized (monitor) {

                // A pending wakeup skips both the guard wait and the blocking select, leaving
                // selectorIdle true.
                if (!wakeupPending) {

                    // Wait for all awake blocks to exit
                    while (awakeGuardCount > 0) {
                        logger.trace("#select; waiting for awakeGuard; awakeGuard = {}", awakeGuardCount);
                        monitor.wait();
                    }

                    // Checked again because monitor.wait() releases the lock, so wakeup() may have
                    // run meanwhile.
                    if (!wakeupPending) {
                        // From here on, other threads must call selector.wakeup() to interrupt the
                        // select below.
                        selectorIdle = false;
                    }
                }
            }

            if (!selectorIdle) {
                long timeoutDelay = nextTimeoutDelay();
                if (timeoutDelay >= 0) {
                    logger.trace("#select; #selectStart; starting select with timeout {}", timeoutDelay);
                    selector.select(timeoutDelay);
                    // Timeouts are pruned only after a timed select; the untimed branch runs only
                    // when the queue was empty.
                    removeExpiredTimeouts();
                }
                else {
                    logger.trace("#select; #selectStart; starting select without timeout");
                    selector.select();
                }
            }
            else {
                logger.trace("#select; is about to awake");
            }

            // Selection thread awaken

            logger.trace("#select; selection awaken");

            // Clears any pending wakeup, including one that interrupted this select, and releases
            // threads waiting in beginAwakenBlock.
            synchronized (monitor) {
                selectorIdle = true;
                wakeupPending = false;
                monitor.notifyAll();
            }

            return 0;
        }


        /**
         * Listeners are notified on each pass whether or not their key was selected; unselected
         * handlers report 0 ready ops.
         */
        void processKeys() {

            // Register keys scheduled for adding to the selector
            synchronized (newKeys) {
                registeredKeys.addAll(newKeys);
                newKeys.clear();
            }

            logger.trace("#processKeys; keys.size = {}; selector.keys.size = {}",
                    registeredKeys.size(), selector.keys().size());

            Iterator<SelectionKey> registeredIter = registeredKeys.iterator();
            while (registeredIter.hasNext()) {

                SelectionKey key = registeredIter.next();
                SelectionHandlerImpl handler = (SelectionHandlerImpl) key.attachment();

                logger.trace("#processKeys; key.channel = {}, readyOps = {}, interestOps = {}, isValid = {}",
                        key.channel().hashCode(), handler.getReadyOps(), handler.getInterestOps(), key.isValid());

                // A failing listener is only logged, so the remaining handlers are still notified.
                try {
                    handler.notifyListener(stopped);
                }
                catch (Exception e) {
                    logger.error("Unexpected error", e);
                }

                handler.setSelected(false);

                // Handlers of a closed group or an invalid key are not notified on later passes.
                if (!handler.isActive()) {
                    registeredIter.remove();
                }
            }
        }
    }


    /**
     * Ends the awake block opened by acquireAwakeGuard when the try-with-resources block exits.
     */
    class AwakeGuard implements AutoCloseable {

        @Override
        public void close() {

            endAwakenBlock();
        }
    }

}
