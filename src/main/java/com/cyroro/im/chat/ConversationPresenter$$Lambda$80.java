/*
 * Routes each Organization to the static ConversationPresenter.logOrganization. It captures no
 * state, so create returns one shared instance.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.organization.Organization;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$80 implements Action1 {
    /**
     * The class has no fields, so this one object built at class initialization serves every
     * caller of create.
     */
    private static final ConversationPresenter$$Lambda$80 instance = new ConversationPresenter$$Lambda$80();

    private ConversationPresenter$$Lambda$80() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ConversationPresenter.logOrganization((Organization) obj);
    }
}
