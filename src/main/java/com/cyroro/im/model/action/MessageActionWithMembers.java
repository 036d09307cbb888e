/*
 * Shared parent for the actions that carry a list of conversation members.
 */
package com.cyroro.im.model.action;

import com.cyroro.im.model.conversation.ConversationMember;

import java.util.List;

public interface MessageActionWithMembers extends MessageAction {

    List<ConversationMember> getMembers();
}
