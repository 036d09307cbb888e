/*
 * Lets an RxJava chain run one presenter's isWebPageForOrganization check on untyped values. The
 * constructor is private, so instances come only from create.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.WebPageReadyEvent;


import rx.functions.Func1;

/**
 * Func1 whose result is whatever isWebPageForOrganization returns for the WebPageReadyEvent, passed back as
 * Object.
 */
final class ConversationPresenter$$Lambda$9 implements Func1 {
    /**
     * Assigned once at construction and kept for the object's lifetime, so every call consults
     * this same presenter.
     */
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$9(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$9(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The argument is cast to WebPageReadyEvent before delegating, so any other type throws
        // ClassCastException, and null is passed on unchanged.
        return this.presenter.isWebPageForOrganization((WebPageReadyEvent) obj);
    }
}
