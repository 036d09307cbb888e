/*
 * Peer rid variant holding a boxed, possibly null user rid.
 */
package com.cyroro.im.model.peer;

public interface UserRid extends PeerRid {

    Integer getUserRid();

}
