/*
 * Peer rid variant holding a boxed, possibly null chat rid.
 */
package com.cyroro.im.model.peer;

public interface ChatRid extends PeerRid {

    Integer getChatRid();

}
