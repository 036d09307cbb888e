package com.cyroro.im.link;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

/**
 * Callbacks that PublicLinkPresenter drives while resolving a link: showing and hiding progress,
 * the two error messages, and opening the chat.
 */
public interface PublicLinkView extends MvpView {

    void openChat(int status, User botLinkOwner, Peer peer);

    void showBrokenLinkError();

    void showUserNotRegisteredError();

    void showProgress();

    void hideProgress();
}
