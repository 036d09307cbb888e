/*
 * Maps each emitted message to replyWebPage's result for the web page fixed at creation, pairing
 * every message with that same page.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.message.media.webpage.WebPage;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$4 implements Func1 {
    private final MessagesInteractorImpl impl;
    private final WebPage webPage;

    private MessagesInteractorImpl$$Lambda$4(MessagesInteractorImpl messagesInteractorImpl, WebPage webPage) {
        this.impl = messagesInteractorImpl;
        this.webPage = webPage;
    }

    public static Func1 create(MessagesInteractorImpl messagesInteractorImpl, WebPage webPage) {
        return new MessagesInteractorImpl$$Lambda$4(messagesInteractorImpl, webPage);
    }

    @Override
    public Object call(Object obj) {
        // The page goes first and the message second; a non-Message input throws
        // ClassCastException before replyWebPage runs.
        return this.impl.replyWebPage(this.webPage, (Message) obj);
    }
}
