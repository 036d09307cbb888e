/*
 * Captures both a presenter and a Peer at creation. Each List that later reaches call becomes the
 * presenter's formatTypingText result for that same fixed peer.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.peer.Peer;

import java.util.List;

import rx.functions.Func1;

final class ConversationPresenter$$Lambda$76 implements Func1 {
    private final ConversationPresenter presenter;
    /**
     * This is captured once and never changed, so typing text for a different peer needs a new
     * instance from create.
     */
    private final Peer peer;

    private ConversationPresenter$$Lambda$76(ConversationPresenter conversationPresenter, Peer peer) {
        this.presenter = conversationPresenter;
        this.peer = peer;
    }

    public static Func1 create(ConversationPresenter conversationPresenter, Peer peer) {
        return new ConversationPresenter$$Lambda$76(conversationPresenter, peer);
    }

    @Override
    public Object call(Object obj) {
        // The cast to raw List is unchecked, so the element types are not verified at this point.
        return this.presenter.formatTypingText(this.peer, (List) obj);
    }
}
