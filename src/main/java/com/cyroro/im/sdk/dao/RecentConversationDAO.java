/*
 * Declares storage for upserting a conversation and listing an organization's recent ones.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.conversation.Conversation;

import java.util.List;

public interface RecentConversationDAO {
    Conversation upsert(final Conversation conversation);
    List<Conversation> listRecent(final int organizationId);
}
