/*
 * Wraps one SelectionKey of a channel in a SelectionGroupImpl. The selection thread sets the
 * selected flag around each pass and calls notifyListener; ready checks report key state only
 * while that flag is set. Interest changes from other threads run inside the group's awake guard
 * so they do not contend with a blocked select.
 */
package com.cyroro.im.java.common.io;

import com.cyroro.im.java.common.loging.LoggerFactory;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

import org.slf4j.Logger;

/**
 * Class used to communicate with selection thread
 * @param <C> Channel type (e.g. socket)
 */
class SelectionHandlerImpl<C extends SelectableChannel> implements SelectionHandler<C> {

    private final Logger logger;

    private final SelectionKey key;
    private final SelectionGroupImpl group;

    private volatile SelectionListener<C> listener;

    // Last status of selection
    private volatile boolean selected = false;

    // Is notification has already been sent
    private volatile boolean notified = false;

    private volatile boolean pending = false;


    SelectionHandlerImpl(SelectionGroupImpl group, SelectionKey key, SelectionListener<C> listener) {

        logger = LoggerFactory.getLoggerWithPrefix(getClass(), "ID[" + key.channel().hashCode() + "]");

        this.key = key;
        this.group = group;
        this.listener = listener;
    }


    @Override
    public int getReadyOps() {

        // Outside a pass, or for a key absent from the last selected set, this reports 0 even if
        // the key still holds older ready ops.
        return selected ? key.readyOps() : 0;
    }


    @Override
    public void setInterestOps(int ops) {

        // Unchanged ops skip the guard, avoiding a needless selector wakeup.
        if (ops != getInterestOps()) {
            try (SelectionGroupImpl.AwakeGuard guard = group.acquireAwakeGuard()) {
                logger.trace("#setInterestOps; oldOps = {}; newOps = {}", getInterestOps(), ops);
                key.interestOps(ops);
            }
        }
    }


    @Override
    public int getInterestOps() {

        try {
            return key.interestOps();
        }
        catch (Exception e) {
            logger.error("Unable to get interests", e);
            // Rethrown after logging; interestOps() throws for a cancelled key.
            throw e;
        }
    }


    @Override
    public void addInterestOps(int ops) {

        try (SelectionGroupImpl.AwakeGuard guard = group.acquireAwakeGuard()) {
            key.interestOps(getInterestOps() | ops);
        }
    }


    @Override
    public void removeInterestOps(int ops) {

        try (SelectionGroupImpl.AwakeGuard guard = group.acquireAwakeGuard()) {
            key.interestOps(getInterestOps() & ~ops);
        }
    }


    @Override
    public void setListener(SelectionListener<C> listener) {

        this.listener = listener;
    }


    @Override
    public void cancel() {

        key.cancel();
    }


    @Override
    public boolean isActive() {

        // False once the group is closed or stopped, or the key is cancelled or its channel
        // closed.
        return group.isOpen() && key.isValid();
    }

    @Override
    public boolean isConnectable() {
        return selected && key.isConnectable();
    }

    @Override
    public boolean isReadable() {
        return selected && key.isReadable();
    }

    @Override
    public boolean isWritable() {
        return selected && key.isWritable();
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * onSelected fires on every call; onReleased follows at most once, guarded by notified, when
     * the handler is inactive or the group is stopping.
     */
    synchronized void notifyListener(boolean stopped) {

        if (listener != null) {
            listener.onSelected(this);
            if (!isActive() || stopped) {
                if (!notified) {
                    listener.onReleased(this);
                    notified = true;
                }
            }
        }
    }

}
