/*
 * Combines TPEncodable and PeerRid into one type, adding no members.
 */
package com.cyroro.im.db.peer;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.peer.PeerRid;

public interface TPPeerRid extends TPEncodable, PeerRid {
}
