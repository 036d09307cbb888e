/*
 * Peer that carries small and big photo uri strings.
 */
package com.cyroro.im.model.peer;

public interface InternalPeer extends Peer {

    String getSmallPhotoUri();

    String getBigPhotoUri();

}
