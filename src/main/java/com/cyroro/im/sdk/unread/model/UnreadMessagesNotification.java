package com.cyroro.im.sdk.unread.model;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.model.Messages;

import java.util.List;
import java.util.Set;

/**
 * What one organization's unread-messages notification shows: a title, one line per notified
 * message, a summary, the notified messages and their chats, and all the messages it was built
 * from.
 */
public class UnreadMessagesNotification {

    private final int organizationId;
    private final String title;
    private final List<String> lines;
    private final String summary;
    private final List<Message> messages;
    private final Set<Peer> chats;
    private final Messages allMessages;

    public UnreadMessagesNotification(int organizationId, String title, List<String> lines,
                                      String summary, List<Message> messages, Set<Peer> chats,
                                      Messages allMessages) {
        this.organizationId = organizationId;
        this.title = title;
        this.lines = lines;
        this.summary = summary;
        this.messages = messages;
        this.chats = chats;
        this.allMessages = allMessages;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getLines() {
        return lines;
    }

    public String getSummary() {
        return summary;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Set<Peer> getChats() {
        return chats;
    }

    public Messages getAllMessages() {
        return allMessages;
    }
}
