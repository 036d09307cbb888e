/*
 * Keeps an ordered list of local message ids together with lookups by id and by remote rid, plus a
 * peer map. Factories run a PeerValidator over consecutive messages. The constructor then sorts
 * the ids by date, rid and recipient through a TreeSet whose comparator reads messagesById, so
 * messages must be in that map before their ids are sorted. Index getters go through orderedIds.
 * putMessage, insertAt, replaceAt and removeAt edit the list and the maps separately, and only the
 * constructor and addAll sort. An order of 1 means ascending; any other value means descending.
 */
package com.cyroro.im.sdk.model;

import android.annotation.SuppressLint;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

@SuppressLint("UseSparseArrays")
public class Messages {

    //----------------------------------------------------------------------------------------
    //  Empty
    //----------------------------------------------------------------------------------------

    public static Messages createEmpty() {
        // Order -1 gives descending order. The maps are mutable so this instance can later be
        // filled through putMessage, putPeer or addAll.
        return new Messages(
                new ArrayList<Long>(),
                new HashMap<Long, Message>(),
                new HashMap<Integer, Message>(),
                new HashMap<PeerRid, Peer>(),
                -1);
    }


    //----------------------------------------------------------------------------------------
    //  Factory
    //----------------------------------------------------------------------------------------

    public static Messages createUnique(final Collection<Message> messages) {
        // Order -1 puts the newest message first. UniquePeer rejects messages from different
        // organizations or conversations.
        return createWithValidator(messages, -1, new UniquePeer());
    }

    public static Messages createAny(final Collection<Message> messages) {
        // AnyPeer accepts messages from several conversations; the recipient tie-break in
        // compareMessages keeps them apart.
        return createWithValidator(messages, -1, new AnyPeer());
    }

    public static Messages createUniqueWithPeers(final Collection<Message> messages,
                                                 final Map<PeerRid, Peer> peers) {
        // The peer map is stored by reference, not copied.
        return createWithPeers(messages, peers, -1, new UniquePeer());
    }

    public static Messages createWithPeers(final Collection<Message> messages,
                                           final Map<PeerRid, Peer> peers,
                                           final int order,
                                           final PeerValidator validator) {
        final List<Long> orderedIds = new ArrayList<>();
        final Map<Long, Message> messagesById = new HashMap<>();
        final Map<Integer, Message> messagesByRid = new HashMap<>();

        Message previous = null;
        for (final Message message : messages) {
            // The validator sees each message together with the one before it in input order, and
            // the first message with null. If it throws, construction is aborted.
            validator.validate(previous, message);
            // A duplicate id is added twice here, but the later message wins in messagesById and
            // the constructor's TreeSet keeps one id.
            orderedIds.add(message.getId());
            messagesById.put(message.getId(), message);
            // Only positive rids are indexed, so a message with rid 0 or below can be found by id
            // but not by getMessageByRid.
            if (message.getRid() > 0) {
                messagesByRid.put(message.getRid(), message);
            }
            previous = message;
        }

        final Messages messages2 = new Messages(orderedIds, messagesById, messagesByRid, peers, order);
        return messages2;
    }

    public static Messages createWithValidator(final Collection<Message> messages,
                                               final int order,
                                               final PeerValidator validator) {
        final List<Long> orderedIds = new ArrayList<>();
        final Map<Long, Message> messagesById = new HashMap<>();
        final Map<Integer, Message> messagesByRid = new HashMap<>();

        // Same as createWithPeers except that the peer map starts empty.
        final Map<PeerRid, Peer> peers = new HashMap<>();
        Message previous = null;
        for (final Message message : messages) {
            validator.validate(previous, message);
            orderedIds.add(message.getId());
            messagesById.put(message.getId(), message);
            if (message.getRid() > 0) {
                messagesByRid.put(message.getRid(), message);
            }
            previous = message;
        }

        final Messages messages2 = new Messages(orderedIds, messagesById, messagesByRid, peers, order);
        return messages2;
    }


    //----------------------------------------------------------------------------------------
    //  Constructor
    //----------------------------------------------------------------------------------------

