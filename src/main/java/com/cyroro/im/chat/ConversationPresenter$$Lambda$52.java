/*
 * Exposes the presenter's isCurrentPeer overload for Group as RxJava's Func1 and returns its
 * result for each emitted Group.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Group;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$52 implements Func1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$52(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Func1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$52(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The Group cast selects the Group overload of isCurrentPeer, and other item types throw
        // ClassCastException.
        return this.arg$1.isCurrentPeer((Group) obj);
    }
}
