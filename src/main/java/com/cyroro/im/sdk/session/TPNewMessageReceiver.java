/*
 * Acknowledges incoming chat messages. User updates are handed to the scheduler, and the batch is
 * scanned for new-message updates that are not outgoing. For each conversation (organization plus
 * peer) the highest message rid is kept. Each kept conversation is then turned into an input peer,
 * using stored users and channels for their access hashes, and one receive-messages request is
 * sent through the organization session. Replies and errors are only logged on the same scheduler,
 * so a failed acknowledgement is not retried here.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.common.RxAsync;
import com.cyroro.im.db.TPChannel;
import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerEmail;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLPeerEmail;
import com.cyroro.im.java.tl.api.models.TLPeerUser;
import com.cyroro.im.java.tl.api.models.updates.TLUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLReceiveMessages;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import rx.Scheduler;

/**
 * Acknowledges incoming messages from user updates with one receive-messages request per
 * conversation in each batch. Account, transient and sync callbacks do nothing here.
 */
public class TPNewMessageReceiver implements NewMessageReceiver {

    /**
     * Sends each acknowledgement request; the organization is chosen per call rather than fixed
     * here.
     */
    private final OrganizationSession session;
    /**
     * Resolved lazily, so the DAO manager is first needed only when a user or channel peer must be
     * looked up.
     */
    private final Lazy<DaoManager> daoManager;
    /**
     * Runs both the batch processing and the handling of each send result, off the caller's
     * thread.
     */
    private final Scheduler scheduler;

