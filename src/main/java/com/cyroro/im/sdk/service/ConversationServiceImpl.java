/*
 * Serves one organization's conversation lists and creates chats and channels. Most reads query
 * the local database through the lazily obtained DaoManager, deferred so the query runs on
 * subscription on the injected scheduler, and pass the resulting list through ToConversations.
 * getConversationsBefore mixes sources: it takes local rows first and asks the server through the
 * organization session only for what is missing, storing the answer via the DaoManager before it
 * is emitted. Writes to the server (create chat, create channel, add users) send TL requests
 * scoped by organization id and reduce each response to an id or None.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChannelResponse;
import com.cyroro.im.java.tl.api.models.conversation.TLCreateChatResponse;
import com.cyroro.im.java.tl.api.requests.conversation.TLAddConversationUsers;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChannel;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChat;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetConversations;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

public class ConversationServiceImpl implements ConversationService {

    /**
     * Single log tag shared by every TPLog call in the class, so all entries from this service can
     * be filtered together.
     */
    private static final String TAG = "ConversationService";

    /**
     * Every remote request goes through this session wrapped in SessionCall.ofOrganization, which
     * ties the call to one organization id.
     */
    private final OrganizationSession session;

    /**
     * Resolved with get() at each use rather than in the constructor; with Dagger's Lazy the
     * DaoManager is built on the first get() and reused afterwards.
     */
    private final Lazy<DaoManager> daoManager;

    /**
     * Used both as subscribeOn for deferred database reads and as observeOn after session
     * responses, so storing and mapping of server results also run here.
     */
    private final Scheduler scheduler;

    public ConversationServiceImpl(
            OrganizationSession session,
            Lazy<DaoManager> daoManager,
            Scheduler scheduler) {
        this.session = session;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<Conversations> getConversations(int organizationId) {
        TPLog.warn(TAG, "[loadAll]");
        // The timeout bounds the deferred local query to two seconds; retry(3) resubscribes the
        // whole chain, which re-runs the query because it is deferred, so up to four attempts
        // happen before doOnError logs.
        return
                loadLocalConversations(organizationId)
                        .timeout(2L, TimeUnit.SECONDS)
                        .compose(ToConversations.createArchived(organizationId, daoManager.get()))
                        .retry(3L)
                        .doOnError(ConversationServiceImpl::logLoadAllError)
                        .subscribeOn(scheduler);
    }

    private static void logLoadAllError(Throwable e) {
        TPLog.error(TAG, "[loadAll] failed: %s", e);
    }

    @Override
    public Observable<Conversations> getConversationsPage(int orgRid, int limit) {
        TPLog.warn(TAG, "[load] orgRid: %s, limit: %s", orgRid, limit);
        // Same pipeline as getConversations, but the DAO is asked only for a page of at most limit
        // rows instead of the whole organization.
        return
                deferLocalConversationsPage(orgRid, limit)
                        .timeout(2L, TimeUnit.SECONDS)
                        .compose(ToConversations.createArchived(orgRid, daoManager.get()))
                        .retry(3L)
                        .doOnError(ConversationServiceImpl::logLoadError)
                        .subscribeOn(scheduler);
    }

    private static void logLoadError(Throwable e) {
        TPLog.error(TAG, "[load] failed: %s", e);
    }

    @Override
    public Observable<Conversations> getConversationsBefore(int orgRid, Date maxDate, Integer limit) {
        TPLog.warn(TAG, "[load] orgRid: %s, maxDate: %s, limit: %s", orgRid, maxDate, limit);
        // Chooses among three cases by how many local rows were found. Example with limit 20: 25
        // local rows emit only local; 0 rows fetch 20 from the server before maxDate; 8 rows emit
        // those 8, then fetch the remaining 12 from the server.
        return getLocalConversations(orgRid, maxDate, limit)
                .flatMap(
                        localConversations -> {
                            final Observable<List<Conversation>> result;

                            int localSize = localConversations.size();

                            // Enough local data, so no network request is made at all.
                            if (localSize >= limit) {
                                TPLog.warn(TAG, "[load] emit only local: %s", localConversations.size());
                                result = Observable.just(localConversations);

                            } else if (localSize == 0) {
                                TPLog.warn(TAG, "[load] no local");
                                result = fetchRemoteConversations(orgRid, maxDate, limit);

                            } else {
                                // Number of rows still needed to reach limit, e.g. limit 20 minus
                                // 8 local rows gives 12 to request remotely.
                                int uncollected = limit - localSize;
                                // The element at index 0 supplies the new upper date for the
                                // remote query, so the server is asked only for conversations
                                // before that point rather than before the caller's maxDate.
                                Date lastLocalConversationDate = localConversations.get(0).getLastMsgDate();
                                TPLog.warn(TAG, "[load] local(%s) + collect from %s", localSize, lastLocalConversationDate);
                                // concat subscribes to the remote fetch only after the local list
                                // has been emitted, so a subscriber sees two list emissions in
                                // that order.
                                result = Observable.concat(
                                        Observable.just(localConversations),
                                        fetchRemoteConversations(orgRid, lastLocalConversationDate, uncollected));
                            }

                            return result;
                        })
                .compose(ToConversations.createArchived(orgRid, daoManager.get()))
                .retry(3L)
                .doOnError(ConversationServiceImpl::logLoadBeforeError)
                .subscribeOn(scheduler);
    }

    private static void logLoadBeforeError(Throwable e) {
        TPLog.error(TAG, "[load] failed: %s", e);
    }

    private Observable<List<Conversation>> getLocalConversations(int orgRid, Date maxDate, Integer limit) {
        TPLog.warn(TAG, "[getLocal] maxDate: %s, limit: %s", maxDate, limit);
        // Deferring keeps the database call off the assembly thread; it runs only when subscribed,
        // on the scheduler set by the caller's subscribeOn.
        return Observable.defer(() -> queryLocalConversationsBefore(orgRid, maxDate, limit));
    }

    private Observable queryLocalConversationsBefore(int orgRid, Date maxDate, Integer limit) {
        return Observable.just(daoManager.get().getConversationsDao().findConversationsBefore(orgRid, maxDate, limit));
    }

    private Observable<List<Conversation>> fetchRemoteConversations(int organizationId, Date maxDate, Integer limit) {
        TPLog.warn(TAG, "[getRemote] maxDate: %s, limit: %s", maxDate, limit);

        // The server takes whole seconds, so milliseconds are truncated and narrowed to int, e.g.
        // 5_999 ms becomes 5 s.
        final int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(maxDate.getTime());
        final TLGetConversations requestByDate = new TLGetConversations(seconds, limit);

        // observeOn moves the response onto the scheduler before storeRemoteConversations writes
        // it through the DaoManager.
        return session.send(SessionCall.ofOrganization(requestByDate, organizationId))
                .observeOn(scheduler)
                .map(conversations -> storeRemoteConversations(organizationId, conversations));
    }

    /**
     * Converts and stores the server response through the DaoManager and returns the stored
     * conversations, which become the emitted list.
     */
    private List storeRemoteConversations(int organizationId, TLConversations conversations) {
        TPLog.warn(TAG, "[getRemote] next: %s", conversations.getConversations());

        List<Conversation> storedConversations =
                daoManager.get().convertConversations(organizationId, conversations);

        // A null result from conversion is replaced by an empty list so downstream operators never
        // receive null.
        if (storedConversations == null) {
            return Collections.emptyList();
        } else {
            return storedConversations;
        }
    }

    @Override
    public Observable<Conversations> searchConversations(int organizationRid, String query) {
        // Local-only search with the same two-second timeout and three retries as the list
        // queries; each retry repeats the full search.
        return deferSearchConversations(organizationRid, query)
                .timeout(2L, TimeUnit.SECONDS)
                .compose(ToConversations.createArchived(organizationRid, daoManager.get()))
                .retry(3L)
                .doOnError(ConversationServiceImpl::logSearchConversationsError)
                .subscribeOn(scheduler);
    }

    private static void logSearchConversationsError(Throwable throwable) {
        TPLog.error(TAG, "[searchConversations] failed: %s", throwable);
    }

    @Override
    public Observable<Conversation> getConversation(Peer peer) {
        // Single local lookup by peer; unlike the list queries it has no timeout or retry, and
        // errors are only logged and passed on.
        return
                Observable.defer(() -> getLocalConversation(peer))
                        .doOnError(ConversationServiceImpl::logSearchConversationError)
                        .subscribeOn(scheduler);
    }

    private Observable<Conversation> getLocalConversation(Peer peer) {
        return Observable.just(daoManager.get().getConversationsDao().findConversationByPeer(peer));
    }

    private static void logSearchConversationError(Throwable throwable) {
        TPLog.error(TAG, "[searchConversation] failed: %s", throwable);
    }

    @Override
    public Observable<Integer> createGroup(
            int organizationId,
            ArrayList<User> invited,
            String title,
            boolean democracy) {
        // Each invited user becomes a TLInputUserImpl built from its rid and access hash, presized
        // to the invited count.
        final ArrayList<TLInputUser> userIds = new ArrayList<>(invited.size());
        for (User user : invited) {
            userIds.add(new TLInputUserImpl(user.getRid(), user.getAccessHash()));
        }

        TLCreateChat createChat = new TLCreateChat(userIds, title, democracy);
        // Emits only the id of the chat returned by the server; errors are logged and then
        // propagated to the subscriber.
        return
                session.send(SessionCall.ofOrganization(createChat, organizationId))
                        .observeOn(scheduler)
                        .doOnError(ConversationServiceImpl::logCreateChatError)
                        .map(TLCreateChatResponse::getChat)
                        .map(TLChat::getId);
    }

    private static void logCreateChatError(Throwable throwable) {
        TPLog.error(TAG, "[createChat] failed: %s", throwable);
    }

    @Override
    public Observable<Conversation> updateConversation(Conversation conversation) {
        TPLog.verbose(TAG, "[markConversationAsRecent] conversation: %s", conversation);
        // Upserts through the recent-conversation DAO and emits the value upsert returns; the
        // write is deferred to subscription and the result is delivered on the same scheduler.
        return
                Observable.defer(() -> storeRecentConversation(conversation))
                        .doOnError(ConversationServiceImpl::logMarkRecentError)
                        .doOnNext(ConversationServiceImpl::logMarkRecent)
                        .subscribeOn(scheduler)
                        .observeOn(scheduler);
    }

    private Observable<Conversation> storeRecentConversation(Conversation conversation) {
        return Observable.just(daoManager.get().getRecentConversationDao().upsert(conversation));
    }

    private static void logMarkRecentError(Throwable throwable) {
        TPLog.error(TAG, "[markConversationAsRecent] can't mark conversation as recent; failed: %s", throwable);
    }

    private static void logMarkRecent(Conversation conversation) {
        TPLog.debug(TAG, "[markConversationAsRecent] mark conversation: %s", conversation.toString());
    }

    @Override
    public Observable<Conversations> getArchivedConversations(int orgRid) {
        TPLog.verbose(TAG, "[loadRecentConversationSearches] orgRid: %s", orgRid);

        // Reads the recent-conversation list, not the main conversations table, and converts it
        // with ToConversations.createActive rather than createArchived.
        return Observable.defer(() -> getLocalRecentSearches(orgRid))
                .compose(ToConversations.createActive(orgRid, daoManager.get()))
                .doOnError(ConversationServiceImpl::logLoadRecentError)
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Observable<List<Conversation>> getLocalRecentSearches(int orgRid) {
        return Observable.just(daoManager.get().getRecentConversationDao().listRecent(orgRid));
    }

    private static void logLoadRecentError(Throwable e) {
        TPLog.error(TAG, "[load] failed: %s", e);
    }

    @Override
    public Observable<Integer> createChat(
            int organizationId,
            String title,
            String about,
            String uploadId,
            boolean democracy,
            List<User> invited,
            int limit) {

        // Invited users are converted before the channel request is sent, because they are needed
        // only in the second step after creation succeeds.
        final ArrayList<TLInputUser> inputUsers = new ArrayList<>(invited.size());
        for (User user : invited) {
            inputUsers.add(new TLInputUserImpl(user.getRid(), user.getAccessHash()));
        }
        // The create request carries title, about, democracy and uploadId; invited users and limit
        // are not part of it.
        final TLCreateChannel createChannel = new TLCreateChannel(title, about, democracy, uploadId);

        // Two sequential server calls: create the channel, then in flatMap add the invited users
        // to it; the emitted value is the new channel id.
        return
                session.send(SessionCall.ofOrganization(createChannel, organizationId))
                        .observeOn(scheduler)
                        .doOnError(ConversationServiceImpl::logCreateChannelError)
                        .flatMap(channel -> addUsersAfterChannelCreate(organizationId, inputUsers, limit, channel));
    }

    static void logCreateChannelError(Throwable throwable) {
        TPLog.error(TAG, "[createChannel] failed: %s", throwable);
    }

    /**
     * Adapter that reorders arguments for addUsersAfterCreate so it can be used directly as the
     * flatMap lambda body.
     */
    private Observable addUsersAfterChannelCreate(int organizationId, ArrayList<TLInputUser> invited, int limit, TLCreateChannelResponse channel) {
        return addUsersAfterCreate(organizationId, channel, invited, limit);
    }

    @Override
    public Observable<None> truncateChannel(Channel channel, int requestLimit) {
        // Builds an add-users request for the channel, sends it through the channel's own
        // organization id, and reduces the empty response to None.
        return
                createJoinRequest(channel, requestLimit)
                        .observeOn(scheduler)
                        .flatMap(request -> addChannelUsers(channel, request))
                        .doOnError(ConversationServiceImpl::logJoinChannelError)
                        .map(ConversationServiceImpl::toNone);
    }

    private Observable<TPLVoidz> addChannelUsers(Channel channel, TLAddConversationUsers request) {
        return session.send(SessionCall.ofOrganization(request, channel.getOrganizationId()));
    }

    private static void logJoinChannelError(Throwable throwable) {
        TPLog.error(TAG, "[joinChannel] failed: %s", throwable);
    }

    /**
     * Discards the void server response; callers only learn that the request completed.
     */
    private static None toNone(TPLVoidz voidz) {
        return None.EMPTY;
    }

    private Observable<TLAddConversationUsers> createJoinRequest(Channel channel, int requestLimit) {
        return Observable.defer(() -> buildAddUsersRequest(channel, requestLimit));
    }

    private static Observable buildAddUsersRequest(Channel channel, int requestLimit) {
        // The user list holds only TLInputUserSelf, so the request adds the current user to the
        // channel.
        final List<TLInputUser> users = Arrays.asList(new TLInputUser[]{new TLInputUserSelf()});
        final TLInputPeerChannel channelPeer = new TLInputPeerChannel(channel.getRid(), channel.getAccessHash());
        return Observable.just(new TLAddConversationUsers(channelPeer, users, requestLimit));
    }

    private Observable<Integer> addUsersAfterCreate(
            int organizationId,
            TLCreateChannelResponse channel,
            ArrayList<TLInputUser> invited,
            int limit) {
        final Observable<Integer> conversation;
        // With nobody to invite, the channel id is emitted directly and no second request is sent.
        if (invited.size() == 0) {
            conversation = Observable.just(channel.getChannelId());
        } else {
            // The target peer is built from the id and access hash returned by channel creation,
            // so it must run after the create response arrives.
            final TLInputPeerChannel target = new TLInputPeerChannel(channel.getChannelId(), channel.getAccessHash());
            final TLAddConversationUsers addUsers = new TLAddConversationUsers(target, invited, limit);

            // The add-users response carries no data, so it is mapped back to the channel id
            // captured from the create response.
            conversation =
                    session.send(SessionCall.ofOrganization(addUsers, organizationId))
                            .map(ignore -> extractChannelRid(channel, ignore));
        }
        return conversation;
    }

    private static Integer extractChannelRid(TLCreateChannelResponse channel, TPLVoidz ignore) {
        return channel.getChannelId();
    }

    /**
     * Unpaged variant: defers a query for every conversation of the organization.
     */
    private Observable<List<Conversation>> loadLocalConversations(int organizationId) {
        return Observable.defer(() -> getLocalConversationList(organizationId));
    }

    private Observable getLocalConversationList(int organizationId) {
        return Observable.just(daoManager.get().getConversationsDao().findConversations(organizationId));
    }

    private Observable<List<Conversation>> deferLocalConversationsPage(int orgRid, int limit) {
        return Observable.defer(() -> queryLocalConversationsPage(orgRid, limit));
    }

    /**
     * Page query; the limit is passed straight to the DAO.
     */
    private Observable queryLocalConversationsPage(int orgRid, int limit) {
        return Observable.just(daoManager.get().getConversationsDao().findConversationPage(orgRid, limit));
    }

    private Observable<List<Conversation>> deferSearchConversations(int orgRid, String query) {
        return Observable.defer(() -> searchLocalConversations(orgRid, query));
    }

    /**
     * Runs entirely against local storage: loads all conversations of the organization, then keeps
     * those whose peer matches the query.
     */
    private Observable searchLocalConversations(int orgRid, String query) {
        // 1. fetch all conversations
        final List<Conversation> conversations = daoManager.get().getConversationsDao().findConversations(orgRid);

        // 2. search for peers (fetches users, chats and channels)
        final List<User> users = SearchUtils.fetchUsers(daoManager.get(), orgRid, query);
        // Chats and channels are searched separately from users because each is a different peer
        // type.
        final List<Chat> chats = SearchUtils.fetchChats(daoManager.get(), orgRid, query);
        final List<Channel> channels = SearchUtils.fetchChannels(daoManager.get(), orgRid, query);
        // Presized to the combined count; users, chats and channels are appended in that order
        // into one SinglePeer list.
        final List<SinglePeer> peers = new ArrayList<>(users.size() + chats.size() + channels.size());
        peers.addAll(users);
        peers.addAll(chats);
        peers.addAll(channels);

        // The full conversation list is reduced by SearchUtils to those matching the collected
        // peers and emitted as a single list.
        return Observable.just(SearchUtils.filterConversationsByPeers(conversations, peers));
    }
}
