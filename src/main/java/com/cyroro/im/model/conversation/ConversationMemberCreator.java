/*
 * Marker subtype of conversation member for creators, adding no methods.
 */
package com.cyroro.im.model.conversation;

public interface ConversationMemberCreator extends ConversationMember {
}
