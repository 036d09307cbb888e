/*
 * Mapping step that turns each emitted Chat into whatever the captured service's fetchChatMembers
 * returns. Because it holds the service, each create call builds a new instance.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Chat;


import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$33 implements Func1 {
    private final ProfileServiceImpl service;

    private ProfileServiceImpl$$Lambda$33(ProfileServiceImpl service) {
        this.service = service;
    }

    public static Func1 create(ProfileServiceImpl service) {
        return new ProfileServiceImpl$$Lambda$33(service);
    }

    @Override
    public Object call(Object chat) {
        // A non-Chat input throws ClassCastException here.
        return this.service.fetchChatMembers((Chat) chat);
    }
}
