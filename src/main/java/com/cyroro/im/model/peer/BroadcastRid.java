/*
 * Peer rid variant that exposes a primitive, never null broadcast rid.
 */
package com.cyroro.im.model.peer;

public interface BroadcastRid extends PeerRid {

    int getBroadcastRid();

}
