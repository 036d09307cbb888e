package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.sdk.dao.DaoManager;

import rx.functions.Action1;

/**
 * Hands each TLEditChannelInfoResponse to cacheEditedChannel together with the DaoManager,
 * the int and the Channel. All three are fixed at creation, and the int is a copied value.
 */
final /* synthetic */ class ProfileServiceImpl$$Lambda$54 implements Action1 {
    private final DaoManager arg$1;
    private final int arg$2;
    private final Channel arg$3;

    private ProfileServiceImpl$$Lambda$54(DaoManager daoManager, int i, Channel channel) {
        this.arg$1 = daoManager;
        this.arg$2 = i;
        this.arg$3 = channel;
    }

    public static Action1 lambdaFactory$(DaoManager daoManager, int i, Channel channel) {
        return new ProfileServiceImpl$$Lambda$54(daoManager, i, channel);
    }

    @Override
    public void call(Object obj) {
        ProfileServiceImpl.cacheEditedChannel(this.arg$1, this.arg$2, this.arg$3, (TLEditChannelInfoResponse) obj);
    }
}
