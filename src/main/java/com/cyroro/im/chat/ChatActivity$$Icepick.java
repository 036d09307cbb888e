/*
 * Copies the @State fields of a ChatActivity into a Bundle and back through Icepick's
 * Injector.Helper, which is built with a class-name prefix and the shared BUNDLERS map. save calls
 * the superclass first and then writes each field. restore reads the same keys with matching
 * getter types, then calls super.restore, and does nothing when the Bundle is null. Key names and
 * value kinds must stay paired across the two methods, or a field comes back with its default.
 */
package com.cyroro.im.chat;

import android.net.Uri;
import android.os.Bundle;

import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Peer;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChatActivity$$Icepick<T extends ChatActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper helper = new Injector.Helper("com.cyroro.im.chat.ChatActivity$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        if (state != null) {
            target.peer = (Peer) helper.getParcelable(state, "peer");
            target.takePhotoUri = (Uri) helper.getParcelable(state, "takePhotoUri");
            target.takeVideoUri = (Uri) helper.getParcelable(state, "takeVideoUri");
            target.fwdPeer = (Peer) helper.getParcelable(state, "fwdPeer");
            target.fwdMsgIds = helper.getLongArray(state, "fwdMsgIds");
            // editMsgRid and replyMsgRid are Integer fields, so they go through the boxed
            // accessors, while headMsgRid is a primitive int and uses getInt/putInt.
            target.editMsgRid = helper.getBoxedInt(state, "editMsgRid");
            target.replyMsgRid = helper.getBoxedInt(state, "replyMsgRid");
            target.headMsgRid = helper.getInt(state, "headMsgRid");
            target.webPage = (WebPage) helper.getSerializable(state, "webPage");
            target.isWebPageChanged = helper.getBoolean(state, "isWebPageChanged");
            super.restore(target, state);
        }
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        helper.putParcelable(state, "peer", target.peer);
        helper.putParcelable(state, "takePhotoUri", target.takePhotoUri);
        helper.putParcelable(state, "takeVideoUri", target.takeVideoUri);
        helper.putParcelable(state, "fwdPeer", target.fwdPeer);
        helper.putLongArray(state, "fwdMsgIds", target.fwdMsgIds);
        helper.putBoxedInt(state, "editMsgRid", target.editMsgRid);
        helper.putBoxedInt(state, "replyMsgRid", target.replyMsgRid);
        helper.putInt(state, "headMsgRid", target.headMsgRid);
        helper.putSerializable(state, "webPage", target.webPage);
        helper.putBoolean(state, "isWebPageChanged", target.isWebPageChanged);
    }
}
