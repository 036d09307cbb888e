/*
 * Screen contract the presenter calls: creation results, errors, and the alias text and public
 * flag its alias checks read; alias messages come from AliasError.
 */
package com.cyroro.im;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.link.AliasError;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Chat;

public interface NewGroupDetailsView extends MvpView, AliasError {

    void showError(Throwable throwable);
    void onChatCreated(Chat chat);
    void onBroadcastCreated(Broadcast broadcast);

    String getAlias();
    boolean isPublic();
}
