/*
 * Base type joining binary encoding with the conversation member model.
 */
package com.cyroro.im.db.conversation;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.conversation.ConversationMember;

public abstract class TPConversationMember implements TPEncodable, ConversationMember {
}
