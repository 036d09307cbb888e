/*
 * Peer described by a token and a display name rather than by photo uris.
 */
package com.cyroro.im.model.peer;

public interface ExternalPeer extends Peer {

    String getToken();

    String getDisplayName();
}
