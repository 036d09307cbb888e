/*
 * Declares the broadcast operations as RxJava Observables: sending text or media messages to a
 * broadcast's members, creating a broadcast in an organization, and changing a broadcast's title.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.User;

import java.util.List;

import rx.Observable;

public interface BroadcastInteractor {

    Observable<Message> sendMessage(Message message);
    Observable<Message> sendMediaMessage(final Message message);

    Observable<Broadcast> createBroadcast(int organizationId, String title, List<User> members);

    Observable<Broadcast> updateTitle(final Broadcast broadcast, final String title);
}
