/*
 * Passes each Group to the presenter's showGroup through RxJava's Action1, bound to the presenter
 * given to lambdaFactory$.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Group;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$53 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$53(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$53(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Group item throws ClassCastException before showGroup runs, so showGroup only ever
        // receives a Group.
        this.arg$1.showGroup((Group) obj);
    }
}
