package com.cyroro.im.sdk.interactor;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.ConversationsDAO;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MessagesDAO;
import com.cyroro.im.sdk.dao.OrganizationsDAO;
import com.cyroro.im.sdk.model.GroupedMessages;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Unread messages are grouped per organization: only conversations with unread messages count,
 * each gives its latest unreadCount messages, and an organization with none is left out.
 */
public class UnreadMessagesInteractorImplTest {

    private long nextId = 1;
    private final Map<Peer, PeerRid> peerRids = new HashMap<>();

    private Conversation conversation(PeerRid rid, int unread) {
        return stub(Conversation.class, "getPeerRid", rid, "getUnreadCount", unread);
    }

    private List<Message> messages(Peer peer, int count) {
        List<Message> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            long id = nextId++;
            result.add(stub(Message.class, "getId", id, "getRid", (int) id, "getDate", new Date(id),
                    "getToRid", peerRids.get(peer), "getOrganizationId", peer.getOrganizationId()));
        }
        return result;
    }

    @Test
    public void groupsUnreadConversationsPerOrganization() {
        PeerRid chat = stub(PeerRid.class);
        PeerRid user = stub(PeerRid.class);
        PeerRid read = stub(PeerRid.class);
        Organization busy = stub(Organization.class, "getOrganizationId", 1);
        Organization quiet = stub(Organization.class, "getOrganizationId", 2);
        User self = stub(User.class);

        DaoManager dao = stub(DaoManager.class,
                "getOrganizationsDao", stub(OrganizationsDAO.class, "findRegistered", Arrays.asList(busy, quiet)),
                "getConversationsDao", stub(ConversationsDAO.class, "findConversations", (Fakes.Answer) args ->
                        (Integer) args[0] == 1
                                ? Arrays.asList(conversation(chat, 2), conversation(read, 0), conversation(user, 1))
                                : Collections.singletonList(conversation(read, 0))),
                "getPeerByRid", (Fakes.Answer) args -> {
                    Peer peer = stub(Peer.class, "getOrganizationId", args[0]);
                    peerRids.put(peer, (PeerRid) args[1]);
                    return peer;
                },
                "getMessagesDao", stub(MessagesDAO.class, "getMessagesForPeer", (Fakes.Answer) args ->
                        messages((Peer) args[0], (Integer) args[1])),
                "getUser", self);

        List<GroupedMessages> groups = new UnreadMessagesInteractorImpl(() -> dao, Schedulers.immediate())
                .getUnreadMessages().toList().toBlocking().single();

        assertEquals(1, groups.size());
        GroupedMessages group = groups.get(0);
        assertSame(busy, group.getOrganization());
        assertSame(self, group.getUser());
        assertEquals(2, group.getCount());
        assertEquals(3, group.getMessages().size());
        assertSame(chat, peerRids.get(group.getMessages().getPeer(chat)));
        assertEquals(null, group.getMessages().getPeer(read));
    }
}
