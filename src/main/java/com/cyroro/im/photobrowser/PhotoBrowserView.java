/*
 * View contract the presenter calls with an updated peer, a list of rids, or an array of rids.
 */
package com.cyroro.im.photobrowser;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Peer;

import java.util.List;

public interface PhotoBrowserView extends MvpView {
    void showPeer(Peer peer);

    void showRids(List<Integer> hidden);

    void showRidArray(int[] msgRids);
}
