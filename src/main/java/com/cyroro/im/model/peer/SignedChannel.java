/*
 * Multi-peer that pairs a channel with the user who signs it.
 */
package com.cyroro.im.model.peer;

public interface SignedChannel extends MultiPeer {

    User getSigner();

    Channel getChannel();
}
