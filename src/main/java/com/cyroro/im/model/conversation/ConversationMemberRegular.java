/*
 * Marker subtype of conversation member for regular members, adding no methods.
 */
package com.cyroro.im.model.conversation;

public interface ConversationMemberRegular extends ConversationMember {
}
