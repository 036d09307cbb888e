/*
 * Holds one organization's conversation list with three maps keyed by PeerRid: peers, the last
 * message per peer and notification settings. Static factories build these maps and hand them to
 * the private constructor, which copies the list, keeps the maps as given and removes null peers.
 * create sorts the result and createUnsorted does not. The sort order reads the messages map, so
 * messages should be put before sort is called. merge combines another instance's list and maps
 * into this one, and the index getters turn a list position into the matching conversation, peer,
 * message or settings.
 */
package com.cyroro.im.sdk.model;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.model.util.PeerCompareUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Conversations {
    /**
     * Sort order depends on the messages map through getMessage, so changing a peer's message can
     * change where its conversation belongs. The list is reordered only by sort, sortWith,
     * clearConversation or a merge with a non-null comparator.
     */
    private final Comparator<Conversation> comparator = (o1, o2) -> compareConversations(o1, o2);
    /**
     * Used only by toString in this class.
     */
    private final int orgRid;
    private final List<Conversation> conversations;
    private final Map<PeerRid, Peer> peers;
    private final Map<PeerRid, Message> messages;
    private final Map<PeerRid, PeerNotifySettings> notifySettings;

    public static Conversations createWithMessage(final int orgRid,
                                                  final Conversation conversation,
                                                  final Message message) {
        // Starts with an empty peer map; createWithPeers turns a null conversation or message into
        // an empty list.
        final Map<PeerRid, Peer> peers = new HashMap<>();
        final Conversations result = createWithPeers(orgRid, conversation, message, peers);
        return result;
    }

    public static Conversations createWithMessages(final int orgRid,
                                                   final Conversation conversation,
                                                   final Collection<Message> messages) {
        // The conversation is wrapped even if null, unlike createWithPeers, which turns a null
        // conversation into an empty list.
        final List<Conversation> conversations = Collections.singletonList(conversation);
        final Map<PeerRid, Peer> peers = new HashMap<>();
        final Conversations result = createFromMessages(orgRid, conversations, messages, peers);
        return result;
    }

    public static Conversations createWithPeers(final int orgRid,
                                                final Conversation conversation,
                                                final Message message,
                                                final Map<PeerRid, Peer> peers) {
        final List<Conversation> conversations = (conversation == null)
                ? Collections.emptyList()
                : Collections.singletonList(conversation);
        // A null message becomes an empty list, so createFromMessages gets no null element from
        // this path.
        final List<Message> messages = (message == null)
                ? Collections.emptyList()
                : Collections.singletonList(message);
        final Conversations result = createFromMessages(orgRid, conversations, messages, peers);
        return result;
    }

    public static Conversations createEmpty(final int orgRid) {
        final List<Conversation> conversations = new ArrayList<>();
        final Map<PeerRid, Peer> peers = new HashMap<>();
        final Map<PeerRid, Message> messages = new HashMap<>();
        final Map<PeerRid, PeerNotifySettings> notifySettings = new HashMap<>();
        final Conversations result = create(orgRid, conversations, peers, messages, notifySettings);
        return result;
    }

    public static Conversations createFromMessages(final int orgRid,
                                                   final Collection<Conversation> conversations,
                                                   final Collection<Message> messages,
                                                   final Map<PeerRid, Peer> peers) {
        // Messages are keyed by recipient rid, and null messages or null recipients are skipped.
        // When two messages share a recipient, the later one in iteration order replaces the
        // earlier: messages to rid A at positions 1 and 3 leave only the third in the map.
        final Map<PeerRid, Message> messagesMap = new HashMap<>();
        for (final Message message : messages) {
            if (message != null && message.getToRid() != null) {
                messagesMap.put(message.getToRid(), message);
            }
        }
        // Notification settings always start empty; putNotifySettings fills them.
        final Map<PeerRid, PeerNotifySettings> notifySettings = new HashMap<>();
        final Conversations result = create(orgRid, conversations, peers, messagesMap, notifySettings);
        return result;
    }

    public static Conversations createFromConversations(final int orgRid,
                                                        final Collection<Conversation> conversations) {
        final Map<PeerRid, Peer> peers = new HashMap<>();
        final Map<PeerRid, Message> messages = new HashMap<>();
        final Map<PeerRid, PeerNotifySettings> notifySettings = new HashMap<>();
        final Conversations result = create(orgRid, conversations, peers, messages, notifySettings);
        return result;
    }

    public static Conversations create(final int orgRid,
                                       final Collection<Conversation> conversations,
                                       final Map<PeerRid, Peer> peers,
                                       final Map<PeerRid, Message> messages,
                                       final Map<PeerRid, PeerNotifySettings> notifySettings) {
        final Conversations result = new Conversations(orgRid, conversations, peers, messages, notifySettings);
        // Sorting runs after construction because the comparator reads this instance's messages
        // map.
        result.sort();
        return result;
    }

    public static Conversations createUnsorted(final int orgRid,
                                               final Collection<Conversation> conversations) {
        final Map<PeerRid, Peer> peers = new HashMap<>();
        final Map<PeerRid, Message> messages = new HashMap<>();
        final Map<PeerRid, PeerNotifySettings> notifySettings = new HashMap<>();
        // Left in the caller's order; call sort once the messages are in place.
        final Conversations result = new Conversations(orgRid, conversations, peers, messages, notifySettings);
        return result;
    }

    private Conversations(final int orgRid,
                          final Collection<Conversation> conversations,
                          final Map<PeerRid, Peer> peers,
                          final Map<PeerRid, Message> messages,
                          final Map<PeerRid, PeerNotifySettings> notifySettings) {
        this.orgRid = orgRid;
        // The list is copied, so later changes to the passed collection do not show here. The four
        // maps are stored as given and stay shared with the caller.
        this.conversations = new ArrayList<>(conversations);
        this.peers = peers;
        this.messages = messages;
        this.notifySettings = notifySettings;

        // Drops entries whose peer is null. Because the map is shared, this also changes the map
        // the caller passed in.
        checkNullPeers(this);
    }

    /**
     * Newest last message first; conversations without a date come after those with one. When
     * both dates are missing or equal, the conversations' own order is used, reversed. Remaining
     * ties go by peer rid.
     */
    private int compareConversations(final Conversation conversation1,
                                     final Conversation conversation2) {
        final PeerRid peerRid1 = (conversation1 != null) ? conversation1.getPeerRid() : null;
        final PeerRid peerRid2 = (conversation2 != null) ? conversation2.getPeerRid() : null;

        final Message message1 = (peerRid1 != null) ? this.getMessage(peerRid1) : null;
        final Message message2 = (peerRid2 != null) ? this.getMessage(peerRid2) : null;

        final Date date1 = (message1 != null) ? message1.getDate() : null;
        final Date date2 = (message2 != null) ? message2.getDate() : null;

        // A known date counts as newer than a missing one; two missing dates defer to the next rule.
        int result = 0;
        if (date1 != null && date2 != null) {
            result = date1.compareTo(date2);
        } else if (date1 != null || date2 != null) {
            result = (date1 != null) ? 1 : -1;
        }
        if (result != 0) {
            // Descending order.
            return -result;
        }
        // If either conversation is null, this step is skipped and the peer rid tie-break decides.
        if (conversation1 != null && conversation2 != null) {
            result = conversation1.compareTo(conversation2);
        }
        if (result != 0) {
            // Descending order.
            result = -result;
        } else {
            // Tie-break by peer rid.
            result = PeerCompareUtils.comparePeers(peerRid1, peerRid2);
        }
        return result;
    }

    public void merge(final Conversations conversations,
                      final Comparator<Conversation> comparator) {
        // Sized for both lists at the default 0.75 load factor so the set does not rehash while it
        // fills. For example, 8 + 4 = 12 gives 12 / 0.75 + 1 = 17.
        final int capacity = (int) ((conversations.size() + this.size()) / 0.75f + 1);
        // Duplicates are removed through Conversation equals and hashCode, and the previous list
        // order is lost here.
        final Set<Conversation> mergeSet = new HashSet<>(capacity);
        mergeSet.addAll(conversations.conversations);
        mergeSet.addAll(this.conversations);

        this.conversations.clear();
        this.conversations.addAll(mergeSet);

        // Null peers are removed from the incoming instance's map, which mutates that instance,
        // before they could be copied in.
        checkNullPeers(conversations);

        // For the same PeerRid, incoming peers, messages and settings replace this instance's
        // entries.
        this.peers.putAll(conversations.peers);

        // A conversation without a peer is only logged and reported; it stays in the list.
        checkPeersPresent(this);

        this.messages.putAll(conversations.messages);
        this.notifySettings.putAll(conversations.notifySettings);

        // With a null comparator, the merged list keeps HashSet iteration order.
        if (null != comparator) {
            sortWith(comparator);
        }
    }

    public void merge(final Conversations conversations) {
        // Uses the date-based comparator, so the merged list comes out sorted.
        merge(conversations, this.comparator);
    }

    private void checkNullPeers(Conversations conversations) {
        Iterator<Map.Entry<PeerRid, Peer>> iterator = conversations.peers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<PeerRid, Peer> entry = iterator.next();
            if (entry.getValue() == null) {
                TPLog.fail("Conversations", "[merge] Try to add null instead of Peer for %s", entry.getKey());
                TPLog.reportException(new IllegalArgumentException(String.format("[merge] Try to add null instead of Peer for %s", entry.getKey())));
                iterator.remove();
            }
        }
    }

    private void checkPeersPresent(Conversations conversations) {
        for (Conversation conversation : conversations.conversations) {
            if (!conversations.peers.containsKey(conversation.getPeerRid())) {
                TPLog.fail("Conversations", "[merge] Peer not found for %s", conversation);
                TPLog.reportException(new IllegalArgumentException(String.format("[merge] Peer not found for %s", conversation)));
            }
        }
    }

    public List<Conversation> getConversations() {
        // This is the internal list, so changes made by the caller alter this instance and its
        // order.
        return conversations;
    }

    public void clearNotifySettings() {
        notifySettings.clear();
    }

    public void clearConversation(final PeerRid peerRidToClean,
                                  final Integer clearedMessageRid) {
        // Only the first conversation whose peer rid equals peerRidToClean is considered.
        // clearedMessageRid is unboxed for the comparison, so it must not be null.
        for (final Conversation conversation : conversations) {
            if (conversation == null || conversation.getPeerRid() == null ||
                    !conversation.getPeerRid().equals(peerRidToClean)) {
                continue;
            }

            // Clears only when the last message is not newer than the cleared rid: last 40 with
            // cleared 42 clears, but last 45 does not.
            if (conversation.getLastMsgRid() <= clearedMessageRid) {
                conversation.clear();
            }
            break;
        }
        // Resorts in every case, even when no conversation matched.
        sort();
    }

    public void sort() {
        Collections.sort(conversations, this.comparator);
    }

    public void sortWith(final Comparator<Conversation> comparator) {
        Collections.sort(conversations, comparator);
    }

    public Collection<Message> getMessages() {
        return messages.values();
    }

    public Conversation getConversation(final int index) {
        // An out-of-range index, including -1, gives null instead of throwing.
        final Conversation conversation =
                ((index >= 0) && (index < conversations.size()))
                        ? conversations.get(index)
                        : null;
        return conversation;
    }

    public Conversation getLastConversation() {
        // On an empty list this asks for index -1 and so returns null.
        final Conversation conversation = getConversation(size() - 1);
        return conversation;
    }

    public Map<PeerRid, Peer> getPeers() {
        // Live shared map, not a copy.
        return peers;
    }

    public Peer getPeerAt(final int index) {
        Peer peer = null;
        final Conversation conversation = getConversation(index);
        if (conversation != null && conversation.getPeerRid() != null) {
            peer = peers.get(conversation.getPeerRid());
        }
        return peer;
    }

    public PeerNotifySettings getNotifySettingsAt(final int index) {
        PeerNotifySettings notifySettings = null;
        final Conversation conversation = getConversation(index);
        if (null != conversation && null != conversation.getPeerRid()) {
            notifySettings = this.notifySettings.get(conversation.getPeerRid());
        }
        return notifySettings;
    }

    public Message getMessageAt(final int index) {
        Message message = null;
        final Conversation conversation = getConversation(index);

        // A message comes back only if one is stored for the peer, the conversation is not cleared
        // and the message's recipient equals the conversation's peer.
        if (conversation == null || conversation.getPeerRid() == null) {
            return null;
        }

        message = messages.get(conversation.getPeerRid());
        if (message == null) {
            return null;
        }

        if (conversation.isCleared()) {
            TPLog.debug("Conversations", "[getMessage:%s][msg_rid] Cleared: %s", index, conversation.getLastMsgRid());
            return null;
        }

        if (!conversation.getPeerRid().equals(message.getToRid())) {
            TPLog.fail("Conversations", "[getMessage:%s][peer_rid] Expected: %s, Actual: %s", index, conversation.getPeerRid(), message.getToRid());
            return null;
        }

        // A rid that differs from the conversation's last message rid is only logged, and the
        // message is still returned.
        if (message.getRid() != conversation.getLastMsgRid()) {
            TPLog.debug("Conversations", "[getMessage:%s][msg_rid] Expected: %s, Actual: %s", index, conversation.getLastMsgRid(), message.getRid());
        }

        return message;
    }

    public Peer putPeer(final PeerRid peerRid,
                        final Peer peer) {
        // A null peer never replaces a stored one: with peer A stored, putPeer(rid, null) leaves A
        // in place and returns it. With nothing stored, null is put as the value and null is
        // returned.
        Peer prevPeer = peers.get(peerRid);
        if (!(prevPeer != null && peer == null)) {
            prevPeer = peers.put(peerRid, peer);
        }
        return prevPeer;
    }

    public void addUsers(final Map<UserRid, User> peers) {
        // Unlike putPeer, null values are copied in as they are.
        this.peers.putAll(peers);
    }

    public PeerNotifySettings putNotifySettings(final PeerRid peerRid,
                                                final PeerNotifySettings newNotifySettings) {
        // Same rule as putPeer: a null never overwrites stored settings.
        PeerNotifySettings prevNotifySettings = notifySettings.get(peerRid);
        if (!(prevNotifySettings != null && newNotifySettings == null)) {
            prevNotifySettings = notifySettings.put(peerRid, newNotifySettings);
        }
        return prevNotifySettings;
    }

    public Message putMessage(final PeerRid peerRid,
                              final Message message) {
        // Same rule as putPeer. The stored message also drives sort order, so call sort afterwards
        // when its date changes.
        Message prevMessage = messages.get(peerRid);
        if (!(prevMessage != null && message == null)) {
            prevMessage = messages.put(peerRid, message);
        }
        return prevMessage;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Conversations{");
        sb.append("orgRid=").append(orgRid);
        // Only the conversation list is printed in full; the maps show just their sizes.
        sb.append("\n, conversations=").append(conversations);
        sb.append("\n, peers[").append(peers.size()).append("]");
        sb.append("\n, messages[").append(messages.size()).append("]");
        sb.append("\n, notifySettings[").append(notifySettings.size()).append("]");
        sb.append('}');
        return sb.toString();
    }

    //----------------------------------------------------------------------------------------
    //  Primitives
    //----------------------------------------------------------------------------------------
    public Peer getPeer(final PeerRid peerRid) {
        return peers.get(peerRid);
    }

    public Message getMessage(final PeerRid peerRid) {
        return messages.get(peerRid);
    }

    public int size() {
        return conversations.size();
    }

    /**
     * Also empties the maps, which may be the same objects a caller passed to a factory.
     */
    public void clear() {
        conversations.clear();
        peers.clear();
        messages.clear();
        notifySettings.clear();
    }
}
