/*
 * Wraps one Chat, set once and read through getChat. toString prints it as
 * ChatChangedEvent{chat=...} using the Chat's own toString, and prints null when no chat was
 * passed.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Chat;

public class ChatChangedEvent {

    private final Chat chat;

    public ChatChangedEvent(Chat chat) {
        this.chat = chat;
    }

    public Chat getChat() {
        return chat;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChatChangedEvent{");
        sb.append("chat=").append(chat);
        sb.append('}');
        return sb.toString();
    }
}
