/*
 * Marker subtype of conversation member for admins, adding no methods.
 */
package com.cyroro.im.model.conversation;

public interface ConversationMemberAdmin extends ConversationMember {
}
