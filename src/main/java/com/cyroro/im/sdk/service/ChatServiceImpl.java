/*
 * Pages message history out of the local message store and over the organization session, and
 * sends delete, hide, read, clear and leave requests for peers. History loading runs through
 * collectHistory and collectHistoryRange, which read local pages via collectLocalHistory and
 * queryLocalMessages and then fall back to, or continue with, remote pages via
 * collectRemoteHistory and continueRemoteHistory. A signed limit steers every step: its sign
 * chooses the direction and its size the number of non-empty messages still wanted. The lists are
 * converted by ToMessages, and searchHistory folds its two directions into a single result with
 * MergeAll. Observable work is deferred and subscribed on the injected scheduler, and the
 * DaoManager is reached through daoManager.get() where it is needed.
 */
package com.cyroro.im.sdk.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.cyroro.im.db.message.media.webpage.TPWebPage;
import com.cyroro.im.db.message.media.webpage.TPWebPageEmpty;
import com.cyroro.im.db.message.media.webpage.TPWebPageImpl;
import com.cyroro.im.db.message.media.webpage.TPWebPagePending;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPage;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPageImpl;
import com.cyroro.im.java.tl.api.models.opengraph.TLWebPagePending;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteChannel;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteConversation;
import com.cyroro.im.java.tl.api.requests.messages.TLDeleteHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLDeleteMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLGetHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLHideMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLReadHistory;
import com.cyroro.im.java.tl.api.requests.opengraph.TLGetWebPageByUrl;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.None;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.util.PeerUtils;
import com.cyroro.im.sdk.R;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MediaHelper;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class ChatServiceImpl implements ChatService {
    private static final String TAG = "ConversationInteractor";
    private static final String MSG_LOADER_TAG = "MsgLoader-S";
    /**
     * Each public method that returns an Observable subscribes its work on this scheduler, so DAO
     * reads and conversions run there rather than on the subscribing thread.
     */
    private final Scheduler scheduler;
    /**
     * Reached through get() at each point of use, so the DAO layer is obtained only once a request
     * actually needs it.
     */
    private final Lazy<DaoManager> daoManager;
    private final OrganizationSession session;
    private final Context appContext;

    public ChatServiceImpl(Context context, OrganizationSession session, Lazy<DaoManager> daoManager, Scheduler scheduler) {
        // Keeps the application context rather than the passed one; it serves string resources,
        // preview text and thumbnail uri resolution.
        this.appContext = context.getApplicationContext();
        this.session = session;
        this.daoManager = daoManager;
        this.scheduler = scheduler;
    }

    /**
     * Logs and reports a null peer; the fire-and-forget methods use it to return early instead of
     * building a request.
     */
    private static boolean isPeerNull(Peer peer) {
        if (peer == null) {
            TPLog.error(TAG, "Peer is null");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Explicit three-way rid comparison behind ridAscending.
     */
    private static int compareRidAscending(Message m1, Message m2) {
        long r1 = m1.getRid();
        long r2 = m2.getRid();
        return (r1 < r2) ? -1 : ((r1 == r2) ? 0 : 1);
    }

    /**
     * Same comparison with the operands swapped, so the highest rid sorts first; this backs
     * ridDescending.
     */
    private static int compareRidDescending(Message m1, Message m2) {
        long r1 = m1.getRid();
        long r2 = m2.getRid();
        return (r2 < r1) ? -1 : ((r2 == r1) ? 0 : 1);
    }

    @Override
    public Observable<Messages> loadMessagesSince(long msgId) {
        // defer keeps the DAO lookup from running when the Observable is built; it runs on the
        // scheduler once subscribed.
        return Observable.defer(() -> buildMessageWithPeers(msgId))
                .subscribeOn(scheduler);
    }

    /**
     * Looks the message up by its local id and fails with IllegalArgumentException when it is
     * absent. The peers map is filled for both the recipient and the sender rid, so the
     * single-message Messages carries both peer entries.
     */
    private Observable<Messages> buildMessageWithPeers(long msgId) {
        Message msg = daoManager.get().getMessagesDao().findMessage(msgId);
        if (msg == null) {
            return Observable.error(new IllegalArgumentException("Message not found: " + msgId));
        }

        HashMap<PeerRid, Peer> peers = new HashMap<>();

        daoManager.get().updatePeers(msg.getOrganizationId(), msg.getToRid(), peers);
        daoManager.get().updatePeers(msg.getOrganizationId(), msg.getFromRid(), peers);

        Messages filteredMessages = Messages.createUniqueWithPeers(
                Collections.singletonList(msg), peers);
        return Observable.just(filteredMessages);
    }

    @Override
    public Observable<FwdInfo> getForwardInfo(long[] msgIds) {
        // Both subscribeOn and observeOn use the scheduler, so the DAO lookups in buildForwardInfo
        // and the delivery of the FwdInfo both happen there.
        return createForwardInfo(msgIds)
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    @Override
    public void deleteMessages(Peer peer, List<Integer> msgRids) {
        // Fire-and-forget: the subscription is not kept, the outcome is only logged, and a null
        // peer is dropped after logging.
        if (isPeerNull(peer)) return;

        TLInputPeer inPeer = PeerConverter.toInputPeer(peer);
        TLDeleteMessages deleteMessages = new TLDeleteMessages(inPeer, msgRids);

        session.send(SessionCall.ofOrganization(deleteMessages, peer.getOrganizationId()))
                .observeOn(scheduler)
                .subscribe(
                        tplVoidz -> logDeleteMessagesCompleted(peer, msgRids, tplVoidz),
                        throwable -> logDeleteMessagesFailed(peer, msgRids, throwable));
    }

    private static void logDeleteMessagesCompleted(Peer peer, List<Integer> msgRids, TPLVoidz tplVoidz) {
        TPLog.debug(TAG, "[deleteMessages] completed; peer: %s, msgRids: %s", peer, msgRids);
    }

    private static void logDeleteMessagesFailed(Peer peer, List<Integer> msgRids, Throwable throwable) {
        TPLog.error(TAG, "[deleteMessages] failed: %s; peer: %s, msgRids: %s", throwable, peer, msgRids);
    }

    @Override
    public void hideMessages(Peer peer, List<Integer> msgRids) {
        if (isPeerNull(peer)) return;

        TLInputPeer inPeer = PeerConverter.toInputPeer(peer);
        TLHideMessages hideMessages = new TLHideMessages(inPeer, msgRids);
        // Same fire-and-forget shape as deleteMessages, sending TLHideMessages in place of
        // TLDeleteMessages.
        session.send(SessionCall.ofOrganization(hideMessages, peer.getOrganizationId()))
                .observeOn(scheduler)
                .subscribe(
                        tplVoidz -> logHideMessagesCompleted(peer, msgRids, tplVoidz),
                        throwable -> logHideMessagesFailed(peer, msgRids, throwable));
    }

    private static void logHideMessagesCompleted(Peer peer, List<Integer> msgRids, TPLVoidz tplVoidz) {
        TPLog.debug(TAG, "[hideMessages] completed; peer: %s, msgRids: %s", peer, msgRids);
    }

    private static void logHideMessagesFailed(Peer peer, List<Integer> msgRids, Throwable throwable) {
        TPLog.error(TAG, "[hideMessages] failed: %s; peer: %s, msgRids: %s", throwable, peer, msgRids);
    }

    @Override
    public Observable<Messages> getHistory(Peer peer, int lastMsgRadId, int limit) {
        // Splits limit so the larger half goes backwards. Limit 5 gives round(2.5) = 3 backwards,
        // including the centre, and 2 forwards; limit 4 gives 2 and 2.
        int bwdLimit = Math.round(limit / 2.0f);
        int fwdLimit = limit - bwdLimit;
        return this.searchHistory(peer, lastMsgRadId, bwdLimit, fwdLimit);
    }

    //  bwdLimit includes msgRid (centre)
    //  fwdLimit doesn't include msgRid (centre)
    @Override
    public Observable<Messages> searchHistory(Peer peer, int msgRid, int bwdLimit, int fwdLimit) {
        TPLog.warn(MSG_LOADER_TAG, "[load_around] centerRid: %s, bwdLimit: %s, fwdLimit: %s, %s", msgRid, bwdLimit, fwdLimit, peer);
        // With no forward part a single backward load is enough; starting at msgRid + 1 makes the
        // exclusive bound include msgRid itself.
        if (fwdLimit == 0) {
            return getHistoryAround(peer, msgRid + 1, bwdLimit);
        }
        if (bwdLimit == 0) {
            // With no backward part, the negative limit loads rids above msgRid, which itself is
            // excluded.
            return getHistoryAround(peer, msgRid, -fwdLimit);
        }
        // merge subscribes to both directions, ToMessages converts their lists, and MergeAll folds
        // everything into one Messages emitted after both sides complete.
        return Observable.merge(
                collectHistory(peer, msgRid + 1, bwdLimit), // bwdLimit includes msgRid (centre)
                collectHistory(peer, msgRid, -fwdLimit)) // fwdLimit doesn't include msgRid (centre)
                .compose(ToMessages.create(peer, session, daoManager.get(), scheduler))
                .compose(new MergeAll())
                .subscribeOn(scheduler);
    }

    @Override
    public Observable<Messages> getHistoryAround(Peer peer, int maxMsgRid, int limit) {
        TPLog.warn(MSG_LOADER_TAG, "[load] maxRid: %s, limit: %s, %s", maxMsgRid, limit, peer);
        // There is no MergeAll here, so whatever ToMessages emits for the local list and for each
        // remote page is passed on separately rather than folded into one result.
        return collectHistory(peer, maxMsgRid, limit)
                .compose(ToMessages.create(peer, session, daoManager.get(), scheduler))
                .subscribeOn(scheduler);
    }

    /**
     * Buffers every Messages from the source into accumulated and emits that one object, followed
     * by onCompleted, only when the source completes. Errors are forwarded without any partial
     * result.
     */
    class MergeAll implements Observable.Transformer<Messages, Messages> {
        /**
         * Lives on the transformer instance, which searchHistory creates anew for each call.
         */
        private Messages accumulated = Messages.createEmpty();

        private MergeAll() {}

        @Override
        public Observable<Messages> call(Observable<Messages> source) {
            return Observable.create((Subscriber<? super Messages> subscriber) -> {
                Subscription backendSubscription = source.subscribe(new Subscriber<Messages>() {
                    @Override
                    public void onCompleted() {
                        TPLog.warn(MSG_LOADER_TAG, "[MergeAll-completed] %s", accumulated);
                        // The isUnsubscribed checks keep a late completion from reaching a
                        // subscriber that has already left.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(accumulated);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        TPLog.error(MSG_LOADER_TAG, "[MergeAll-failed] %s", throwable);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(throwable);
                        }
                    }

                    @Override
                    public void onNext(Messages messages) {
                        TPLog.warn(MSG_LOADER_TAG, "[MergeAll-next] %s", messages);
                        // Merges in place; nothing is emitted downstream until onCompleted.
                        accumulated.addAll(messages);
                    }
                });
                // Unsubscribing downstream cancels the source subscription, which stops any
                // pending local or remote paging.
                subscriber.add(Subscriptions.create(() -> {
                    TPLog.warn(MSG_LOADER_TAG, "[MergeAll-unsubscribe]");
                    backendSubscription.unsubscribe();
                }));
            });
        }
    }

    /**
     * The limit's sign sets the direction: a positive limit loads rids below maxRid, a negative
     * one loads rids above it, and maxRid itself is excluded. defer postpones the DAO reads to
     * subscription time.
     */
    private Observable<List<Message>> collectHistory(final Peer peer, final int maxRid,
                                                     final int limit) {
        TPLog.warn(MSG_LOADER_TAG, "[collectHistory] maxRid: %s, limit: %s, %s", maxRid, limit, peer);
        return Observable.defer(() -> collectHistoryRange(maxRid, limit, peer));
    }

    /**
     * Chooses the source by peer kind, then tops up a short local result with remote pages
     * starting from the local boundary.
     */
    private Observable<List<Message>> collectHistoryRange(int maxRid, int limit, Peer peer) {
        // nothing to load below rid 1
        if (maxRid == 1 && limit > 0) {
            return Observable.just(Collections.<Message>emptyList());
        }

        // Broadcast history is only ever read locally and is never requested from the server.
        if (peer instanceof Broadcast) {
            TPLog.warn(MSG_LOADER_TAG, "[collectHistory] Broadcast");
            List<Message> localMsgs = collectLocalHistory(peer, maxRid, limit);
            return Observable.just(localMsgs);
        }

        // Channels for which isOutsiderChannel holds skip the local store entirely and are always
        // loaded remotely.
        if (PeerUtils.isOutsiderChannel(peer)) {
            // NB: outsider chat.
            TPLog.warn(MSG_LOADER_TAG, "[collectHistory] unjoined Public channel");
            return collectRemoteHistory(peer, maxRid, limit);
        }

        List<Message> localMsgs = collectLocalHistory(peer, maxRid, limit);
        // An empty local result, including one rejected by isJoined, hands the whole request to
        // the server.
        if (localMsgs.isEmpty()) {
            TPLog.warn(MSG_LOADER_TAG, "[collectHistory] no local messages");
            return collectRemoteHistory(peer, maxRid, limit);
        }

        if (!localMsgs.isEmpty()) {
            // The next page starts where the local one ends: the last, lowest rid for a positive
            // limit, or the first, highest rid for a negative one.
            maxRid = getBoundaryRid(localMsgs, limit);
        }
        int localLength = countNonEmpty(localMsgs);
        boolean isUpperBoundary = (maxRid == 1 && limit > 0);
        // Example: with limit 30 and 12 non-empty local messages ending at rid 88, the server is
        // asked from 88 with limit 18. Having reached rid 1 while going backwards stops this,
        // because nothing older exists.
        if (!isUpperBoundary && localLength < Math.abs(limit)) {
            int remoteLimit = adjustOffset(localLength, limit);
            TPLog.warn(MSG_LOADER_TAG, "[collectHistory] local(%s - %s) + collect from %s",
                    localMsgs.size(), localLength, maxRid);
            // The local list is emitted first, then each remote page as it arrives, so downstream
            // sees several lists.
            return Observable.merge(Observable.just(localMsgs),
                    collectRemoteHistory(peer, maxRid, remoteLimit));
        } else {
            TPLog.warn(MSG_LOADER_TAG, "[collectHistory] emit only local msgs: %s - %s",
                    localMsgs.size(), localLength);
            return Observable.just(localMsgs);
        }
    }

    /**
     * Reads local pages repeatedly and returns them as one list. It stops when enough non-empty
     * messages are gathered, rid 1 is reached going backwards, a page comes back empty, or a gap
     * is found.
     */
    private List<Message> collectLocalHistory(Peer peer, int maxRid, int limit) {
        TPLog.warn(MSG_LOADER_TAG, "[collectLocalHistory] maxRid: %s, limit:%s, %s", maxRid, limit, peer);
        List<Message> messages = getLocalHistory(peer, maxRid, limit);
        if (messages.isEmpty()) {
            return Collections.emptyList();
        }

        int origLength = messages.size();
        if (!(peer instanceof Broadcast)) {
            // Broadcasts skip gap removal; their history has no remote source that could fill a
            // gap.
            Filters.removeGap(messages);
        }
        int length = messages.size();
        // A shorter list after removeGap means the store has a gap here. Returning the trimmed
        // page ends local paging, so collectHistoryRange can continue remotely from its boundary.
        if (length < origLength) {
            TPLog.warn(MSG_LOADER_TAG, "[collectLocalHistory] gap detected, filtered %s messages", origLength - length);
            return messages;
        }

        maxRid = getBoundaryRid(messages, limit);
        int localLength = countNonEmpty(messages);
        boolean isUpperBoundary = (maxRid == 1 && limit > 0);
        if (isUpperBoundary || localLength >= Math.abs(limit)) return messages;

        int remoteLimit = adjustOffset(localLength, limit);
        // The recursive call reads the next local page from the current boundary; despite the
        // variable name, its result comes from the local store.
        List<Message> remoteMsgs = collectLocalHistory(peer, maxRid, remoteLimit);
        if (remoteMsgs.isEmpty()) {
            return messages;
        }

        // For a negative limit the continuation holds higher rids, so it goes in front. For a
        // positive limit it holds lower rids and is appended, which keeps the combined list newest
        // first.
        if (limit < 0) {
            remoteMsgs.addAll(messages);
            messages = remoteMsgs;
        } else {
            messages.addAll(remoteMsgs);
        }
        return messages;
    }

    /**
     * Requests one page and lets continueRemoteHistory decide whether to chain the next one, so
     * pages arrive as separate emissions.
     */
    private Observable<List<Message>> collectRemoteHistory(Peer peer, int maxRid, int limit) {
        TPLog.warn(MSG_LOADER_TAG, "[collectRemoteHistory] maxRid: %s, limit:%s, %s", maxRid, limit, peer);
        return getRemoteHistory(peer, maxRid, limit)
                .flatMap(messages -> continueRemoteHistory(limit, peer, messages));
    }

    /**
     * Stops on an empty page, on reaching rid 1 going backwards, or once this page alone holds
     * |limit| non-empty messages. Otherwise it emits the page and requests the rest. Example:
     * limit -20 with a page of 8 whose first rid is 140 leads to a request from 140 with limit
     * -12.
     */
    private Observable<List<Message>> continueRemoteHistory(int limit, Peer peer, List<Message> remoteMsgs) {
        if (remoteMsgs.isEmpty()) {
            TPLog.warn(MSG_LOADER_TAG, "[collectRemoteHistory] no more remote messages");
            return Observable.just(Collections.<Message>emptyList());
        }

        int maxRid = getBoundaryRid(remoteMsgs, limit);
        int remoteLength = countNonEmpty(remoteMsgs);
        boolean isUpperBoundary = (maxRid == 1 && limit > 0);
        if (isUpperBoundary) {
            return Observable.just(remoteMsgs);
        }
        // Only this page is counted, because the limit passed in was already reduced by the
        // earlier pages.
        if (remoteLength >= Math.abs(limit)) {
            return Observable.just(remoteMsgs);
        }

        int remoteLimit = adjustOffset(remoteLength, limit);
        return Observable.merge(Observable.just(remoteMsgs),
                collectRemoteHistory(peer, maxRid, remoteLimit));
    }

    /**
     * Shrinks the limit toward zero by len while keeping its sign: (4, 10) gives 6 and (4, -10)
     * gives -6, and len 0 returns the limit unchanged. Callers pass only len below |limit|, so the
     * sign never flips.
     */
    private int adjustOffset(int len, int limit) {
        if (len != 0) {
            if (limit >= 0) {
                limit -= len;
            } else {
                limit += len;
            }
        }
        return limit;
    }

    private Message lastOrNull(List<Message> messages) {
        return (messages == null || messages.isEmpty()) ? null : messages.get(messages.size() - 1);
    }

    private Message firstOrNull(List<Message> messages) {
        return (messages == null || messages.isEmpty()) ? null : messages.get(0);
    }

    /**
     * Picks the rid the next page should start from: the last element for a positive limit, the
     * first for a negative one. With rid-descending lists these are the oldest and the newest rid.
     * Every caller passes a non-empty list.
     */
    private int getBoundaryRid(List<Message> messages, int limit) {
        return messages.isEmpty() ? 0 : limit >= 0 ? lastOrNull(messages).getRid() : firstOrNull(messages).getRid();
    }

    /**
     * Builds the TLReadHistory request for the peer's organization; nothing is sent until
     * markAsReadUpTo subscribes.
     */
    private Observable<TPLVoidz> readHistory(Peer peer, int maxRid) {
        TPLog.warn(TAG, "[readHistory] %s, maxRid: %s", PeerUtils.getDisplayName(peer), maxRid);

        TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
        TLReadHistory readHistory = new TLReadHistory(inputPeer, maxRid);
        return session.send(SessionCall.ofOrganization(readHistory, peer.getOrganizationId()));
    }

    static void logRemoteHistoryCompleted(int maxRid, int limit, Peer peer,
                                          TLMessages tplMessages) {
        TPLog.warn(MSG_LOADER_TAG, "[getRemoteHistory] completed: %s, maxRid: %s, limit:%s, %s",
                tplMessages.getMessages().size(), maxRid, limit, peer);
    }

    /**
     * Uses the acknowledged form of the call, converts the TL response through DaoManager, and
     * sorts the list newest first, which getBoundaryRid's choice of first or last element relies
     * on.
     */
    private Observable<List<Message>> getRemoteHistory(Peer peer, int maxRid, int limit) {
        TPLog.warn(MSG_LOADER_TAG, "[getRemoteHistory] maxRid: %s, limit:%s, %s", maxRid, limit, peer);
        TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
        TLGetHistory getHistory = new TLGetHistory(inputPeer, maxRid, limit);
        return session.send(SessionCall.ofOrganizationWithAck(getHistory, peer.getOrganizationId()))
                .observeOn(scheduler)
                .doOnNext(
                        tplMessages -> logRemoteHistoryCompleted(maxRid, limit, peer, tplMessages))
                .map(tplMessages -> convertMessages(peer, tplMessages))
                .doOnNext(ChatServiceImpl::sortByRid);
    }

    private List<Message> convertMessages(Peer peer, TLMessages tplMessages) {
        return daoManager.get().convertMessages(peer.getOrganizationId(), tplMessages);
    }

    /**
     * Sorts in place, so the list from convertMessages must be modifiable.
     */
    private static void sortByRid(List<Message> messages) {
        Collections.sort(messages, ridDescending);
    }

    /**
     * Turns a null peer, or a null or empty DAO result, into an empty list, so callers only need
     * to test isEmpty().
     */
    private List<Message> getLocalHistory(Peer peer, int maxRid, int limit) {
        TPLog.debug(MSG_LOADER_TAG, "[getLocalHistory] maxRid: %s, limit:%s, %s", maxRid, limit, peer);
        List<Message> result;
        if (peer == null) {
            result = Collections.emptyList();
        } else {
            result = queryLocalMessages(peer, maxRid, limit);
            if (result == null || result.isEmpty()) {
                result = Collections.emptyList();
            }
        }
        return result;
    }

    /**
     * Null and isEmpty() messages stay in the lists but do not count toward the limit, so a page
     * full of them triggers another page.
     */
    private int countNonEmpty(List<Message> messages) {
        int result = 0;
        for (Message msg : messages) {
            if (msg != null && !msg.isEmpty()) result++;
        }
        return result;
    }

    private List<Message> queryLocalMessages(Peer peer, int maxRid, int limit) {
        List<Message> msgs;
        if (peer == null) {
            msgs = Collections.emptyList();
        } else {
            // maxRid 0 means: start from the newest messages
            if (maxRid == 0) {
                msgs = daoManager.get().getMessagesDao().getMessagesForPeer(peer, limit);
            } else {
                msgs = daoManager.get().getMessagesDao().getMessagesForPeerRange(peer, maxRid, limit);
            }

            // A ranged result that does not sit right next to maxRid is discarded, so a local page
            // is never used across a hole; the caller then loads remotely.
            if (maxRid != 0 && !isJoined(maxRid, msgs)) {
                TPLog.warn(MSG_LOADER_TAG, "[findMessages] local messages are not joined (size: %s)", msgs.size());
                msgs = Collections.emptyList();
            }
        }
        return msgs;
    }

    private boolean isJoined(int maxRid, List<Message> messages) {
        if (maxRid == 0) return true;
        if (messages == null || messages.isEmpty()) return false;

        int lastPos = messages.size() - 1;
        int firstMsgRid = messages.get(0).getRid();
        int lastMsgRid = messages.get(lastPos).getRid();
        int delta = Math.min(Math.abs(maxRid - firstMsgRid), Math.abs(maxRid - lastMsgRid));
        TPLog.warn(MSG_LOADER_TAG, "[isJoined] delta: %s, maxRid: %s, firstRid: %s, lastRid: %s",
                delta, maxRid, firstMsgRid, lastMsgRid);
        // Example: maxRid 50 with rids 49..40 gives delta 1 and is accepted, while 47..40 gives
        // delta 3 and is rejected. Going upwards, 60..51 also gives 1 through its last element.
        return (delta == 1);
    }

    @Override
    public Observable<Message> getMessage(Peer peer, int msgRid) {
        TPLog.debug(TAG, "[findMessage] rid: %s, peer: %s", msgRid, peer);
        // Errors are logged here and still passed on to the subscriber.
        return findMessageInternal(peer, msgRid)
                .doOnError(
                        throwable -> logFindMessageFailed(throwable))
                .subscribeOn(scheduler);
    }

    private static void logFindMessageFailed(Throwable throwable) {
        TPLog.error(TAG, "[findMessage] failed: %s", throwable);
    }

    @Override
    public Observable<ReplyInfo> getReplyInfo(Peer peer, int rid) {
        TPLog.debug(TAG, "[composeReplyInfo] rid: %s, peer: %s", rid, peer);
        // Reuses getMessage, so the lookup is deferred to the scheduler, then maps the stored
        // message to a ReplyInfo.
        return getMessage(peer, rid)
                .map(this::buildReplyInfo)
                .doOnError(
                        throwable -> logComposeReplyInfoFailed(throwable))
                .subscribeOn(scheduler);
    }

    private static void logComposeReplyInfoFailed(Throwable throwable) {
        TPLog.error(TAG, "[composeReplyInfo] failed: %s", throwable);
    }

    /**
     * The title is the sender's name and the summary the preview text. The cached media uri is
     * preferred over the local one, and a uri is attached only for photo and web page messages,
     * including their forwarded and reply variants.
     */
    private ReplyInfo buildReplyInfo(Message msg) {
        Peer senderPeer = daoManager.get()
                .getPeerByRid(msg.getOrganizationId(), msg.getFromRid());
        String title = PeerUtil.getPeerName(senderPeer);
        String summary = MessageUtil.getPreviewText(appContext, msg);
        String cachedMediaUri = msg.getMediaCachedUri();
        String localMediaUri = msg.getMediaLocalUri();
        String mediaUri = cachedMediaUri == null ? localMediaUri : cachedMediaUri;
        return new ReplyInfo(title, summary, (!hasPreviewMedia(msg)) ? null : mediaUri);
    }

    private boolean hasPreviewMedia(Message msg) {
        return msg.getType() == Message.Type.PHOTO ||
                msg.getType() == Message.Type.FWD_PHOTO ||
                msg.getType() == Message.Type.REPLY_PHOTO ||
                msg.getType() == Message.Type.WEB_PAGE ||
                msg.getType() == Message.Type.FWD_WEB_PAGE ||
                msg.getType() == Message.Type.REPLY_WEB_PAGE;
    }

    private Observable<Message> findMessageInternal(Peer peer, int msgRid) {
        if (LogConstants.INFO) {
            Log.i(TAG, "Frodo --> findMessageInternal");
        }
        // defer moves the DAO read to subscription time, so it runs on the scheduler set in
        // getMessage.
        return Observable.defer(() ->
                findLatestMessage(peer, msgRid)
        );
    }

    final Observable findLatestMessage(Peer peer, int msgRid) {
        return Observable.just(daoManager.get().getMessagesDao().getMessageAt(peer, msgRid));
    }


    private static final Comparator<Message> ridAscending = ChatServiceImpl::compareRidAscending;
    /**
     * The order getRemoteHistory sorts pages into, newest first.
     */
    private static final Comparator<Message> ridDescending = ChatServiceImpl::compareRidDescending;

    @Override
    public void markAsReadUpTo(Peer peer, int upToMsgRid) {
        if (isPeerNull(peer)) return;

        TPLog.warn(TAG, "[read] %s, maxRid: %s", PeerUtils.getDisplayName(peer), upToMsgRid);

        // A failed latest-message lookup falls back to upToMsgRid. A failed read request is logged
        // and then swallowed by onErrorResumeNext, so nothing surfaces to the caller.
        deferResolveReadRid(peer, upToMsgRid)
                .onErrorReturn(throwable -> upToMsgRid)
                .flatMap(msgRid -> readHistoryForRid(peer, msgRid))
                .doOnError(
                        throwable -> logMarkAsReadFailed(throwable))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe();
    }

    private Observable<TPLVoidz> readHistoryForRid(Peer peer, Integer msgRid) {
        return readHistory(peer, msgRid);
    }

    private static void logMarkAsReadFailed(Throwable throwable) {
        TPLog.error(TAG, "[read] failed: %s", throwable);
    }

    private Observable<Integer> deferResolveReadRid(Peer peer, int upToMsgRid) {
        // defer delays the DAO lookup in resolveReadRid until subscription, so it runs on the
        // scheduler.
        return Observable.defer(() -> resolveReadRid(peer, upToMsgRid));
    }

    /**
     * When upToMsgRid equals the newest stored rid, the request carries that newest rid.
     * Otherwise, or with nothing stored, upToMsgRid is sent unchanged.
     */
    final Observable resolveReadRid(Peer peer, int upToMsgRid) {
        Message msg = daoManager.get().getMessagesDao().getLatestMessage(peer);
        if ((msg != null) && (msg.getRid() == upToMsgRid)) {
            return Observable.just(msg.getRid());
        }

        return Observable.just(upToMsgRid);
    }

    @Override
    public Observable<None> clearHistory(Peer peer) {
        // The request is built inside defer, so construction happens on the scheduler, and any
        // failure is logged before reaching the subscriber.
        return Observable.defer(() -> clearHistoryRemote(peer))
                .subscribeOn(scheduler)
                .doOnError(
                        throwable -> logClearHistoryFailed((Throwable) throwable));
    }

    private Observable clearHistoryRemote(Peer peer) {
        TLInputPeer inputPeer;
        try {
            TPLog.debug(TAG, "[clearHistory] peer: %s", peer);

            inputPeer = PeerConverter.toInputPeer(peer);
            // Integer.MAX_VALUE as the bound covers every rid the conversation can have.
            int maxRid = Integer.MAX_VALUE;
            TLDeleteHistory deleteHistory = new TLDeleteHistory(inputPeer, maxRid);

            // Local history is cleared only after the server replies, so a failed request leaves
            // the local store as it was.
            return session.send(SessionCall.ofOrganization(deleteHistory, peer.getOrganizationId()))
                    .observeOn(scheduler)
                    .doOnNext(tplVoidz -> onHistoryCleared(peer, tplVoidz))
                    .map(ChatServiceImpl::voidToNone);
        } catch (Throwable ex) {
            Observable<None> error = Observable.error(ex);
            return error;
        }
    }

    private void onHistoryCleared(Peer peer, TPLVoidz tplVoidz) {
        daoManager.get().clearHistory(peer);
    }

    private static None voidToNone(TPLVoidz v) {
        return None.EMPTY;
    }

    private static void logClearHistoryFailed(Throwable throwable) {
        TPLog.error(TAG, "[clearHistory] failed: %s", throwable);
    }

    @Override
    public Observable<None> deleteMessage(Peer peer, int maxRid) {
        // Sends TLDeleteConversation bounded by maxRid and, on success, removes the whole peer
        // from local storage.
        return Observable.defer(() -> deleteConversationRemote(maxRid, peer))
                .subscribeOn(scheduler)
                .doOnError(
                        throwable -> logDeleteConversationFailed((Throwable) throwable));
    }

    private Observable deleteConversationRemote(int maxRid, Peer peer) {
        TLInputPeer inputPeer;
        try {
            TPLog.debug(TAG, "[deleteConversation] maxRid: %s, %s", maxRid, peer);

            inputPeer = PeerConverter.toInputPeer(peer);
            TLDeleteConversation deleteConversation = new TLDeleteConversation(inputPeer, maxRid, false);
            return session.send(SessionCall.ofOrganization(deleteConversation, peer.getOrganizationId()))
                    .observeOn(scheduler)
                    .doOnNext(tplVoidz -> onConversationDeleted(peer, tplVoidz))
                    .map(ChatServiceImpl::voidToNoneAfterDelete);
        } catch (Throwable ex) {
            return Observable.error(ex);
        }
    }

    private void onConversationDeleted(Peer peer, TPLVoidz tplVoidz) {
        daoManager.get().deletePeer(peer);
    }

    private static None voidToNoneAfterDelete(TPLVoidz v) {
        return None.EMPTY;
    }

    private static void logDeleteConversationFailed(Throwable throwable) {
        TPLog.error(TAG, "[deleteConversation] failed: %s", throwable);
    }

    @Override
    public Observable<None> leaveChannel(Channel channel) {
        TPLog.debug(TAG, "[deleteChannel] peer: %s", channel);
        return Observable.defer(() -> deleteChannelRemote(channel))
                .subscribeOn(scheduler)
                .doOnError(
                        throwable -> logDeleteChannelFailed((Throwable) throwable));
    }

    private Observable deleteChannelRemote(Channel channel) {
        TLInputPeerChannel inputPeer;
        try {
            // The cast happens before the role check, so a peer that the converter does not turn
            // into a TLInputPeerChannel ends in the catch as an error.
            inputPeer = (TLInputPeerChannel) PeerConverter.toInputPeer(channel);
            // Only a creator may delete the channel; any other role gets an IllegalAccessException
            // error and no request is sent.
            if (channel.getRole() != Role.CREATOR) {
                return Observable.error(new IllegalAccessException("deleteChannel: calling peer is not creator"));
            }

            TLDeleteChannel tlDeleteChannel = new TLDeleteChannel(inputPeer);
            return session.send(SessionCall.ofOrganization(tlDeleteChannel, channel.getOrganizationId()))
                    .observeOn(scheduler)
                    .doOnNext(tplVoidz -> onChannelDeleted(channel, tplVoidz))
                    .map(ChatServiceImpl::voidToNoneChannel);
        } catch (Throwable ex) {
            Observable<None> error = Observable.error(ex);
            return error;
        }
    }

    private void onChannelDeleted(Channel channel, TPLVoidz tplVoidz) {
        daoManager.get().deletePeer(channel);
    }

    private static None voidToNoneChannel(TPLVoidz v) {
        return None.EMPTY;
    }

    private static void logDeleteChannelFailed(Throwable throwable) {
        TPLog.error(TAG, "[deleteChannel] failed: %s", throwable);
    }

    @Override
    public Observable<None> leaveBroadcast(Broadcast broadcast) {
        // Purely local, with no server request; errors are logged before reaching the subscriber.
        return Observable.defer(() -> deleteBroadcastLocal(broadcast))
                .doOnError(
                        throwable -> logDeleteBroadcastFailed((Throwable) throwable))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Observable deleteBroadcastLocal(Broadcast broadcast) {
        // Removes both the peer entry and the broadcast row, then posts ConversationDeletedEvent
        // on RxBus for subscribers of that event.
        daoManager.get().deletePeer(broadcast);
        daoManager.get().getBroadcastsDao().deleteBroadcast(broadcast.getOrganizationId(), broadcast.getId());

        RxBus.getInstance().post(new ConversationDeletedEvent(broadcast.getOrganizationId(),
                PeerUtil.toPeerRid(broadcast)));

        return Observable.just(None.EMPTY);
    }

    private static void logDeleteBroadcastFailed(Throwable throwable) {
        TPLog.error(TAG, "[deleteBroadcast] failed: %s", throwable);
    }

    @Override
    public Observable<WebPage> getWebPage(String url, int organizationId) {
        // The web page request is scoped by the given organization id, and its reply is mapped to
        // the local WebPage types on the scheduler.
        return session.send(SessionCall.ofOrganization(new TLGetWebPageByUrl(url), organizationId))
                .observeOn(scheduler)
                .map(page -> convertWebPage((TLWebPage) page))
                .cast(WebPage.class)
                .doOnError(throwable -> logRequestWebPageFailed(throwable))
                .subscribeOn(scheduler);
    }

    /**
     * Maps the TL shapes to local ones. A full page keeps its title, description and url, plus
     * image and thumbnail uris only when its image is a TLPhotoImpl; a pending page keeps its url;
     * any other type becomes an empty page carrying just the id.
     */
    private TPWebPage convertWebPage(TLWebPage page) {
        final TPWebPage webPage;
        if (page instanceof TLWebPageImpl) {
            Uri imgUri = null, thumbUri = null;
            if (((TLWebPageImpl) page).getImage() instanceof TLPhotoImpl) {
                TLPhotoImpl photo = (TLPhotoImpl) ((TLWebPageImpl) page).getImage();
                imgUri = MediaHelper.resolvePhotoUri(photo);
                thumbUri = MediaHelper.resolveThumbUri(appContext, photo);
            }
            webPage = new TPWebPageImpl(page.getId(),
                    ((TLWebPageImpl) page).getTitle(),
                    ((TLWebPageImpl) page).getDescription(),
                    ((TLWebPageImpl) page).getUrl(), imgUri, thumbUri);
        } else if (page instanceof TLWebPagePending) {
            webPage = new TPWebPagePending(page.getId(), ((TLWebPagePending) page).getUrl());
        } else {
            webPage = new TPWebPageEmpty(page.getId());
        }
        return webPage;
    }

    private static void logRequestWebPageFailed(Throwable throwable) {
        TPLog.error(TAG, "[requestWebPage] failed: %s", throwable);
    }

    private Observable<FwdInfo> createForwardInfo(final long[] messageIds) {
        // Observable.create runs buildForwardInfo once per subscription.
        return Observable.create((Subscriber<? super FwdInfo> subscriber) -> buildForwardInfo(messageIds, subscriber));
    }

    private void buildForwardInfo(long[] messageIds, Subscriber<? super FwdInfo> subscriber) {
        try {
            // Records sender rids that are already named, so each sender appears once in the title
            // however many of its messages are forwarded.
            SparseBooleanArray processed = new SparseBooleanArray();
            List<String> senders = new ArrayList<>();
            String summary = null;
            int length = messageIds.length;
            for (int i = 0; i < length; i++) {
                long mid = messageIds[i];

                Message msg = daoManager.get().getMessagesDao().findMessage(mid);

                // Only the first message's preview is kept; it becomes the summary only when
                // exactly one message is forwarded.
                if (summary == null) {
                    summary = MessageUtil.getPreviewText(appContext, msg);
                }

                PeerRid senderRid = msg.getFromRid();
                Peer senderPeer = daoManager.get().getPeerByRid(msg.getOrganizationId(), senderRid);
                // Users are named by first name and channels by title, where a SignedChannel uses
                // its inner channel. Senders of any other type add no name.
                if (senderPeer instanceof User) {
                    User sender = (User) senderPeer;
                    if (sender.getRid() != null && !processed.get(sender.getRid())) {
                        senders.add(sender.getFirstName());
                        processed.put(sender.getRid(), true);
                    }
                } else if (senderPeer instanceof SignedChannel) {
                    SignedChannel senderChannel = (SignedChannel) senderPeer;
                    Channel channel = senderChannel.getChannel();
                    if (channel != null && channel.getRid() != null && !processed.get(channel.getRid())) {
                        senders.add(channel.getTitle());
                        processed.put(channel.getRid(), true);
                    }
                } else if (senderPeer instanceof Channel) {
                    Channel channel = (Channel) senderPeer;
                    if (channel.getRid() != null && !processed.get(channel.getRid())) {
                        senders.add(channel.getTitle());
                        processed.put(channel.getRid(), true);
                    }
                }
            }

            String title = null;
            // Example: senders A, B, C and D give fwd_title_one_and_others with A and 3. With no
            // named senders the title stays null.
            if (senders.size() == 1) {
                title = senders.get(0);
            } else if (senders.size() == 2) {
                title = appContext.getResources().getString(R.string.fwd_title_two, senders.get(0), senders.get(1));
            } else if (senders.size() > 2) {
                title = appContext.getResources().getString(R.string.fwd_title_one_and_others, senders.get(0), senders.size() - 1);
            }

            // Several messages get a plural count summary, such as 4 for four ids; an empty id
            // array gives a null summary.
            if (messageIds.length == 1) {
                // summary is set
            } else if (messageIds.length > 1) {
                summary = appContext.getResources().getQuantityString(R.plurals.fwd_summary_count, messageIds.length, messageIds.length);
            } else {
                summary = null;
            }

            FwdInfo info = new FwdInfo(title, summary, messageIds);

            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(info);
                subscriber.onCompleted();
            }
        } catch (Throwable e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }
}