    public TPNewMessageReceiver(OrganizationSession session, Lazy<DaoManager> daoManager,
                                Scheduler scheduler) {
        this.session = session;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    @Override
    public void onAccountSyncStarted(int orgRid) {

    }

    @Override
    public void onAccountSyncCompleted(int orgRid, Status status) {

    }

    @Override
    public void onUserSyncStarted(int orgRid, int userRid) {

    }

    @Override
    public void onUserSyncCompleted(int orgRid, int userRid, Status status) {

    }

    @Override
    public void onAccountUpdates(AccountUpdates updates) {
    }

    @Override
    public void onUserUpdates(UserUpdates updates) {
        // Only user updates lead to acknowledgements; every other callback in this class is empty.
        processUpdatesAsync(updates.getUpdates());
    }

    @Override
    public void onTransientUpdates(TransientUpdates updates) {

    }

    public void processUpdatesAsync(final List<TLUserUpdate> updates) {
        // Returns at once; the list is read later on the scheduler, not at call time.
        RxAsync.of(scheduler).execute(() -> processUpdates(updates));
    }

    /**
     * A null or empty list is logged as an error and nothing is sent. Updates that are not new
     * messages, and outgoing messages, are skipped. The rest fill max, and then every resolvable
     * entry is acknowledged.
     */
    private void processUpdates(List updates) {
        if (updates == null || updates.size() == 0) {
            TPLog.error("NewMessageReceiver", "[processUpdates] updates are invalid: %s", updates);
            return;
        }
        TPLog.verbose("NewMessageReceiver", "[processUpdates] updates[%s]", updates.size());

        // Holds the message date last stored for each Key. Key equality covers orgRid, peer type
        // and the peer's id, but not msgRid.
        final Map<Key, Integer> max = new HashMap<>();

        // updates are processed in reverse order
        for (ListIterator iterator = updates.listIterator(updates.size()); iterator.hasPrevious(); ) {
            // Walking backwards meets the last update first; the rid check below still keeps the
            // largest rid whatever the order.
            final TLUpdate next = (TLUpdate) iterator.previous();
            // Only new-message updates count toward acknowledgements; any other update type is
            // logged and dropped.
            if (!(next instanceof TLUserUpdateNewMessage)) {
                TPLog.verbose("NewMessageReceiver", "[processUpdates] skip: %s", next.getClass().getSimpleName());
                continue;
            }
            final TLUserUpdateNewMessage msg = (TLUserUpdateNewMessage) next;
            final Integer orgRid = msg.getOrganizationId();
            TLMessage message = msg.getMessage();

            // skip my messages
            TLPeer toId = message.getPeer();
            Integer msgRid = message.getId();
            // A null out flag counts as incoming, so such a message is still acknowledged.
            if (message.isOut() != null && message.isOut()) {
                TPLog.verbose("NewMessageReceiver", "[processUpdates] skip mine; msgRid: %s, orgRid: %s, toId: %s", msgRid, orgRid, toId);
                continue;
            }

            // Two messages in the same organization and conversation give equal keys even with
            // different rids, so they share one map entry.
            Key key = createKey(msg);
            final Integer mx = max.get(key);
            // Keeps the largest rid per key: with rids 5, 9, 7 in list order, 7 is stored first, 9
            // replaces it, and 5 is skipped because 9 > 5. An equal rid is stored again, which
            // changes nothing.
            if (mx != null && msgRid != null && mx > msgRid) {
                TPLog.verbose("NewMessageReceiver", "[processUpdates] skip msg with less[%s] rid;  msgRid: %s, orgRid: %s, toId: %s", mx, msgRid, orgRid, toId);
                continue;
            }

            // A message without a rid never creates or raises an entry, so a conversation whose
            // messages all lack rids is not acknowledged.
            if (msgRid != null) {
                max.put(key, msgRid);
                TPLog.verbose("NewMessageReceiver", "[processUpdates] put %s for %s", msgRid, key);
            }
        }

        // One request per conversation, carrying its largest rid; HashMap order is unspecified, so
        // requests for different conversations go out in no fixed order.
        for (Map.Entry<Key, Integer> entry : max.entrySet()) {
            final Key key = entry.getKey();
            // The peer and organization come from the key object that first created the entry,
            // since HashMap keeps the original key when an equal one is put again.
            TLInputPeer inputPeer = findInputPeer(key.orgRid, key.peer);
            Integer rid = entry.getValue();
            // Peers that cannot be resolved, such as a user or channel missing from the local
            // store, get no request.
            if (inputPeer == null || rid == null) {
                continue;
            }
            sendReceiveMessages(key.orgRid, inputPeer, rid);
            // every resolvable entry is acknowledged
            continue;
        }
    }

    /**
     * Turns a received peer into the input form a request needs: users and channels are looked up
     * in the organization's local store to get their access hash, while chat and email peers are
     * built straight from their ids. Returns null for any other peer type or for a user or channel
     * not found.
     */
    private TLInputPeer findInputPeer(Integer orgRid, TLPeer peer) {
        if (peer instanceof TLPeerUser) {
            final User user = daoManager.get().getUsersDao().getByRid(orgRid, ((TLPeerUser) peer).getUserId());
            if (user != null) {
                return new TLInputPeerUser(user.getRid(), user.getAccessHash());
            }
        } else if (peer instanceof TLPeerChannel) {
            final TPChannel channel = daoManager.get().getChannelsDao().getChannel(orgRid, ((TLPeerChannel) peer).getChannelId());
            if (channel != null) {
                return new TLInputPeerChannel(channel.getRid(), channel.getAccessHash());
            }
        } else if (peer instanceof TLPeerChat) {
            return new TLInputPeerChat(((TLPeerChat) peer).getChatId());
        } else if (peer instanceof TLPeerEmail) {
            return new TLInputPeerEmail(((TLPeerEmail) peer).getId());
        }
        return null;
    }

    /**
     * Sends through the organization session with acknowledgement; both outcomes are observed on
     * the scheduler and only logged.
     */
    private void sendReceiveMessages(final Integer orgRid, final TLInputPeer peer, Integer rid) {
        final TLReceiveMessages request = new TLReceiveMessages(peer, rid);
        session.send(SessionCall.ofOrganizationWithAck(request, orgRid))
                .observeOn(scheduler)
                .subscribe(
                        response -> onMessagesReceived(request, response),
                        error -> onReceiveFailed(error)
                );
    }

    /**
     * Only logs the completed request; the void result carries nothing to use.
     */
    static void onMessagesReceived(TLReceiveMessages request, TPLVoidz result) {
        TPLog.verbose("NewMessageReceiver", "[onMaxMessageReceived] completed: %s", request);
    }

    /**
     * Logs and nothing else, so that conversation's acknowledgement from this batch is not sent
     * again.
     */
    private static void onReceiveFailed(Throwable error) {
        TPLog.error("NewMessageReceiver", "[onMaxMessageReceived] failed: %s", error);
    }

    /**
     * Grouping key for max. It carries peer so findInputPeer can resolve it. Equals and hashCode
     * cover orgRid, peer type and the peer's id, but not msgRid, so each conversation has one
     * entry.
     */
    private static final class Key {

        private final Integer orgRid;
        private final Integer peerType;
        /**
         * Kept only for toString; equals and hashCode ignore it, so keys of different messages in
         * one conversation still match.
         */
        private final Integer msgRid;
        /**
         * Compared through getPeerId rather than by reference, and read back by findInputPeer to
         * build the request.
         */
        private final TLPeer peer;

        Key(Integer orgRid, Integer peerType, Integer msgRid, TLPeer peer) {
            this.orgRid = orgRid;
            this.peerType = peerType;
            this.msgRid = msgRid;
            this.peer = peer;
        }

        @Override
        public String toString() {
            return "Key{" +
                    "orgRid=" + orgRid +
                    ", peerType=" + peerType +
                    ", msgRid=" + msgRid +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Key key = (Key) o;

            // orgRid and peerType are compared null-safely, so two nulls count as equal.
            if (orgRid != null ? !orgRid.equals(key.orgRid) : key.orgRid != null) return false;
            if (peerType != null ? !peerType.equals(key.peerType) : key.peerType != null)
                return false;
            // Peers of known types are compared by their mapped rid, so two separate peer objects
            // for the same user are equal.
            final Object peerId = getPeerId(peer);
            final Object otherPeerId = getPeerId(key.peer);
            return !(peerId != null ? !peerId.equals(otherPeerId) : otherPeerId != null);

        }

        @Override
        public int hashCode() {
            // Built from the same three parts as equals, so equal keys always land in the same
            // bucket.
            int result = orgRid != null ? orgRid.hashCode() : 0;
            result = 31 * result + (peerType != null ? peerType.hashCode() : 0);
            final Object peerId = getPeerId(peer);
            result = 31 * result + (peerId != null ? peerId.hashCode() : 0);
            return result;
        }
    }

    /** The peer's rid (its type and id), as PeerUtil maps it; a peer of another type stands for itself. */
    private static Object getPeerId(TLPeer peer) {
        // For an unknown type, key equality falls back to the peer object's own equals and
        // hashCode.
        return getPeerType(peer) != null ? PeerUtil.toPeerRid(peer) : peer;
    }

    /**
     * Builds the grouping key from the update's organization and the message's peer; the rid is
     * carried only for logging.
     */
    private static Key createKey(TLUserUpdateNewMessage msg) {
        final Integer orgRid = msg.getOrganizationId();
        TLMessage message = msg.getMessage();

        TLPeer toId = message.getPeer();
        Integer msgRid = message.getId();
        return new Key(orgRid, getPeerType(toId), msgRid, toId);
    }

    /**
     * Gives each known peer class a distinct code used only to separate keys; any other class
     * yields null, which matches only another null.
     */
    private static Integer getPeerType(TLPeer peer) {
        Integer type = null;
        if (peer instanceof TLPeerEmail) {
            type = 1;
        } else if (peer instanceof TLPeerUser) {
            type = 2;
        } else if (peer instanceof TLPeerChat) {
            type = 3;
        } else if (peer instanceof TLPeerChannel) {
            type = 4;
        }
        return type;
    }
}
