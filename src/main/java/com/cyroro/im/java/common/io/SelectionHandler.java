package com.cyroro.im.java.common.io;

import java.nio.channels.SelectableChannel;

/**
 *
 * <C> Type of the monitored channel
 */
public interface SelectionHandler<C extends SelectableChannel> {

    /**
     * Returns the operation status which has occurred recently
     * @return Operation status or 0 if nothing was selected.
     *         Use {@link java.nio.channels.SelectionKey} constants for checking result bits
     */
    int getReadyOps();

    void setInterestOps(int ops);

    void setListener(SelectionListener<C> listener);

    int getInterestOps();

    void addInterestOps(int ops);

    void cancel();

    void removeInterestOps(int ops);

    boolean isActive();

    /**
     * Like getReadyOps, these report false unless the channel was selected in the current pass.
     */
    boolean isConnectable();

    boolean isReadable();

    boolean isWritable();
}
