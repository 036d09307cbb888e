package com.cyroro.im.chat;

import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;

import rx.functions.Func1;

/**
 * Maps each Conversation through loadUnreadWindow with the fixed limit. The int arrays are held
 * by reference, so writes made to them by other callbacks in the chain are seen here.
 */
final class ConversationPresenter$$Lambda$103 implements Func1 {
    private final ConversationPresenter presenter;
    private final int[] countHolder;
    private final Peer peer;
    private final int limit;
    private final int[] offsetHolder;

    private ConversationPresenter$$Lambda$103(ConversationPresenter conversationPresenter, int[] countHolder, Peer peer, int limit, int[] offsetHolder) {
        this.presenter = conversationPresenter;
        this.countHolder = countHolder;
        this.peer = peer;
        this.limit = limit;
        this.offsetHolder = offsetHolder;
    }

    public static Func1 create(ConversationPresenter conversationPresenter, int[] countHolder, Peer peer, int limit, int[] offsetHolder) {
        return new ConversationPresenter$$Lambda$103(conversationPresenter, countHolder, peer, limit, offsetHolder);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.loadUnreadWindow(this.countHolder, this.peer, this.limit, this.offsetHolder, (Conversation) obj);
    }
}
