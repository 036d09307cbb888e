/*
 * Peer rid that combines a boxed user rid and a boxed channel rid.
 */
package com.cyroro.im.model.peer;

public interface SignedChannelRid extends PeerRid {

    Integer getUserRid();

    Integer getChannelRid();

}
