/*
 * Asynchronous peer lookup within an organization: find a peer by rid, search peers by text query,
 * and resolve a peer to a SinglePeer, each through an Observable.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SinglePeer;

import java.util.List;

import rx.Observable;

public interface PeerService {
    Observable<Peer> findPeer(int organizationId, PeerRid peerRid);

    Observable<List<SinglePeer>> searchPeers(int organizationId, String query);

    Observable<SinglePeer> resolveSinglePeer(Peer peer);
}
