package com.cyroro.im.sdk.unread;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteConversation;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.Status;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dagger.Lazy;

/**
 * The update handlers have already written the conversations when this adapter is notified, so
 * it counts an organization's unread messages from its stored conversations, one count per peer,
 * after each completed sync and after each batch that adds, reads or deletes messages.
 */
public class UnreadUpdatesAdapterImpl implements UnreadUpdatesAdapter {

    private final UnreadListener unreadListener;
    private final Lazy<DaoManager> daoManager;

    public UnreadUpdatesAdapterImpl(UnreadListener unreadListener, Lazy<DaoManager> daoManager) {
        this.unreadListener = unreadListener;
        this.daoManager = daoManager;
    }

    @Override
    public void onAccountSyncStarted(int organizationId) {
    }

    @Override
    public void onUserSyncStarted(int organizationId, int userId) {
    }

    @Override
    public void onUserSyncCompleted(int organizationId, int userId, Status status) {
        if (status == Status.OK) {
            countUnread(organizationId);
        }
    }

    @Override
    public void onAccountSyncCompleted(int organizationId, Status status) {
    }

    @Override
    public void onAccountUpdates(AccountUpdates updates) {
        for (TLAccountUpdate update : updates.getUpdates()) {
            if (update instanceof TLAccountUpdateLeaveOrganization) {
                unreadListener.onOrganizationLeft(
                        ((TLAccountUpdateLeaveOrganization) update).getOrganizationId());
            }
        }
    }

    @Override
    public void onTransientUpdates(TransientUpdates updates) {
    }

    @Override
    public void onUserUpdates(UserUpdates updates) {
        Set<Integer> organizations = new LinkedHashSet<>();
        for (TLUserUpdate update : updates.getUpdates()) {
            if (update instanceof TLUserUpdateNewMessage
                    || update instanceof TLUserUpdateReadHistory
                    || update instanceof TLUserUpdateDeleteHistory
                    || update instanceof TLUserUpdateDeleteConversation
                    || update instanceof TLUserUpdateDeleteMessages) {
                organizations.add(update.getOrganizationId());
            }
        }
        for (int organizationId : organizations) {
            countUnread(organizationId);
        }
    }

    private void countUnread(int organizationId) {
        List<Conversation> conversations = daoManager.get().getConversationsDao()
                .findConversations(organizationId);
        int unreadCount = 0;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                unreadCount += Math.max(conversation.getUnreadCount(), 0);
            }
        }
        unreadListener.onUnreadCount(organizationId, unreadCount);
    }
}
