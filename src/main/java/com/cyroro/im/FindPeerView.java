/*
 * Display contract the presenter drives: a peer list or the search hint.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.SinglePeer;

import java.util.List;

public interface FindPeerView extends MvpView {
    void showPeers(List<SinglePeer> peers);
    void showHint();
}
