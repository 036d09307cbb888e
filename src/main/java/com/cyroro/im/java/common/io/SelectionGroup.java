package com.cyroro.im.java.common.io;

import java.io.Closeable;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.util.concurrent.TimeUnit;

/**
 * Incapsulate {@link java.nio.channels.Selector} and synchronization between IO operations and selection loop.
 */
public interface SelectionGroup extends Closeable {
    /**
     * Register channel in this selection group with specified operations and listener
     *
     * @param channel Channel to register
     * @param operations Channel operations to listen
     * @param listener Selection listener handling each selection event
     * @param <C> Channel type, see {@link SelectableChannel}
     * @return Selection handler for the registered channel
     * @throws ClosedChannelException If the channel is closed
     */
    <C extends SelectableChannel> SelectionHandler<C> register(C channel, int operations, SelectionListener<C> listener) throws ClosedChannelException;

    /**
     * Instantly wakeup select thread
     */
    void wakeup();

    /**
     * Schedule timeout task
     *
     * @param timeout Timeout value on specified time unit
     * @param timeUnit Time unit of timeout value
     * @return ID of the scheduled timeout task
     */
    long scheduleTimeout(long timeout, TimeUnit timeUnit);

    /**
     * Cancels timeout task specified by id
     *
     * @param id ID of the task which has been returned by {@link #scheduleTimeout(long, TimeUnit)}
     */
    void cancelTimeout(long id);
}
