/*
 * Immutable holder that pairs an Organization and a User with a Messages set and a count.
 */
package com.cyroro.im.sdk.model;

import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;

public class GroupedMessages {
    private final Organization organization;
    private final User user;
    private final Messages messages;
    private final int count;


    public GroupedMessages(final Organization organization,
                           final User user,
                           final Messages messages,
                           final int count) {
        this.organization = organization;
        this.user = user;
        this.messages = messages;
        // count is stored as given; nothing here ties it to messages.size().
        this.count = count;
    }

    public Organization getOrganization() {
        return organization;
    }

    public User getUser() {
        return user;
    }

    public Messages getMessages() {
        return messages;
    }

    public int getCount() {
        return count;
    }
}
