/*
 * Captures an int id and hands it, together with each User received, to the static
 * ConversationPresenter.logUserSelf. No presenter instance is referenced.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.User;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$83 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$83(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$83(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logUserSelf(this.id, (User) obj);
    }
}
