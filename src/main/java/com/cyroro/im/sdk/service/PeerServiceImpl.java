/*
 * Looks up users, chats and channels in local storage through a lazily obtained DaoManager and
 * wraps each result in an RxJava Observable. Public methods defer the work so the DAO is touched
 * only on subscription, and they subscribe on the injected scheduler. Private loaders emit one
 * item or complete empty. Search merges the three kinds into one list and sorts it with a single
 * shared comparator, whose query must be set before each sort.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

public class PeerServiceImpl implements PeerService {
    private final Lazy<DaoManager> daoManager;
    private final Scheduler scheduler;

    /**
     * Static, so all instances of this service share one comparator and its query field;
     * searchPeers sets the query just before sorting.
     */
    private final static PeerComparator comparator = new PeerComparator();

    public PeerServiceImpl(Lazy<DaoManager> daoManager, Scheduler scheduler) {
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    final Observable getSinglePeer(final Peer peer) {
        return loadSinglePeer(peer);
    }

    @Override
    public Observable<SinglePeer> resolveSinglePeer(final Peer peer) {
        // Defer delays the DAO lookup until subscription, and the lookup and delivery both run on
        // the same scheduler; the stream completes with no item when nothing is found.
        return Observable.defer(() -> getSinglePeer(peer))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    @Override
    public Observable<Peer> findPeer(final int organizationId, final PeerRid rid) {
        // Only subscribeOn is applied here, so the peer is delivered on whichever scheduler thread
        // ran the lookup.
        return Observable.defer(() -> loadPeer(organizationId, rid))
                .subscribeOn(scheduler);
    }

    final Observable loadPeer(final int organizationId, final PeerRid rid) {
        Peer peer = daoManager.get().getPeerByRid(organizationId, rid);

        // A missing peer gives an empty Observable rather than null, so subscribers just see
        // completion.
        return peer == null ? Observable.empty() : Observable.just(peer);
    }

    private Observable<SinglePeer> loadSinglePeer(final Peer peer) {
        DaoManager daoManager = this.daoManager.get();

        SinglePeer singlePeer = null;

        // Dispatches on the concrete peer type; any other type leaves singlePeer null and the
        // result empty.
        if (peer instanceof User) {
            singlePeer = daoManager.getUsersDao().getByRid(peer.getOrganizationId(), ((User) peer).getRid());
        } else if (peer instanceof Chat) {
            singlePeer = ChatFactory.create(daoManager.getChatsDao().getChat(peer.getOrganizationId(), ((Chat) peer).getRid()));
        } else if (peer instanceof Channel) {
            singlePeer = ChannelFactory.create(daoManager.getChannelsDao().getChannel(peer.getOrganizationId(), ((Channel) peer).getRid()));
        }

        return singlePeer != null
                ? Observable.just(singlePeer)
                : Observable.empty();
    }

    @Override
    public Observable<List<SinglePeer>> searchPeers(final int organizationId, final String query) {
        return Observable.defer(() -> searchPeers(query, organizationId))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Observable searchPeers(String query, int organizationId) {
        // A null or empty query skips the DAO entirely and emits one empty list, not an empty
        // stream.
        if (query != null && !query.isEmpty()) {
            DaoManager daoManager = this.daoManager.get();
            List<User> users = SearchUtils.fetchUsers(daoManager, organizationId, query);
            List<Chat> memberChats = SearchUtils.fetchChats(daoManager, organizationId, query);
            List<Channel> channels = SearchUtils.fetchChannels(daoManager, organizationId, query);

            // Sized for all three result lists; the users, chats, channels append order does not
            // survive the sort below.
            List<SinglePeer> peers = new ArrayList<>(users.size() + memberChats.size() + channels.size());
            peers.addAll(users);
            peers.addAll(memberChats);
            peers.addAll(channels);

            Collections.sort(peers, comparator.setQuery(query));

            return Observable.just(peers);
        }

        return Observable.just(Collections.emptyList());
    }

    private static class PeerComparator implements Comparator<SinglePeer> {
        private String query = "";

        @Override
        public int compare(SinglePeer lhs, SinglePeer rhs) {
            return compareByQuery(lhs, rhs);
        }

        PeerComparator setQuery(String query) {
            // Lower-cased so it matches the lower-cased names in compareByQuery; a null query
            // becomes "", which every name starts with, so ordering falls back to plain name
            // order.
            this.query = query == null ? "" : query.toLowerCase();
            return this;
        }

        public int compareByQuery(SinglePeer lhs, SinglePeer rhs) {
            String lhsName = getDisplayName(lhs);
            String rhsName = getDisplayName(rhs);

            // With query "al", "Alex" starts with it and "Bob" does not, so "Alex" gets -1 and
            // sorts first.
            boolean lhsStartsWithQuery = lhsName.toLowerCase().startsWith(query);
            boolean rhsStartsWithQuery = rhsName.toLowerCase().startsWith(query);

            if (lhsStartsWithQuery && !rhsStartsWithQuery) {
                return -1;
            }

            if (rhsStartsWithQuery && !lhsStartsWithQuery) {
                return 1;
            }

            // When both or neither name matches, compareTo is case-sensitive: "Carl" sorts before
            // "bob" because uppercase letters precede lowercase.
            return lhsName.compareTo(rhsName);
        }

        String getDisplayName(SinglePeer peer) {
            String name = PeerUtil.getPeerName(peer);
            // Null names become "" so the comparisons never call methods on null.
            return name == null ? "" : name;
        }
    }
}
