/*
 * Captures an int id and forwards it, with each Throwable received, to the static
 * ConversationPresenter.onSearchPeerFailed. It keeps no presenter reference.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$86 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$86(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$86(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onSearchPeerFailed(this.id, (Throwable) obj);
    }
}
