/*
 * Callbacks for a registered channel: once per selection pass, then once on release.
 */
package com.cyroro.im.java.common.io;

import java.nio.channels.SelectableChannel;

public interface SelectionListener<C extends SelectableChannel> {
    void onSelected(SelectionHandler<C> channelHandler);
    void onReleased(SelectionHandler<C> channelHandler);
}