    protected Messages(final Collection<Long> ids,
                       final Map<Long, Message> messagesById,
                       final Map<Integer, Message> messagesByRid,
                       final Map<PeerRid, Peer> peers,
                       final int order) {
        // The maps are assigned before the TreeSet is built because the id comparators look
        // messages up in messagesById. The comparator fields are initialized before this body
        // runs.
        this.messagesById = messagesById;
        this.messagesByRid = messagesByRid;
        this.peers = peers;
        this.order = order;

        // The TreeSet sorts ids and drops any its comparator calls equal. That covers the same id,
        // and also different ids whose messages share date, rid and recipient.
        final TreeSet<Long> orderedIds = new TreeSet<>(order == 1 ? ascIdComparator : descIdComparator);
        orderedIds.addAll(ids);
        // An ArrayList copy, so later insertAt, set and remove work by position without resorting.
        this.orderedIds = new ArrayList<>(orderedIds);
    }


    public Message getMessageAt(final int index) {
        // An out-of-range index gives null, and so does an id with no stored message.
        if (index < 0 || index >= orderedIds.size()) {
            return null;
        }
        final Message message = getMessage(orderedIds.get(index));
        return message;
    }

    public int indexOfRid(final Integer msgRid) {
        int result = -1;
        // Linear scan that returns the first position whose message has this rid, or -1. msgRid
        // must not be null because equals is called on it.
        for (int i = 0; i < orderedIds.size(); i++) {
            final Message message = getMessageAt(i);
            if (message != null && msgRid.equals(message.getRid())) {
                result = i;
                break;
            }
        }
        return result;
    }

    public Message getMessage(final Long id) {
        final Message message = messagesById.get(id);
        return message;
    }

    public Message getMessageByRid(final Integer rid) {
        final Message message = messagesByRid.get(rid);
        return message;
    }

    public Collection<Message> getAllMessages() {
        // Read-only view that also includes messages whose ids have left the list, for example
        // through removeAt.
        final Collection<Message> values = Collections.unmodifiableCollection(messagesById.values());
        return values;
    }

    public Peer getPeer(final PeerRid peerRid) {
        final Peer peer = peers.get(peerRid);
        return peer;
    }

    public Message putMessage(final Message message) {
        // Stores the message in the maps without adding its id to orderedIds. It is not reachable
        // by index or counted by size until its id is in the list. Any non-zero rid is indexed
        // here, while the factories index only positive rids.
        final Message previous = messagesById.put(message.getId(), message);
        if (message.getRid() != 0) {
            messagesByRid.put(message.getRid(), message);
        }
        return previous;
    }

    public Peer putPeer(final PeerRid peerRid,
                        final Peer peer) {
        // Same rule as Conversations.putPeer: a null never replaces a stored peer.
        Peer prevPeer = peers.get(peerRid);
        if (!(prevPeer != null && peer == null)) {
            prevPeer = peers.put(peerRid, peer);
        }
        return prevPeer;
    }

    public boolean isEmpty() {
        return orderedIds.isEmpty();
    }

    public int size() {
        return orderedIds.size();
    }

    public void clear() {
        orderedIds.clear();
        messagesById.clear();
        messagesByRid.clear();
        // The peer map may be the one passed to createWithPeers, so clearing empties it for that
        // caller too.
        peers.clear();
    }

    public void addAll(Messages templates) {
        // Maps are merged first so the comparator can find the incoming messages; incoming entries
        // replace existing ones for equal keys.
        messagesById.putAll(templates.messagesById);
        messagesByRid.putAll(templates.messagesByRid);
        peers.putAll(templates.peers);

        final TreeSet<Long> orderedIds = new TreeSet<>(order == 1 ? ascIdComparator : descIdComparator);
        // Incoming ids go in first. When two ids compare equal, the incoming one is kept and this
        // instance's id is dropped.
        orderedIds.addAll(templates.orderedIds);
        orderedIds.addAll(this.orderedIds);

        this.orderedIds.clear();
        this.orderedIds.addAll(orderedIds);
    }

    /**
     * id is a list position. The old message's map entries are removed, and the template takes the
     * same position without resorting, so the caller must keep the order correct.
     */
    public Message replaceAt(int id, Message template) {
        Message message = null;
        if (id >= 0 && id < orderedIds.size()) {
            message = getMessageAt(id);
            messagesById.remove(message.getId());
            messagesByRid.remove(message.getRid());

            orderedIds.set(id, template.getId());
            messagesById.put(template.getId(), template);
            if (template.getRid() > 0) {
                messagesByRid.put(template.getRid(), template);
            }
        }
        return message;
    }

    public void insertAt(int index, final Message message) {
        // No sorting and no duplicate check. List.add throws IndexOutOfBoundsException unless 0 <=
        // index <= size.
        orderedIds.add(index, message.getId());
        messagesById.put(message.getId(), message);
        if (message.getRid() > 0) {
            messagesByRid.put(message.getRid(), message);
        }
    }

