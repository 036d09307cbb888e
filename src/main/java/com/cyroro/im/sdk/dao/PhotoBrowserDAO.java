/*
 * Contract for counting a peer's photos and checking that an index exists.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.peer.Peer;

public interface PhotoBrowserDAO {
    int getPhotoCount(Peer peer);

    boolean hasPhoto(Peer peer, int index);
}
