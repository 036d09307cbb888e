package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChannel;
import com.cyroro.im.sdk.dao.DaoManager;

import rx.functions.Action1;

/**
 * Like Lambda$46 without the int: each TLConversationFullChannel goes with the captured DaoManager
 * to cacheChannelUsers.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$47 implements Action1 {
    private final DaoManager arg$1;

    private ProfileServiceImpl$$Lambda$47(DaoManager daoManager) {
        this.arg$1 = daoManager;
    }

    public static Action1 lambdaFactory$(DaoManager daoManager) {
        return new ProfileServiceImpl$$Lambda$47(daoManager);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.cacheChannelUsers(this.arg$1, (TLConversationFullChannel) obj);
    }
}
