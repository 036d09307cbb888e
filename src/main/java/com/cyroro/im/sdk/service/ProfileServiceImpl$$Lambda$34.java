/*
 * Second mapping stage for a chat: each call asks the service for buildChatResult(chat), which
 * returns a Func1, and applies that Func1 to the emitted List.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Chat;

import java.util.List;

import rx.functions.Func1;

final class ProfileServiceImpl$$Lambda$34 implements Func1 {
    private final ProfileServiceImpl service;
    private final Chat chat;

    private ProfileServiceImpl$$Lambda$34(ProfileServiceImpl service, Chat chat) {
        this.service = service;
        this.chat = chat;
    }

    public static Func1 create(ProfileServiceImpl service, Chat chat) {
        return new ProfileServiceImpl$$Lambda$34(service, chat);
    }

    @Override
    public Object call(Object list) {
        // The builder is requested again on every call, and the list is cast to a raw List.
        return this.service.buildChatResult(this.chat).call((List) list);
    }
}
