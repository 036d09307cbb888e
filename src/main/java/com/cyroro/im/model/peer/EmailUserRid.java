/*
 * Peer rid variant that identifies a peer by an email string rather than a number.
 */
package com.cyroro.im.model.peer;

public interface EmailUserRid extends PeerRid {

    String getEmail();

}
