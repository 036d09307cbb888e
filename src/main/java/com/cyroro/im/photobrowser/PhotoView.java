/*
 * Screen contract the presenter drives to display the photo, its message and the sender peer.
 */
package com.cyroro.im.photobrowser;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;

public interface PhotoView extends MvpView {

    void showPhoto();

    void refreshImage();

    void showMessage(Message message);

    void showPeer(Peer peer);

}