    public Message removeAt(int index) {
        Message message = null;
        if (index >= 0 && index < orderedIds.size()) {
            message = getMessageAt(index);
            // Only the id leaves the list. The message stays in messagesById and messagesByRid, so
            // getMessage and containsRid still find it.
            orderedIds.remove(index);
        }
        return message;
    }

    public Map<PeerRid, Peer> getPeers() {
        return Collections.unmodifiableMap(peers);
    }

    public int getLastRid(final int defaultRid) {
        // The last position holds the oldest message in descending order and the newest in
        // ascending. On an empty list, getMessageAt(-1) gives null and defaultRid is returned.
        final Message message = getMessageAt(size() - 1);
        final int result = message != null ? message.getRid() : defaultRid;
        return result;
    }

    public int getFirstRid(final int defaultRid) {
        // Position 0 holds the newest message in descending order; an empty list gives defaultRid.
        final Message message = getMessageAt(0);
        final int result = message != null ? message.getRid() : defaultRid;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getTypeName())
                .append("{")
                .append("order=").append(getOrderName()).append("\n")
                .append(", ids=").append(orderedIds).append("\n")
                .append(", rids=").append(getRids()).append("\n")
                .append(", local[").append(messagesById.size()).append("]\n")
                .append(", remote[").append(messagesByRid.size()).append("]\n")
                .append(", peers[").append(peers.size()).append("]\n")
                .append(", size[").append(size()).append("]")
                .append("}");
        return builder.toString();
    }

    private List<Integer> getRids() {
        List<Integer> rids = new ArrayList<>();
        for (Long id : orderedIds) {
            Message message = messagesById.get(id);
            // An id without a stored message shows as -1.
            rids.add(message != null ? message.getRid() : -1);
        }
        return rids;
    }

    public void putPeers(final Map<PeerRid, Peer> peers) {
        this.peers.putAll(peers);
    }

    //----------------------------------------------------------------------------------------
    //  Extension Points
    //----------------------------------------------------------------------------------------

    protected String getTypeName() {
        return "Messages";
    }

    private String getOrderName() {
        return order == 1 ? "ASC" : "DESC";
    }

    //----------------------------------------------------------------------------------------
    //  Finder
    //----------------------------------------------------------------------------------------
    public boolean containsRid(final int rid) {
        final Message message = getMessageByRid(rid);
        final boolean result = message != null;
        return result;
    }

    public int findIndex(final int rid) {
        return order == 1 ? ascFinder.find(rid) : descFinder.find(rid);
    }

    private interface Finder {
        int find(final int rid);
    }

    private class FinderAsc implements Finder {
        @Override
        public int find(final int rid) {
            throw new UnsupportedOperationException("FinderAsc.findPrev");
        }
    }

    private class FinderDesc implements Finder {
        @Override
        public int find(final int refRid) {
            // Non-positive reference rids are returned unchanged.
            int result = refRid;
            // Scans every position and keeps the rid of the last one whose rid exceeds refRid, or
            // -1 if there is none. With rids 30, 20, 10 and refRid 15, it sees 30 and then 20, and
            // returns 20.
            if (refRid > 0) {
                result = -1;
                for (int i = 0, size = size(); i < size; ++i) {
                    final Message message = getMessageAt(i);
                    if (message != null && message.getRid() != 0) {
                        if (message.getRid() > refRid) {
                            result = message.getRid();
                        }
                    }
                }
            }
            return result;
        }
    }

    //----------------------------------------------------------------------------------------
    //  Methods
    //----------------------------------------------------------------------------------------

    public void removeRids(final List<Integer> rids) {
        // Rids not in messagesByRid are ignored. orderedIds.remove receives a Long, so it removes
        // by value, not by position.
        for (final Integer rid : rids) {
            final Message message = messagesByRid.remove(rid);
            if (message != null) {
                final Long id = message.getId();
                orderedIds.remove(id);
                messagesById.remove(id);
            }
        }
    }

    public boolean hasSingleOrganization() {
        Message previous = null;
        boolean result = true;
        // Compares each message's organization id with the previous one in messagesById iteration
        // order, which includes messages dropped from the list. An empty or single-message map
        // gives true.
        for (final Message message : messagesById.values()) {
            if (previous != null && message != null) {
                if (previous.getOrganizationId() != message.getOrganizationId()) {
                    result = false;
                    break;
                }
            }
            previous = message;
        }
        return result;
    }

    //----------------------------------------------------------------------------------------
    //  Peer Validator
    //----------------------------------------------------------------------------------------
    interface PeerValidator {
        /**
         * Receives the previous message (null for the first) and the current one; UniquePeer
         * throws to reject the pair.
         */
        void validate(final Message message1,
                      final Message message2);
    }

    private static class UniquePeer implements PeerValidator {
        @Override
        public void validate(final Message previous,
                             final Message message) {
            // A pair is checked only when both messages and both recipients are non-null.
            if (previous != null && previous.getToRid() != null && message != null && message.getToRid() != null) {
                if (previous.getOrganizationId() != message.getOrganizationId()) {
                    throw new IllegalArgumentException(
                            String.format("Messages from different Organizations:\n%s\n%s",
                                    previous.getOrganizationId(),
                                    message.getOrganizationId()));
                }
                if (!previous.getToRid().equals(message.getToRid())) {
                    throw new IllegalArgumentException(
                            String.format("Messages from different Conversations:\n%s\n%s",
                                    previous.getToRid(),
                                    message.getToRid()));
                }
            }
        }
    }

    private static class AnyPeer implements PeerValidator {
        @Override
        public void validate(final Message previous,
                             final Message message) {
        }
    }

    //----------------------------------------------------------------------------------------
    //  Implementation
    //----------------------------------------------------------------------------------------
    private final Comparator<Long> ascIdComparator = new Comparator<Long>() {
        public int compareIdsAsc(final Long id1,
                                 final Long id2) {
            // An id with no stored message maps to null. A null sorts before every message and
            // equals another missing id, so the TreeSet keeps only one such id.
            final Message message1 = messagesById.get(id1);
            final Message message2 = messagesById.get(id2);
            final int result = dateComparator.compare(message1, message2);
            return result;
        }

        @Override
        public int compare(final Long id1,
                           final Long id2) {
            return compareIdsAsc(id1, id2);
        }
    };

    private final Comparator<Long> descIdComparator = new Comparator<Long>() {
        public int compareIdsDesc(final Long id1,
                                  final Long id2) {
            final Message message1 = messagesById.get(id1);
            final Message message2 = messagesById.get(id2);
            // Arguments are swapped so the same ascending comparison yields descending order.
            final int result = dateComparator.compare(message2, message1);
            return result;
        }

        @Override
        public int compare(final Long id1,
                           final Long id2) {
            return compareIdsDesc(id1, id2);
        }
    };

    private static final Comparator<Message> dateComparator =
        (o1, o2) -> compareMessages(o1, o2);

    /**
     * Orders by date, then by rid, then by recipient. A null message sorts before a non-null one, and two nulls are
     * equal. Dates are dereferenced, so they must be non-null.
     */
    private static int compareMessages(Message message1, Message message2) {
        int result = -1;
        if (message1 == null && message2 == null) {
            result = 0;
        } else if (message1 != null) {
            if (message2 != null) {
                final Date date1 = message1.getDate();
                final Date date2 = message2.getDate();
                // Equal dates fall through to the rid step: equal dates with rids 7 and 9 give -1.
                result = date1.before(date2) ? -1 : (date1.equals(date2) ? 0 : 1);

                // If Dates are equals, try compare Rids.
                if (result == 0) {
                    final long rid1 = message1.getRid();
                    final long rid2 = message2.getRid();
                    result = (rid1 < rid2) ? -1 : ((rid1 == rid2) ? 0 : 1);
                }
                // Rids count within a conversation: messages of two chats (createAny) stay apart.
                if (result == 0) {
                    result = String.valueOf(message1.getToRid()).compareTo(String.valueOf(message2.getToRid()));
                }
            } else {
                result = 1;
            }
        }
        return result;
    }

    /**
     * 1 for ascending, anything else descending; fixed for the life of the instance.
     */
    private final int order;
    /**
     * Sorted only by the constructor and addAll; the other edits keep positions as the caller sets
     * them.
     */
    private final List<Long> orderedIds;
    private final Map<Long, Message> messagesById;
    /**
     * The factories, insertAt and replaceAt index only positive rids; putMessage indexes any
     * non-zero rid.
     */
    private final Map<Integer, Message> messagesByRid;
    private final Map<PeerRid, Peer> peers;

    private final Finder ascFinder = new FinderAsc();
    private final Finder descFinder = new FinderDesc();

}
