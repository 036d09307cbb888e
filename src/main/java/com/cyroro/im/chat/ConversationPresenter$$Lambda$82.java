/*
 * Captures an int id and passes it, with each Throwable received, to the static
 * ConversationPresenter.onOrganizationFailed. No presenter instance is held.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$82 implements Action1 {
    private final int id;

    private ConversationPresenter$$Lambda$82(int i) {
        this.id = i;
    }

    public static Action1 create(int i) {
        return new ConversationPresenter$$Lambda$82(i);
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.onOrganizationFailed(this.id, (Throwable) obj);
    }
}
