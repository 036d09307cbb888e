/*
 * Success callback that hands each WebPage item to showWebPagePreview, together with the text
 * string captured by create.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.message.media.webpage.WebPage;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$142 implements Action1 {
    private final ConversationPresenter presenter;
    /**
     * This is set once by create and passed as the first argument on every call. It is null if
     * create was given null.
     */
    private final String                text;

    private ConversationPresenter$$Lambda$142(ConversationPresenter conversationPresenter, String str) {
        this.presenter = conversationPresenter;
        this.text = str;
    }

    public static Action1 create(ConversationPresenter conversationPresenter, String str) {
        return new ConversationPresenter$$Lambda$142(conversationPresenter, str);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showWebPagePreview(this.text, (WebPage) obj);
    }
}
