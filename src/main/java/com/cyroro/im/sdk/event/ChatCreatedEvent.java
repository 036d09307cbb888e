/*
 * Wraps one Chat, fixed at construction and exposed through getChat.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Chat;

public class ChatCreatedEvent {
    private final Chat chat;

    public ChatCreatedEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }
}
