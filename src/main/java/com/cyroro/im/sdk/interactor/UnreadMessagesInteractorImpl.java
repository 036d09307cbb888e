package com.cyroro.im.sdk.interactor;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.GroupedMessages;
import com.cyroro.im.sdk.model.Messages;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;

/**
 * Reads the unread messages from the local database, one GroupedMessages per registered
 * organization that has conversations with unread messages. The count is the number of such
 * conversations, and each contributes its latest unreadCount messages.
 */
public class UnreadMessagesInteractorImpl implements UnreadMessagesInteractor {

    private static final String TAG = "UnreadMessagesInteractor";

    private final Lazy<DaoManager> daoManager;
    private final Scheduler scheduler;

    public UnreadMessagesInteractorImpl(Lazy<DaoManager> daoManager, Scheduler scheduler) {
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<GroupedMessages> getUnreadMessages() {
        return Observable.defer(() -> Observable.from(collectUnread()))
                .doOnError(e -> TPLog.fail(TAG, "[getUnreadMessages] failed: %s", e))
                .subscribeOn(scheduler);
    }

    private List<GroupedMessages> collectUnread() {
        DaoManager dao = daoManager.get();
        List<GroupedMessages> result = new ArrayList<>();
        for (Organization organization : dao.getOrganizationsDao().findRegistered()) {
            GroupedMessages grouped = groupUnread(dao, organization);
            if (grouped != null) {
                result.add(grouped);
            }
        }
        return result;
    }

    private static GroupedMessages groupUnread(DaoManager dao, Organization organization) {
        int organizationId = organization.getOrganizationId();
        List<Message> unread = new ArrayList<>();
        Map<PeerRid, Peer> peers = new HashMap<>();
        int count = 0;
        for (Conversation conversation : dao.getConversationsDao().findConversations(organizationId)) {
            int unreadCount = conversation.getUnreadCount();
            Peer peer = unreadCount > 0 ? dao.getPeerByRid(organizationId, conversation.getPeerRid()) : null;
            if (peer != null) {
                count++;
                peers.put(conversation.getPeerRid(), peer);
                unread.addAll(dao.getMessagesDao().getMessagesForPeer(peer, unreadCount));
            }
        }
        if (count == 0) {
            return null;
        }
        Messages messages = Messages.createAny(unread);
        messages.putPeers(peers);
        return new GroupedMessages(organization, dao.getUser(organizationId), messages, count);
    }
}
