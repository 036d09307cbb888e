/*
 * Callbacks through which the presenter pushes pages, new or changed messages, errors and loading
 * state to a shared media screen; the base fragment leaves the sent, failed, updated and deleted
 * callbacks empty.
 */
package com.cyroro.im.sharedmedia;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.model.Messages;

public interface SharedMediaView extends MvpView {

    void showMessages(Messages messages);

    void showError(Throwable throwable);

    void setLoadingMore(boolean loadingMore);

    void showNewMessages(Messages messages);

    void onMessageUpdated(Message message);

    void onMessageDeleted(Message message);

    void onMessageSent(Message message);

    void onMessageFailed(Message message);

    void showLoading();

    void hideLoading();

}
