/*
 * Loads media messages and photo message rids for a peer by combining a local message store with
 * paged server requests. getMessages emits the stored page first when it is non-empty, then
 * requests the page from the server, passes the reply through DaoManager.convertMessages and reads
 * the same page back locally; each list is mapped through Messages.createUnique. The photo-browser
 * path reads the ordered local rids and checks their span against a count query to find gaps. It
 * then requests remote photo pages of 100, each later page starting from the smallest rid of the
 * previous full page, and emits only rids not already held locally. DAO work is moved onto the
 * injected scheduler through subscribeOn, and observeOn returns each server reply to it.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.common.NumberUtils;
import com.cyroro.im.common.collections.IntArray;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaType;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaTypeAudio;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaTypeDocument;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaTypePhoto;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaTypeVideo;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetMedia;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.Order;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mintern.primitive.Primitive;

import rx.Observable;
import rx.Scheduler;

public class MediaInteractorImpl implements MediaInteractor {
    private static final String TAG = "MediaInteractor";

    private final OrganizationSession organizationSession;
    /**
     * DaoManager is resolved only on the first get(), and every get() happens inside a deferred or
     * mapped step, so building this interactor does not create the DAO layer.
     */
    private final Lazy<DaoManager> daoManagerLazy;
    /**
     * Used both for subscribeOn on each load and for observeOn after each server reply, so DAO
     * calls run on this scheduler.
     */
    private final Scheduler scheduler;

    public MediaInteractorImpl(OrganizationSession organizationSession,
                               Lazy<DaoManager> daoManagerLazy,
                               Scheduler scheduler) {
        this.organizationSession = organizationSession;
        this.daoManagerLazy = daoManagerLazy;
        this.scheduler = scheduler;
    }

    /**
     * Maps mediaType to the stored message-type codes passed to findMediaMessages. Only 1, 3, 4
     * and 8 have cases; any other value, such as 2, returns null. 3 yields the codes for 1 plus 6
     * and 53.
     */
    private Integer[] getMediaMessageTypes(int mediaType) {
        switch (mediaType) {
            case 1:
                return new Integer[]{5, 51};
            case 3:
                return new Integer[]{5, 51, 6, 53};
            case 4:
                return new Integer[]{9, 54};
            case 8:
                return new Integer[]{7, 52};
            default:
                return null;
        }
    }

    //region Messages

    @Override
    public Observable<Messages> getMessages(Peer peer, int mediaType, int maxId, int limit) {
        TPLog.debug(TAG, "[loadMedia] peer: %s, mediaType: %s, maxId: %s, limit: %s",
                peer, mediaType, maxId, limit);

        // concat subscribes to the remote load only after the local one completes, so a caller
        // sees the stored page before the server-backed page; because the local step drops empty
        // lists, an empty store yields only the remote page. An error from either step is logged
        // and still reaches the subscriber.
        return Observable
                .concat(
                        loadLocalMedia(peer, mediaType, maxId, limit),
                        loadRemoteMedia(peer, mediaType, maxId, limit)
                )
                .map(Messages::createUnique)
                .doOnError(MediaInteractorImpl::logLoadMediaError);
    }

    private static void logLoadMediaError(Throwable error) {
        TPLog.error(TAG, "[loadMedia] failed: %s", error);
    }

    //region Local

    private Observable<List<Message>> loadLocalMedia(Peer peer, int mediaType, int maxId,
                                                     int limit) {
        // @formatter:off
        return Observable.defer(() -> queryLocalMedia(mediaType, peer, maxId, limit))
                .filter(MediaInteractorImpl::hasElements)
                .subscribeOn(scheduler)
        ;
        // @formatter:on
    }

    /**
     * Runs when defer subscribes, so on the scheduler, and uses maxId unchanged, whereas the
     * remote path clamps negatives to 0.
     */
    private Observable<List<Message>> queryLocalMedia(int mediaType, Peer peer, int maxId, int limit) {
        Integer[] messageTypes = getMediaMessageTypes(mediaType);
        DaoManager daoManager = daoManagerLazy.get();
        return Observable.just(daoManager.getMessagesDao().findMediaMessages(peer, messageTypes, maxId, limit));
    }

    /**
     * Filter predicate for loadLocalMedia; a null list would throw rather than be dropped.
     */
    static Boolean hasElements(List list) {
        return list.size() > 0;
    }

    //endregion

    //region Remote

    private Observable<List<Message>> loadRemoteMedia(Peer peer, int mediaType, int maxId,
                                                      int limit) {
        // @formatter:off
        return Observable.defer(() -> fetchRemoteMediaPage(maxId, mediaType, peer, limit))
                .subscribeOn(scheduler);
        // @formatter:on
    }

    /**
     * A negative maxId is clamped to 0, e.g. -1 becomes 0, and that value serves both the request
     * and the follow-up local query. The same mediaType is read both as bit flags by
     * buildInputMediaTypes and as a case key by getMediaMessageTypes.
     */
    private Observable fetchRemoteMediaPage(int requestMaxId, int mediaType, Peer peer, int limit) {
        int maxId = requestMaxId < 0 ? 0 : requestMaxId;
        List<TLInputMediaType> inputMediaTypes = buildInputMediaTypes(mediaType);

        DaoManager daoManager = daoManagerLazy.get();

        // @formatter:off
        return requestRemoteMedia(peer, maxId, limit, inputMediaTypes)
                .observeOn(scheduler)
                .map(response -> toMessageList(daoManager, peer, response))
                .map(savedMessages -> queryLocalMediaAfterFetch(
                        daoManager, peer, mediaType, maxId, limit, savedMessages));
        // @formatter:on
    }

    private static List toMessageList(DaoManager daoManager, Peer peer, TLMessages response) {
        return daoManager.convertMessages(peer.getOrganizationId(), response);
    }

    /**
     * The converted list is ignored; the returned page is the local query with the clamped maxId
     * and the same limit, so it reflects the store after conversion.
     */
    private List queryLocalMediaAfterFetch(DaoManager daoManager, Peer peer, int mediaType,
                                           int maxId, int limit, List ignore) {
        return daoManager.getMessagesDao().findMediaMessages(peer, getMediaMessageTypes(mediaType), maxId, limit);
    }

    /**
     * Reads mediaTypes as a bit set: 1 photo, 2 video, 4 document, 8 audio. For example 3 gives
     * [Photo, Video] and 12 gives [Document, Audio]; 0 gives an empty list, which is still sent in
     * the request.
     */
    private static List<TLInputMediaType> buildInputMediaTypes(int mediaTypes) {
        List<TLInputMediaType> inputMediaTypes = new ArrayList<>();
        if ((mediaTypes & 1) != 0) {
            inputMediaTypes.add(new TLInputMediaTypePhoto());
        }
        if ((mediaTypes & 2) != 0) {
            inputMediaTypes.add(new TLInputMediaTypeVideo());
        }
        if ((mediaTypes & 4) != 0) {
            inputMediaTypes.add(new TLInputMediaTypeDocument());
        }
        if ((mediaTypes & 8) != 0) {
            inputMediaTypes.add(new TLInputMediaTypeAudio());
        }
        return inputMediaTypes;
    }

    //endregion

    //endregion

    @Override
    public Observable<int[]> getMediaIds(Peer peer) {
        // getMediaIds and getMediaIdsByType differ only in the Order handed to loadPhotoMsgRids:
        // DESC here, ASC below.
        return loadPhotoMsgRids(peer, Order.DESC);
    }

    @Override
    public Observable<int[]> getMediaIdsByType(Peer peer) {
        return loadPhotoMsgRids(peer, Order.ASC);
    }

    @Override
    public Observable<Message> getMessage(Peer peer, int rid) {
        // Reads one stored message by rid on the scheduler; no server request is made.
        return Observable.defer(() -> queryLocalPhotoMessage(peer, rid)).subscribeOn(scheduler);
    }

    private Observable queryLocalPhotoMessage(Peer peer, int rid) {
        DaoManager daoManager = daoManagerLazy.get();
        return Observable.just(daoManager.getMessagesDao().getMessageAt(peer, rid));
    }

    //region photoBrowser

    private Observable<int[]> loadPhotoMsgRids(Peer peer, Order order) {
        TPLog.debug(TAG, "[loadPhotoMsgRids] order: %s, peer: %s", order, peer);
        // flatMap waits for the local rids and builds the local-plus-remote stream from them, so
        // the remote step knows which rids are already stored.
        return loadLocalPhotoMsgRids(peer, order).flatMap(localRids -> resolvePhotoMsgRids(order, peer, (int[]) localRids));
    }

    /**
     * Picks one of three outcomes: no local rids starts a remote walk from 0 and emits only its
     * results; a smallest local rid of 1 emits just the local array; otherwise the local array is
     * emitted first and the remote walk follows.
     */
    private Observable resolvePhotoMsgRids(Order order, Peer peer, int[] localRids) {
        Observable<int[]> rids;
        if (localRids.length == 0) {
            TPLog.verbose(TAG, "[loadPhotoMsgRids] no local rids; order: %s", order);
            rids = loadRemotePhotoMsgRids(peer, 0, localRids);
        } else {
            // If getOrderedIds returns rids sorted by order, both branches give minRid the largest
            // rid and maxRid the smallest: DESC [9, 5, 3] and ASC [3, 5, 9] each give minRid 9 and
            // maxRid 3.
            int minRid = order == Order.DESC ? localRids[0] : localRids[localRids.length - 1];
            int maxRid = order == Order.ASC ? localRids[0] : localRids[localRids.length - 1];
            // Rid 1 is the first message, so nothing older remains remotely
            if (maxRid == 1) {
                TPLog.verbose(TAG, "[loadPhotoMsgRids] only local[%s] rids; order: %s",
                        localRids.length, order);
                rids = Observable.just(localRids);
            } else {
                // With minRid 9 and maxRid 3 the span is 7; a count of 7 stored messages between
                // them means no holes, while a count of 5 means two rids are absent locally.
                DaoManager daoManager = daoManagerLazy.get();
                // The local range is complete when the stored count equals the span of rids
                boolean hasHoles = Math.abs(minRid - maxRid) + 1 != daoManager
                        .getMessagesDao().countMessages(peer, minRid, maxRid);
                TPLog.verbose(TAG, "[loadPhotoMsgRids] local[%s] + remote; hasHoles: %s",
                        localRids.length, hasHoles);

                if (!hasHoles) {
                    daoManager.getPhotoBrowserDao().hasPhoto(peer, maxRid);
                }

                // Without holes the remote walk defaults to maxRid, the smallest local rid (3
                // above); with holes it defaults to minRid, the largest (9), so the gapped range
                // is requested again. fetchNewRemotePhotoMsgRids overrides this default unless
                // getPhotoCount returns -1.
                int from = !hasHoles ? maxRid : minRid;
                rids = Observable.concat(
                        Observable.just(localRids),
                        loadRemotePhotoMsgRids(peer, from, localRids)
                );
            }
        }
        return rids;
    }

    /**
     * defer plus subscribeOn delay the DAO reads until concat subscribes, which happens only after
     * the local array has been emitted.
     */
    private Observable<int[]> loadRemotePhotoMsgRids(Peer peer, int defaultMinRid,
                                                     int[] localRids) {
        // @formatter:off
        return Observable.defer(() -> fetchNewRemotePhotoMsgRids(peer, defaultMinRid, localRids))
                .subscribeOn(scheduler);
        // @formatter:on
    }

    private Observable fetchNewRemotePhotoMsgRids(Peer peer, int defaultMinRid, int[] localRids) {
        DaoManager daoManager = daoManagerLazy.get();
        // -1 from getPhotoCount falls back to defaultMinRid; for example -1 with a default of 3
        // starts the request at 3, while any other value is used as the start itself.
        int minRid = daoManager.getPhotoBrowserDao().getPhotoCount(peer);
        TPLog.error(TAG, "[getNewRemotePhotoMsgRids] minRid: %s, defaultMinRid: %s", minRid, defaultMinRid);

        // @formatter:off
        return loadRemotePhotoRids(peer, minRid != -1 ? minRid : defaultMinRid)
                .doOnNext(remoteRids -> updateMinRid(daoManager, peer, remoteRids))
                .map(remoteRids -> findMissingRids(localRids, remoteRids))
                .doOnNext(MediaInteractorImpl::logRemoteRids);
        // @formatter:on
    }

    private static void updateMinRid(DaoManager daoManager, Peer peer, int[] remoteRids) {
        // Pages arrive sorted descending and never empty, because an empty reply ends the walk
        // with Observable.empty(), so the last index exists and holds the page's smallest rid.
        int newMinRid = remoteRids[remoteRids.length - 1];
        TPLog.verbose(TAG, "[getNewRemotePhotoMsgRids] newMinRid: %s, len: %s", newMinRid,
                remoteRids.length);
        daoManager.getPhotoBrowserDao().hasPhoto(peer, newMinRid);
    }

    private static int[] findMissingRids(int[] localRids, int[] remoteRids) {
        // localRids is cloned because the same array is also emitted unchanged to subscribers; the
        // ascending sort meets binarySearch's precondition. Local [9, 5, 3] and remote [10, 9, 8]
        // give [10, 8].
        int[] sortedLocalRids = localRids.clone();
        Arrays.sort(sortedLocalRids);
        return differenceRids(remoteRids, sortedLocalRids);
    }

    private static void logRemoteRids(int[] remoteRids) {
        TPLog.verbose(TAG, "[getNewRemotePhotoMsgRids] remote[%s]: %s", remoteRids.length,
                remoteRids);
    }

    private Observable<int[]> loadRemotePhotoRids(Peer peer, int maxRid) {
        // defer keeps the recursion in extractRemotePhotoMsgRids from building the next request
        // until concat subscribes to it, after the current page has been emitted.
        return Observable.defer(() -> fetchRemotePhotoMsgRids(maxRid, peer));
    }

    /**
     * Requests a page of photo messages with limit 100 at maxRid and converts them through the DAO
     * before their rids are extracted. Any failure, including one in a later page, is logged with
     * that page's maxRid and the stream completes instead of erroring, so pages already emitted
     * are kept.
     */
    private Observable fetchRemotePhotoMsgRids(int maxRid, Peer peer) {
        TPLog.debug(TAG, "[getRemotePhotoMsgRids] maxRid: %s, peer: %s", maxRid, peer);

        int organizationId = peer.getOrganizationId();
        DaoManager daoManager = daoManagerLazy.get();

        // @formatter:off
        return fetchMediaOfTypes(peer, maxRid, 100, new TLInputMediaTypePhoto())
                .observeOn(scheduler)
                .doOnNext(messages -> saveRemoteMessages(daoManager, organizationId, messages))
                .flatMap(messages -> extractRemotePhotoMsgRids(100, peer, messages))
                .doOnError(error -> logRemotePhotoError(maxRid, (Throwable) error))
                .onErrorResumeNext(Observable.empty());
        // @formatter:on
    }

    private static void saveRemoteMessages(DaoManager daoManager, int organizationId, TLMessages messages) {
        daoManager.convertMessages(organizationId, messages);
    }

    private Observable extractRemotePhotoMsgRids(int limit, Peer peer,
                                                 TLMessages messages) {
        int[] remoteRids = extractSortedRids(messages.getMessages());
        TPLog.verbose(TAG, "[getRemotePhotoMsgRids] remoteRids: %s", remoteRids);

        Observable<int[]> rids;
        // An empty page ends the walk; a short page, e.g. 40 rids with limit 100, is the last one;
        // a full page is emitted and followed by a request from its smallest rid, so 100 rids
        // ending at 401 continue from 401.
        if (remoteRids.length == 0) {
            TPLog.verbose(TAG, "[getRemotePhotoMsgRids] no more rids");
            rids = Observable.empty();
        } else if (remoteRids.length < limit) {
            TPLog.verbose(TAG, "[getRemotePhotoMsgRids] remoteRids len less than limit; no more "
                    + "rids");
            rids = Observable.just(remoteRids);
        } else {
            int maxRid = remoteRids[remoteRids.length - 1];
            TPLog.verbose(TAG, "[getRemotePhotoMsgRids] load more from %s", maxRid);
            rids = Observable.concat(
                    Observable.just(remoteRids),
                    loadRemotePhotoRids(peer, maxRid)
            );
        }
        return rids;
    }

    private static void logRemotePhotoError(int maxRid, Throwable error) {
        TPLog.error(TAG, "[getRemotePhotoMsgRids] failed[%s]: %s", maxRid, error);
    }

    private Observable<int[]> loadLocalPhotoMsgRids(Peer peer, Order order) {
        // @formatter:off
        return Observable.defer(() -> queryLocalPhotoMsgRids(order, peer))
                .subscribeOn(scheduler)
        ;
        // @formatter:on
    }

    private Observable queryLocalPhotoMsgRids(Order order, Peer peer) {
        TPLog.debug(TAG, "[getLocalPhotoMsgRids] order: %s, peer: %s", order, peer);

        // A null peer yields an empty array without touching the DAO, which sends
        // resolvePhotoMsgRids into its no-local-rids branch.
        if (peer == null) {
            return Observable.just(new int[0]);
        }

        DaoManager daoManager = daoManagerLazy.get();
        int[] rids = daoManager.getMessagesDao().getOrderedIds(peer, order);
        TPLog.verbose(TAG, "[getLocalPhotoMsgRids] msgRids: %s", rids);
        return Observable.just(rids);
    }

    //endregion

    //region Helper

    private Observable<TLMessages> fetchMediaOfTypes(Peer peer, int maxId,
                                                     int limit, TLInputMediaType... inputMediaTypes) {
        return requestRemoteMedia(peer, maxId, limit, Arrays.asList(inputMediaTypes));
    }

    private Observable<TLMessages> requestRemoteMedia(Peer peer, int maxId, int limit,
                                                      List<TLInputMediaType> inputMediaTypes) {
        // Both paths send through here: the request carries the converted peer, the media types,
        // maxId and limit, and goes out via SessionCall.ofOrganizationWithAck for the peer's
        // organization id.
        int organizationId = peer.getOrganizationId();
        TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
        TLGetMedia getMedia = new TLGetMedia(inputPeer, inputMediaTypes, maxId, limit);
        return organizationSession.send(
                SessionCall.ofOrganizationWithAck(getMedia, organizationId));
    }

    /**
     * The values taken are each message's getId(), sorted in descending order. For example, 3,
     * 9, 5 becomes 9, 5, 3. An empty list returns the empty array without sorting.
     */
    private static int[] extractSortedRids(List<TLMessage> messages) {
        int[] rids = new int[messages.size()];
        if (rids.length == 0) {
            return rids;
        }

        for (int i = 0; i < rids.length; i++) {
            rids[i] = messages.get(i).getId();
        }

        // Descending order puts the smallest rid last, which both updateMinRid and the paging step
        // in extractRemotePhotoMsgRids read.
        Primitive.sort(rids, NumberUtils::compareIntsDescending);

        return rids;
    }

    /**
     * Keeps, in first's order, each element that binarySearch cannot find in second; second must
     * be sorted ascending or lookups can miss. Duplicates in first are each kept when absent, and
     * the buffer is sized for the case where nothing matches.
     */
    private static int[] differenceRids(int[] first, int[] second) {
        IntArray intArray = new IntArray(first.length);

        for (int rid : first) {
            int index = Arrays.binarySearch(second, rid);
            if (index < 0) {
                intArray.add(rid);
            }
        }
        intArray.trimToSize();
        return intArray.toArray();
    }

    //endregion
}
