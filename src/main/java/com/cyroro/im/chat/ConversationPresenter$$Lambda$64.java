/*
 * Gives RxJava untyped access to a single presenter's isContactListForOrganization check. The
 * constructor is private, so create is the only way to build one.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isContactListForOrganization's result for each ContactListEvent.
 */
final class ConversationPresenter$$Lambda$64 implements Func1 {
    /**
     * This is held for the object's lifetime, so the presenter stays reachable as long as this
     * function is referenced.
     */
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$64(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$64(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The argument is cast before delegating, so any type other than ContactListEvent raises
        // ClassCastException.
        return this.presenter.isContactListForOrganization((ContactListEvent) obj);
    }
}
