/*
 * Delete-admins action that re-declares the inherited getMembers with the same member list type.
 */
package com.cyroro.im.model.action;

import com.cyroro.im.model.conversation.ConversationMember;

import java.util.List;

public interface MessageActionConversationDeleteAdmins extends MessageActionWithMembers {

    @Override
    List<ConversationMember> getMembers();
}
