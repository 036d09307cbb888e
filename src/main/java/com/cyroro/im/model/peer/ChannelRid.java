/*
 * Peer rid variant holding a boxed, possibly null channel rid.
 */
package com.cyroro.im.model.peer;

public interface ChannelRid extends PeerRid {

    Integer getChannelRid();

}
