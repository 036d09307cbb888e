/*
 * Wraps one Group, set once and read through getGroup. toString renders
 * ConversationStaffChangedEvent{group=...} from the Group's own toString, and a null group prints
 * as the text null.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.Group;

public class ConversationStaffChangedEvent {
    private final Group group;

    public ConversationStaffChangedEvent(Group group) {
        this.group = group;
    }

    public Group getGroup() {
        return group;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConversationStaffChangedEvent{");
        sb.append("group=").append(group);
        sb.append('}');
        return sb.toString();
    }
}
