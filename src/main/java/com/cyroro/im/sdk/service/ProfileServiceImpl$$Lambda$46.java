package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChannel;
import com.cyroro.im.sdk.dao.DaoManager;

import rx.functions.Action1;

/**
 * Captures the DaoManager and an int and passes both, with each TLConversationFullChannel, to
 * cacheChannelFull. The int is copied at creation.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$46 implements Action1 {
    private final DaoManager arg$1;
    private final int arg$2;

    private ProfileServiceImpl$$Lambda$46(DaoManager daoManager, int i) {
        this.arg$1 = daoManager;
        this.arg$2 = i;
    }

    public static Action1 lambdaFactory$(DaoManager daoManager, int i) {
        return new ProfileServiceImpl$$Lambda$46(daoManager, i);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.cacheChannelFull(this.arg$1, this.arg$2, (TLConversationFullChannel) obj);
    }
}
