/*
 * Loads and edits chat, channel and broadcast profiles by combining the local database (reached
 * through the lazily resolved DaoManager) with acknowledged requests sent through the
 * OrganizationSession. Load paths read the group from the database first, then fill in members
 * either from cached rows or from a full-conversation request whose reply is saved before the
 * result is rebuilt from the database. Edit paths build a request, send it, and map the empty
 * reply to None.EMPTY; most of them log failures and then complete without an item. Photo changes
 * run as fire-and-forget subscriptions kept in one shared field and report their outcome through
 * events posted on RxBus. Broadcast membership is handled only in the local database.
 */
package com.cyroro.im.sdk.service;

import android.content.Context;
import android.net.Uri;

import com.cyroro.im.api.rpc.RandomHelper;
import com.cyroro.im.api.rpc.exception.RpcException;
import com.cyroro.im.db.TPChannel;
import com.cyroro.im.db.TPChat;
import com.cyroro.im.db.TPChatMember;
import com.cyroro.im.java.tl.api.models.TLInputFile;
import com.cyroro.im.java.tl.api.models.TLInputGeoPointEmpty;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPhotoCropAuto;
import com.cyroro.im.java.tl.api.models.TLInputPhotoEmpty;
import com.cyroro.im.java.tl.api.models.TLInputPhotoUploaded;
import com.cyroro.im.java.tl.api.models.TLInputRole;
import com.cyroro.im.java.tl.api.models.TLInputRoleAdmin;
import com.cyroro.im.java.tl.api.models.TLInputRoleCreator;
import com.cyroro.im.java.tl.api.models.TLInputRoleRegular;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.TLMessageAction;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFull;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChannel;
import com.cyroro.im.java.tl.api.models.conversation.TLConversationFullChat;
import com.cyroro.im.java.tl.api.models.conversation.TLEditChannelInfoResponse;
import com.cyroro.im.java.tl.api.requests.conversation.TLAddConversationUsers;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteConversationUsers;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChannelInfo;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChannelSignatures;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChatDemocracy;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationPhoto;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationTitle;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetFullConversation;
import com.cyroro.im.java.tl.api.requests.conversation.TLUpdateConversationStaff;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.BroadcastChangedEvent;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.file.model.FileState;
import com.cyroro.im.sdk.file.model.FileStateCancelled;
import com.cyroro.im.sdk.file.model.FileStateCompleted;
import com.cyroro.im.sdk.file.model.FileStateFailed;
import com.cyroro.im.sdk.file.model.FileStateFinished;
import com.cyroro.im.sdk.file.model.FileStateInProgress;
import com.cyroro.im.sdk.file.model.FileType;
import com.cyroro.im.sdk.file.model.Task;
import com.cyroro.im.sdk.file.model.TaskUpload;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.exception.UploadException;
import com.cyroro.im.sdk.file.uploader.exception.CancelException;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.model.Member;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.model.factory.ChannelFactory;
import com.cyroro.im.sdk.model.factory.ChatFactory;
import com.cyroro.im.sdk.model.factory.MemberFactory;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.util.PhotoUtils;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.sdk.util.UriUtil;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Service to view and edit chat, channel and broadcast profiles
 */
public class ProfileServiceImpl implements ProfileService {
    private static final String TAG = "ProfileService";
    /**
     * Runs profile photo uploads and publishes the FileState stream that uploadProfilePhoto
     * filters for its own task; updateLastRead also cancels uploads through it.
     */
    private final UploadManager uploadManager;
    /**
     * Every returned or internal stream subscribes and/or observes on this scheduler, so DAO work
     * and result callbacks run there rather than on the caller's thread.
     */
    private final Scheduler scheduler;
    /**
     * Used for photo rotation and scaling, for deleting the temporary photo file and for reading
     * the photo's display name.
     */
    @Deprecated
    private final Context context;
    private final BroadcastInteractor broadcastInteractor;

    /**
     * Resolved with get() inside deferred or callback code, so the DaoManager is only created when
     * a stream actually runs, not when this service is built.
     */
    private final Lazy<DaoManager> daoManagerLazy;
    /**
     * Sends every server request as an organization-scoped call with acknowledgement; the
     * organization id passed with each call comes from the peer being edited.
     */
    private final OrganizationSession organizationSession;

    /**
     * This single field is shared by setGroupAvatar, deleteGroup and updateLastRead. Each of them
     * acts on whichever photo operation was stored last.
     */
    private Subscription photoSubscription;

    /**
     * Only stores the collaborators; no work or subscription starts here.
     */
    public ProfileServiceImpl(@Deprecated final Context context, UploadManager uploadManager, Lazy<DaoManager> daoManagerLazy, OrganizationSession organizationSession, BroadcastInteractor broadcastInteractor, Scheduler scheduler) {
        this.context = context;
        this.uploadManager = uploadManager;
        this.daoManagerLazy = daoManagerLazy;
        this.organizationSession = organizationSession;
        this.broadcastInteractor = broadcastInteractor;
        this.scheduler = scheduler;
    }

    /**
     * A null chatRid is auto-unboxed into the int parameter of loadChatResultByRid, so it throws a
     * NullPointerException at call time instead of producing an error in the stream.
     */
    @Override
    public Observable<GetGroupResult<Chat>> loadChatInfo(final int organizationId, final Integer chatRid) {
        // Errors are logged but still reach the subscriber, for example the RpcException raised
        // when the chat is not in the database.
        return loadChatResultByRid(organizationId, chatRid)
                .doOnError(logFindChatError(organizationId, chatRid))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Action1<Throwable> logFindChatError(final int organizationId, final Integer chatRid) {
        return e -> logFindChatError(organizationId, chatRid, e);
    }

    /**
     * Shared log format for chat lookup failures; the lambda returned above forwards each error
     * here with the ids captured at call time.
     */
    static void logFindChatError(int organizationId, Integer chatRid, Throwable e) {
        TPLog.fail(TAG, "[findChat] organizationId: %s, chatRid: %s, failed: %s", organizationId, chatRid, e);
    }

    /**
     * Same shape as loadChatInfo; if the server's full-conversation reply is not channel data, the
     * stream completes without emitting a result rather than failing.
     */
    @Override
    public Observable<GetChannelResult> loadChannelInfo(final int organizationId, final Integer channelRid) {
        return loadChannelResultByRid(organizationId, channelRid)
                .doOnError(logFindChannelError(organizationId, channelRid))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Action1<Throwable> logFindChannelError(final int organizationId, final Integer channelRid) {
        return e -> logFindChannelError(organizationId, channelRid, e);
    }

    static void logFindChannelError(int organizationId, Integer channelRid, Throwable e) {
        TPLog.fail(TAG, "[findChannel] organizationId: %s, channelRid: %s, failed: %s", organizationId, channelRid, e);
    }

    /**
     * Broadcast info comes entirely from the local database; no server request is sent on this
     * path.
     */
    @Override
    public Observable<GetGroupResult<Broadcast>> loadBroadcastInfo(final int organizationId, final Integer broadcastRid) {
        return loadBroadcastResultByRid(organizationId, broadcastRid)
                .doOnError(logFindBroadcastError(organizationId, broadcastRid))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private Action1<Throwable> logFindBroadcastError(final int organizationId, final Integer broadcastRid) {
        return e -> logFindBroadcastError(organizationId, broadcastRid, e);
    }

    static void logFindBroadcastError(int organizationId, Integer broadcastRid, Throwable e) {
        TPLog.fail(TAG, "[findBroadcast] organizationId: %s, broadcastRid: %s, failed: %s", organizationId, broadcastRid, e);
    }

    /**
     * The input peer and request are built when this method is called, not when the returned
     * stream is subscribed.
     */
    @Override
    public Observable<None> renameChat(final Chat chat, final String name) {
        TLInputPeer inputPeer = PeerConverter.toInputPeer(chat);
        final TLEditConversationTitle request
                = new TLEditConversationTitle(inputPeer, name);

        // The server reply carries no data and is mapped to None.EMPTY.
        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, chat.getOrganizationId()))
                .observeOn(scheduler)
                .map(mapEditChatTitleResult())
                .doOnError(logEditChatTitleError(chat, name))
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Package-visible static so the mapping can be exercised without a session.
     */
    static Func1<TPLVoidz, None> mapEditChatTitleResult() {
        return result -> None.EMPTY;
    }

    private static Action1<Throwable> logEditChatTitleError(final Chat chat, final String title) {
        return e -> logEditChatTitleError(chat, title, e);
    }

    static void logEditChatTitleError(Chat chat, String title, Throwable e) {
        TPLog.fail(TAG, "[editChat] peer: %s, title: %s, failed: %s", chat, title, e);
    }

    @Override
    public Observable<None> setBroadcastName(Broadcast broadcast, String name) {
        // The updated Broadcast is discarded and the caller only receives None.EMPTY.
        return broadcastInteractor.updateTitle(broadcast, name)
                .doOnError(logEditBroadcastTitleError(broadcast, name))
                .map(ProfileServiceImpl::mapEditBroadcastTitleResult)
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    private static Action1<Throwable> logEditBroadcastTitleError(Broadcast peer, String name) {
        return e -> logEditBroadcastTitleError(peer, name, e);
    }

    static void logEditBroadcastTitleError(Broadcast peer, String name, Throwable e) {
        TPLog.fail(TAG, "[editBroadcast] peer: %s, title: %s, failed: %s", peer, name, e);
    }

    static None mapEditBroadcastTitleResult(Broadcast broadcast) {
        return None.EMPTY;
    }

    /**
     * Deferring makes the DAO lookup, peer conversion and request creation happen again for each
     * subscriber.
     */
    @Override
    public Observable<None> updateChannelInfo(final Channel channel, final String title, final String about) {
        return Observable.defer(() -> editChannelInfoRequest(channel, title, about));
    }

    /**
     * The cast requires PeerConverter to produce a channel peer for a Channel; any other peer type
     * fails with ClassCastException when the deferred body runs.
     */
    Observable<None> editChannelInfoRequest(Channel channel, String title, String about) {
        DaoManager daoManager = daoManagerLazy.get();
        int organizationId = channel.getOrganizationId();
        TLInputPeerChannel inputPeer = (TLInputPeerChannel) PeerConverter.toInputPeer(channel);

        final TLEditChannelInfo request
                = new TLEditChannelInfo(inputPeer, title, about);

        // On success the channel's stored version is updated to the one the server returns before
        // the reply is mapped to None.EMPTY; on failure nothing is cached, the error is logged and
        // the stream completes without an item.
        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, organizationId))
                .observeOn(scheduler)
                .doOnNext(cacheEditedChannel(daoManager, organizationId, channel))
                .map(mapEditChannelInfoResult())
                .doOnError(logEditChannelError(channel, title, about))
                .onErrorResumeNext(Observable.empty());
    }

    static Func1<TLEditChannelInfoResponse, None> mapEditChannelInfoResult() {
        return response -> None.EMPTY;
    }

    private static Action1<TLEditChannelInfoResponse> cacheEditedChannel(
            final DaoManager daoManager,
            final int organizationId,
            final Channel channel) {
        return response -> cacheEditedChannel(daoManager, organizationId, channel, response);
    }

    /**
     * Only the version column is touched here; title and about are not written locally by this
     * path.
     */
    static void cacheEditedChannel(DaoManager daoManager,
                                           int organizationId,
                                           Channel channel,
                                           TLEditChannelInfoResponse response) {
        daoManager.getChannelsDao().updateChannelVersion(organizationId, channel.getRid(), response.getVersion());
    }

    private static Action1<Throwable> logEditChannelError(Channel channel,
                                                          String title,
                                                          String about) {
        return e -> logEditChannelError(channel, title, about, e);
    }

    static void logEditChannelError(Channel channel,
                                            String title,
                                            String about,
                                            Throwable e) {
        TPLog.fail(TAG, "[editChannel] peer: %s, title: %s, about: %s, failed: %s", channel, title, about, e);
    }

    @Override
    public void setGroupAvatar(Group group, Uri uri) {
        if (photoSubscription != null) {
            photoSubscription.unsubscribe();
        }
        // randomId keys the upload task. A caller needs the same id, together with the
        // organization, for updateLastRead.
        long randomId = RandomHelper.randomLong();
        // The uri is replaced by the rotated and scaled copy; that copy is passed through the
        // asynchronous rotate/scale step and is also the file deleted when the subscription ends.
        uri = PhotoUtils.rotateAndScalePhoto(context, uri, null);

        int organizationId = group.getOrganizationId();
        // Flow: scaled uri, then upload and server edit-photo request, then the returned photo
        // cached in the database, then PHOTO_CHANGED or an error event on RxBus. Because RxJava 1
        // unsubscribes after a terminal event, the temporary file is removed on success, on error
        // and on explicit cancellation.
        photoSubscription = PhotoUtils.rotateAndScalePhotoAsync(context, uri, null)
                .flatMap(uploadPhotoForGroup(group, randomId))
                .doOnNext(cacheGroupPhoto(group, organizationId))
                .doOnUnsubscribe(deleteTempPhotoFileAction(uri))
                .doOnError(logEditPhotoError())
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .subscribe(notifyPhotoChanged(), notifyPhotoChangeError());
    }

    /**
     * Captures randomId so the upload task created for this avatar change carries the same id that
     * updateLastRead later needs to cancel it.
     */
    Func1<Uri, Observable<TLMessageAction>> uploadPhotoForGroup(Group group, long randomId) {
        return uri -> uploadProfilePhoto(group, uri, randomId);
    }

    private Action1<TLMessageAction> cacheGroupPhoto(Group group, final int organizationId) {
        return action -> cacheGroupPhoto(group, organizationId, action);
    }

    /**
     * Only an edit-photo action carries a photo; any other action type is ignored. A Chat updates
     * the chats table and a Channel updates the channels table; any other Group subtype leaves the
     * database unchanged. The stored row is looked up by organization and rid before its photo is
     * replaced.
     */
    void cacheGroupPhoto(final Group group, int organizationId, final TLMessageAction action) {
        DaoManager daoManager = daoManagerLazy.get();
        if (action instanceof TLMessageActionConversationEditPhoto) {
            TLPhoto photo = ((TLMessageActionConversationEditPhoto) action).getPhoto();
            if (group instanceof Chat) {
                TPChat chat = daoManager.getChatsDao().getChat(organizationId, group.getRid());
                daoManager.getChatsDao().updatePhoto(chat, photo);
            } else if (group instanceof Channel) {
                TPChannel channel = daoManager.getChannelsDao().getChannel(organizationId, group.getRid());
                daoManager.getChannelsDao().updatePhoto(channel, photo);
            }
        }
    }

    private Action0 deleteTempPhotoFileAction(Uri uri) {
        return () -> deleteTempPhotoFile(uri);
    }

    /**
     * Called from doOnUnsubscribe, so it runs once per subscription end regardless of outcome.
     */
    void deleteTempPhotoFile(Uri uri) {
        UriUtil.deleteTempFile(context, uri);
    }

    private static Action1<Throwable> logEditPhotoError() {
        return ProfileServiceImpl::logEditPhotoError;
    }

    static void logEditPhotoError(Throwable arg) {
        TPLog.fail(TAG, "[editPhoto] failed: %s", arg);
    }

    private static Action1<TLMessageAction> notifyPhotoChanged() {
        return ProfileServiceImpl::notifyPhotoChanged;
    }

    /**
     * The action argument is ignored; listeners only learn that the photo changed and must reload
     * it themselves.
     */
    static void notifyPhotoChanged(TLMessageAction action) {
        RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_CHANGED));
    }

    private static Action1<Throwable> notifyPhotoChangeError() {
        return ProfileServiceImpl::notifyPhotoChangeError;
    }

    /**
     * Posts the throwable itself inside a ProfileChangedEvent, so listeners receive the same error
     * that ended the upload or request.
     */
    static void notifyPhotoChangeError(Throwable arg) {
        RxBus.getInstance().post(new ProfileChangedEvent(arg));
    }

    @Override
    public void updateLastRead(final int organizationId, final long randomId) {
        TPLog.warn(TAG, "[cancelEditPhoto] organizationId: %s, randomId: %s", organizationId, randomId);
        // Built from organization and random id only, while the upload task id in
        // uploadProfilePhoto also takes a third argument; matching between the two is left to
        // Task.Id.
        final Task.Id uploadId = new Task.Id(organizationId, randomId);
        uploadManager.cancel(uploadId);
        if (photoSubscription != null) {
            photoSubscription.unsubscribe();
        }
        RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_UPLOAD_CANCELLED));
    }

    @Override
    public void deleteGroup(Group group) {
        if (photoSubscription != null) {
            photoSubscription.unsubscribe();
        }
        TLInputPeer inputPeer = PeerConverter.toInputPeer(group);
        // Unlike setGroupAvatar, this chain has no subscribeOn, so the send starts on the calling
        // thread's subscription.
        photoSubscription = organizationSession.send(SessionCall.ofOrganizationWithAck(new TLEditConversationPhoto(inputPeer, new TLInputPhotoEmpty(), new TLInputPhotoCropAuto()), group.getOrganizationId()))
                .observeOn(scheduler)
                .doOnError(logDeletePhotoError())
                .subscribe(notifyPhotoDeleted(), notifyPhotoDeleteError());
    }

    private static Action1<Throwable> logDeletePhotoError() {
        return ProfileServiceImpl::logDeletePhotoError;
    }

    static void logDeletePhotoError(Throwable arg) {
        TPLog.fail(TAG, "[deletePhoto] failed: %s", arg);
    }

    private static Action1<TLMessageAction> notifyPhotoDeleted() {
        return ProfileServiceImpl::notifyPhotoDeleted;
    }

    /**
     * As with the change event, the returned action is ignored and only PHOTO_DELETED is posted.
     */
    static void notifyPhotoDeleted(TLMessageAction action) {
        RxBus.getInstance().post(new ProfileChangedEvent(ProfileChangedEvent.Action.PHOTO_DELETED));
    }

    private static Action1<Throwable> notifyPhotoDeleteError() {
        return ProfileServiceImpl::notifyPhotoDeleteError;
    }

    static void notifyPhotoDeleteError(Throwable arg) {
        RxBus.getInstance().post(new ProfileChangedEvent(arg));
    }

    @Override
    public Observable<None> addBroadcastUsersWithLimit(final Broadcast broadcast, final List<User> peers, final int limit) {
        return Observable.defer(() -> addBroadcastUsers(peers, broadcast))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    /**
     * Works only on the local database: each user's membership row is removed, then the broadcast
     * is read back and, if it still exists, posted in a BroadcastChangedEvent. It always emits
     * None.EMPTY once, even for an empty user list.
     */
    Observable removeBroadcastUsers(List<User> peers, Broadcast broadcast) {
        DaoManager daoManager = daoManagerLazy.get();
        for(User u: peers) {
            daoManager.getBroadcastsDao().removeMember(broadcast.getOrganizationId(), broadcast.getRid(), u.getRid());
        }

        Broadcast b = daoManager.getBroadcastsDao().getBroadcast(broadcast.getOrganizationId(), broadcast.getRid());

        if(b != null) {
            RxBus.getInstance().post(new BroadcastChangedEvent(b));
        }

        return Observable.just(None.EMPTY);
    }

    @Override
    public Observable<None> addGroupMembersWithLimit(final Group group, final List<User> peers, final int limit) {
        return Observable.defer(() -> addUsersRequest(peers, group, limit))
                .subscribeOn(scheduler);
    }

    /**
     * Converts each User into an input user: the one equal to the current user of the organization
     * becomes TLInputUserSelf, and every other one is sent with its rid and access hash. For peers
     * [A, me, B] the list is [Impl(A), Self, Impl(B)]. An empty list sends a request with no
     * users.
     */
    Observable<None> addUsersRequest(List<User> peers, Group group, int limit) {
        DaoManager daoManager = daoManagerLazy.get();
        ArrayList users = new ArrayList<>();
        User currentUser = null;
        for (User user : peers) {
            // The current user is looked up from the first peer's organization; if that lookup
            // returns null it is retried on each later peer, because the null check runs again
            // every time.
            if (currentUser == null) {
                //retrieve current user once to compare with every peer
                currentUser = daoManager.getUser(user.getOrganizationId());
            }
            users.add(currentUser != null && currentUser.equals(user) ?
                    new TLInputUserSelf() :
                    new TLInputUserImpl(user.getRid(), user.getAccessHash()));
        }

        TLInputPeer inputPeer = PeerConverter.toInputPeer(group);

        final TLAddConversationUsers request
                = new TLAddConversationUsers(inputPeer, users, limit);

        // The limit travels with the add request; failures are logged with the group and the
        // stream completes empty instead of erroring.
        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, group.getOrganizationId()))
                .observeOn(scheduler)
                .map(mapAddUsersResult())
                .doOnError(logAddUsersError(group))
                .onErrorResumeNext(Observable.empty());
    }

    private static Func1<TPLVoidz, None> mapAddUsersResult() {
        return result -> None.EMPTY;
    }

    private static Action1<Throwable> logAddUsersError(Group group) {
        return e -> logAddUsersError(group, e);
    }

    private static void logAddUsersError(Group group, Throwable e) {
        TPLog.fail(TAG, "[addUsers] failed: %s; peer: %s", e, group);
    }

    /**
     * Defers to removeBroadcastUsers, so subscribing deletes the given users' membership rows from
     * the local broadcast; no request is sent.
     */
    public Observable<None> addUsersToBroadcast(final Broadcast broadcast, final List<User> peers) {
        return Observable.defer(() -> removeBroadcastUsers(peers, broadcast))
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    /**
     * Mirror of removeBroadcastUsers: adds a local membership row per user, posts the reread
     * broadcast when it exists, and always emits None.EMPTY once.
     */
    Observable addBroadcastUsers(List<User> users, Broadcast broadcast) {
        DaoManager daoManager = daoManagerLazy.get();
        for(User u: users) {
            daoManager.getBroadcastsDao().addMember(broadcast.getOrganizationId(), broadcast.getRid(), u.getRid());
        }

        Broadcast b = daoManager.getBroadcastsDao().getBroadcast(broadcast.getOrganizationId(), broadcast.getRid());

        if(b != null) {
            RxBus.getInstance().post(new BroadcastChangedEvent(b));
        }

        return Observable.just(None.EMPTY);
    }

    @Override
    public Observable<None> addGroupMembers(final Group group, final List<User> peers) {
        // Defers to the two-argument addUsersRequest, which sends a delete-users request for the
        // given peers.
        return Observable.defer(() -> addUsersRequest(peers, group))
                .subscribeOn(scheduler);
    }

    /**
     * Builds the user list exactly as the three-argument overload does, with the same current-user
     * substitution, but wraps it in TLDeleteConversationUsers and takes no limit.
     */
    Observable<None> addUsersRequest(List<User> peers, Group group) {
        DaoManager daoManager = daoManagerLazy.get();
        ArrayList users = new ArrayList<>();
        User currentUser = null;
        for (User user : peers) {
            if (currentUser == null) {
                //retrieve current user once to compare with every peer
                currentUser = daoManager.getUser(user.getOrganizationId());
            }
            users.add(currentUser != null && currentUser.equals(user) ?
                    new TLInputUserSelf() :
                    new TLInputUserImpl(user.getRid(), user.getAccessHash()));
        }

        TLInputPeer inputPeer = PeerConverter.toInputPeer(group);

        final TLDeleteConversationUsers request
                = new TLDeleteConversationUsers(inputPeer, users);

        // Failures are logged under "[deleteUsers]" and swallowed, so the subscriber sees only
        // completion.
        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, group.getOrganizationId()))
                .observeOn(scheduler)
                .map(mapRemoveUsersResult())
                .doOnError(logRemoveUsersError(group))
                .onErrorResumeNext(Observable.empty());
    }

    static Func1<TPLVoidz, None> mapRemoveUsersResult() {
        return result -> None.EMPTY;
    }

    private static Action1<Throwable> logRemoveUsersError(Group group) {
        return e -> logRemoveUsersError(group, e);
    }

    static void logRemoveUsersError(Group group, Throwable e) {
        TPLog.fail(TAG, "[deleteUsers] failed: %s; peer: %s", e, group);
    }

    @Override
    public Observable<None> addBroadcastUser(final Broadcast broadcast, final User user) {
        List<User> list = new ArrayList<>(1);
        list.add(user);
        return addUsersToBroadcast(broadcast, list);
    }

    @Override
    public Observable<None> addGroupMember(final Group group, final User user) {
        List<User> list = new ArrayList<>(1);
        list.add(user);
        return addGroupMembers(group, list);
    }

    @Override
    public Observable<None> addGroupMembersWithRole(final Group group, final List<User> peers, final Role role) {
        return Observable.defer(() -> changeRoleRequest(peers, group, role))
                .subscribeOn(scheduler);
    }

    Observable<None> changeRoleRequest(List<User> peers, Group group, Role role) {
        DaoManager daoManager = daoManagerLazy.get();
        ArrayList users = new ArrayList<>();
        User currentUser = null;
        for (User user : peers) {
            if (currentUser == null) {
                //retrieve current user once to compare with every peer
                currentUser = daoManager.getUser(user.getOrganizationId());
            }
            users.add(currentUser != null && currentUser.equals(user) ?
                    new TLInputUserSelf() :
                    new TLInputUserImpl(user.getRid(), user.getAccessHash()));
        }

        TLInputPeer inputPeer = PeerConverter.toInputPeer(group);

        // A role with no case in toInputRole yields null, which is logged and ends the stream
        // empty without sending anything.
        final TLInputRole inputRole = toInputRole(role);
        if (inputRole == null) {
            TPLog.error(TAG, "[changeRole] Cannot change role to: %s", role);
            return Observable.empty();
        } else {
            final TLUpdateConversationStaff request
                    = new TLUpdateConversationStaff(inputPeer, users, inputRole);

            // Errors are logged without the group or role and then replaced by an empty
            // completion.
            return organizationSession.send(SessionCall.ofOrganizationWithAck(request, group.getOrganizationId()))
                    .observeOn(scheduler)
                    .map(mapChangeRoleResult())
                    .doOnError(logChangeRoleError())
                    .onErrorResumeNext(Observable.empty());
        }
    }

    private static Action1<Throwable> logChangeRoleError() {
        return ProfileServiceImpl::logChangeRoleError;
    }

    static void logChangeRoleError(Throwable e) {
        TPLog.fail(TAG, "[changeRole] failed: %s", e);
    }

    static Func1<TPLVoidz, None> mapChangeRoleResult() {
        return result -> None.EMPTY;
    }

    @Override
    public Observable<None> setChatOption(Chat chat, boolean enabled) {
        TLInputPeerChat inputPeer = (TLInputPeerChat) PeerConverter.toInputPeer(chat);
        final TLEditChatDemocracy request
                = new TLEditChatDemocracy(inputPeer, enabled);

        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, chat.getOrganizationId()))
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .map(mapChatDemocracyResult());
    }

    static Func1<TPLVoidz, None> mapChatDemocracyResult() {
        return result -> None.EMPTY;
    }

    @Override
    public Observable<None> setChannelOption(Channel channel, boolean signatures) {
        TLInputPeerChannel inputPeer = (TLInputPeerChannel) PeerConverter.toInputPeer(channel);
        final TLEditChannelSignatures request
                = new TLEditChannelSignatures(inputPeer, signatures);

        return organizationSession.send(SessionCall.ofOrganizationWithAck(request, channel.getOrganizationId()))
                .observeOn(scheduler)
                .map(mapChannelSignaturesResult())
                .doOnError(logEditChannelSignaturesError(channel, signatures))
                .onErrorResumeNext(Observable.empty())
                .subscribeOn(scheduler);
    }

    static Func1<TPLVoidz, None> mapChannelSignaturesResult() {
        return result -> None.EMPTY;
    }

    private static Action1<Throwable> logEditChannelSignaturesError(
            Channel channel, boolean signatures) {
        return e -> logEditChannelSignaturesError(channel, signatures, e);
    }

    static void logEditChannelSignaturesError(Channel channel,
                                                      boolean signatures,
                                                      Throwable e) {
        TPLog.fail(TAG, "[editChannelSignatures] peer: %s, signatures: %s, failed: %s",
                channel, signatures, e);
    }

    /**
     * Two steps: the channel must exist in the database, otherwise an RpcException ends the
     * stream; then the full conversation is requested and turned into a result.
     */
    private Observable<GetChannelResult> loadChannelResultByRid(
            int organizationId,
            int rid) {
        return loadChannelByRid(organizationId, rid)
                .flatMap(channel -> loadChannelResult(channel));
    }

    Observable<GetChannelResult> loadChannelResult(final Channel channel) {
        return fetchChannelFull(channel)
                .flatMap(buildChannelResult(channel));
    }

    /**
     * Runs after the full reply has been cached, so the channel read back from the database
     * reflects the basic info just saved; members and admins come straight from the reply's
     * participant and admin lists, and about comes from the reply.
     */
    Func1<TLConversationFullChannel, Observable<GetChannelResult>> buildChannelResult(
            final Channel channel) {
        return tlConversationFullChannel -> {
            final DaoManager daoManager = daoManagerLazy.get();
            final List<Member> members = MemberFactory.createMembers(daoManager,
                    channel,
                    tlConversationFullChannel.getParticipants());
            final List<Member> admins = MemberFactory.createMembers(daoManager,
                    channel,
                    tlConversationFullChannel.getAdmins());

            final String about = tlConversationFullChannel.getAbout();
            final TPChannel tpChannel = daoManager.getChannelsDao().getChannel(
                    channel.getOrganizationId(),
                    channel.getRid());
            final Channel channel1 = ChannelFactory.create(tpChannel);
            return Observable.just(new GetChannelResult(channel1, members, admins, about));
        };
    }

    private Observable<GetGroupResult<Broadcast>> loadBroadcastResultByRid(
            int organizationId,
            int rid) {
        return loadBroadcastByRid(organizationId, rid)
                .flatMap(broadcast -> loadBroadcastResult(broadcast));
    }

    Observable<GetGroupResult<Broadcast>> loadBroadcastResult(final Broadcast broadcast) {
        return Observable.defer(() -> buildBroadcastResult(broadcast));
    }

    /**
     * Raw Observable so it can be returned as the generic GetGroupResult<Broadcast>; members are
     * built from the broadcast's member rows in the database.
     */
    Observable buildBroadcastResult(final Broadcast broadcast) {
        DaoManager daoManager = daoManagerLazy.get();
        List<Member> members = MemberFactory.createBroadcastMembers(
                daoManager,
                broadcast,
                daoManager.getBroadcastsDao().getBroadcastMembers(broadcast.getOrganizationId(), broadcast.getRid().intValue()));

        return Observable.just(new GetGroupResult(broadcast, members));
    }

    private Observable<Channel> loadChannelByRid(int organizationId, int channelRid) {
        return Observable.defer(() -> findChannelByRid(organizationId, channelRid));
    }

    /**
     * A missing channel is reported as an RpcException error naming rid and organization; the
     * factory result is checked, not the raw row.
     */
    final Observable<Channel> findChannelByRid(int organizationId, int channelRid) {
        final DaoManager daoManager = daoManagerLazy.get();

        Channel channel = ChannelFactory.create(daoManager.getChannelsDao().getChannel(organizationId, channelRid));
        if (channel != null) {
            return Observable.just(channel);
        } else {
            return Observable.error(new RpcException("No channel with specified rid exists: channelRid=" + channelRid + ", orgId=" + organizationId));
        }
    }

    private Observable<Broadcast> loadBroadcastByRid(int organizationId, int broadcastRid) {
        return Observable.defer(() -> findBroadcastByRid(organizationId, broadcastRid));
    }

    /**
     * Returns the stored Broadcast directly; a null lookup becomes an RpcException error.
     */
    final Observable<Broadcast> findBroadcastByRid(int organizationId, int broadcastRid) {
        final DaoManager daoManager = daoManagerLazy.get();

        Broadcast broadcast = daoManager.getBroadcastsDao().getBroadcast(organizationId, Integer.valueOf(broadcastRid));
        if (broadcast != null) {
            return Observable.just(broadcast);
        } else {
            return Observable.error(new RpcException("No broadcast with specified rid exists: broadcastRid=" + broadcastRid + ", orgId=" + organizationId));
        }
    }

    Observable<TLConversationFullChannel> fetchChannelFull(final Channel channel) {
        return Observable.defer(() -> requestChannelFull(channel));
    }

    /**
     * Sends the channel's current version with the request. Replies that are not channel data are
     * filtered out, so the stream may complete with no item. A channel reply is saved twice before
     * it is emitted: its basic info into the channels table and its users into the users table.
     */
    private Observable<TLConversationFullChannel> requestChannelFull(final Channel channel) {
        final DaoManager daoManager = daoManagerLazy.get();
        final int organizationId = channel.getOrganizationId();
        final TLInputPeer inputPeer = PeerConverter.toInputPeer(channel);
        final TLGetFullConversation data = new TLGetFullConversation(
                inputPeer,
                channel.getVersion());
        return organizationSession.send(SessionCall.ofOrganizationWithAck(data, organizationId))
                .observeOn(scheduler)
                .filter(filterChannelFullResponse())
                .map(castToChannelFull())
                .doOnNext(cacheChannelFull(daoManager, organizationId))
                .doOnNext(cacheChannelUsers(daoManager));
    }

    private static Func1<TLConversationFull, Boolean> filterChannelFullResponse() {
        return ProfileServiceImpl::isChannelFull;
    }

    static Boolean isChannelFull(TLConversationFull r) {
        return r instanceof TLConversationFullChannel;
    }

    private static Func1<TLConversationFull, TLConversationFullChannel> castToChannelFull() {
        return ProfileServiceImpl::castToChannelFull;
    }

    static TLConversationFullChannel castToChannelFull(TLConversationFull r) {
        return (TLConversationFullChannel) r;
    }

    private Action1<TLConversationFullChannel> cacheChannelFull(
            DaoManager daoManager,
            int organizationId) {
        return channelFull -> cacheChannelFull(daoManager, organizationId, channelFull);
    }

    /**
     * Writes the basic channel info from the reply, which buildChannelResult reads back
     * immediately afterward.
     */
    static void cacheChannelFull(DaoManager daoManager,
                                         int organizationId,
                                         TLConversationFullChannel channelFull) {
        daoManager.getChannelsDao().saveChannel(organizationId, channelFull.getBasicInfo());
    }

    private static Action1<TLConversationFullChannel> cacheChannelUsers(
            final DaoManager daoManager) {
        return channelFull -> cacheChannelUsers(daoManager, channelFull);
    }

    static void cacheChannelUsers(final DaoManager daoManager,
                                          final TLConversationFullChannel channelFull) {
        daoManager.getUsersDao().saveUsers(channelFull.getUsers());
    }

    /**
     * Chat loading mirrors the channel path: find the chat locally, then resolve its members from
     * cache or server.
     */
    private Observable<GetGroupResult<Chat>> loadChatResultByRid(
            int organizationId,
            int rid) {
        return loadChatByRid(organizationId, rid)
                .flatMap(chat -> loadChatResult(chat));
    }

    private Observable<GetGroupResult<Chat>> loadChatResult(final Chat gc) {
        return fetchChatMembers(gc)
                .map(buildChatResult(gc));
    }

    /**
     * Rereads the chat row after the members are resolved, so a server refresh saved in between is
     * reflected in the returned Chat.
     */
    Func1<List<Member>, GetGroupResult<Chat>> buildChatResult(final Chat gc) {
        return tpChatMemberBases -> {
            TPChat tpChat = daoManagerLazy.get().getChatsDao().getChat(
                    gc.getOrganizationId(),
                    gc.getRid());

            Chat c = ChatFactory.create(tpChat);

            return new GetGroupResult<>(c, tpChatMemberBases);
        };
    }

    private Observable<Chat> loadChatByRid(int organizationId, int chatRid) {
        return Observable.defer(() -> findChatByRid(organizationId, chatRid));
    }

    final Observable<Chat> findChatByRid(int organizationId, int chatRid) {
        final DaoManager daoManager = daoManagerLazy.get();

        Chat chat = ChatFactory.create(daoManager.getChatsDao().getChat(organizationId, chatRid));
        if (chat != null) {
            return Observable.just(chat);
        } else {
            return Observable.error(new RpcException("No chat with specified rid exists: chatRid=" + chatRid + ", orgId=" + organizationId));
        }
    }

    /**
     * Cached members are used when they are complete; otherwise switchIfEmpty subscribes to the
     * server request. For a chat with participantsCount 5 and 5 cached members, no request is
     * sent; with 3 cached, the full chat is fetched.
     */
    Observable<List<Member>> fetchChatMembers(final Chat gc) {
        return loadChatMembers(gc)
                .switchIfEmpty(requestChatFull(gc));
    }

    /**
     * The reply is cached before mapping, and the mapping reads members back from the database
     * instead of from the reply, so the doOnNext must run before map.
     */
    Observable<List<Member>> requestChatFull(final Chat chat) {
        final TLInputPeerChat inputPeer = new TLInputPeerChat(chat.getRid());

        final TLGetFullConversation data = new TLGetFullConversation(
                inputPeer,
                chat.getVersion());

        return organizationSession.send(SessionCall.ofOrganizationWithAck(data, chat.getOrganizationId()))
                .observeOn(scheduler)
                .doOnNext(cacheChatFull(chat))
                .map(buildChatMembers(chat));
    }

    private Action1<TLConversationFull> cacheChatFull(Chat chat) {
        return full -> cacheChatFull(chat, full);
    }

    void cacheChatFull(Chat chat, TLConversationFull full) {
        cacheChatFullData(chat.getOrganizationId(), full);
    }

    private Func1<TLConversationFull, List<Member>> buildChatMembers(final Chat chat) {
        return full -> buildChatMembers(chat, full);
    }

    /**
     * Ignores the reply and lists members from the database; it depends on cacheChatFull having
     * saved the participants first.
     */
    List buildChatMembers(Chat chat, TLConversationFull full) {
        return listChatMembers(chat);
    }

    private Observable<List<Member>> loadChatMembers(final Chat chat) {
        return Observable.defer(() -> loadChatMembersIfComplete(chat));
    }

    /**
     * Emits the cached members only when all participants of the chat are cached.
     */
    private Observable loadChatMembersIfComplete(Chat chat) {
        // Emits nothing when the list is empty or its size differs from the chat's participant
        // count, which makes fetchChatMembers fall back to the server.
        List<Member> members = listChatMembers(chat);

        if (members == null || members.size() <= 0 || chat.getParticipantsCount() != members.size()) {
            return Observable.empty();
        } else {
            return Observable.just(members);
        }
    }

    /**
     * Only a chat-type reply is saved; other reply types leave the database unchanged. Saving
     * order: users, chat info, the democracy flag stored through setChatSignatures, then the old
     * member rows are deleted before the new participants are written, so stale members do not
     * survive.
     */
    private void cacheChatFullData(final int organizationId, TLConversationFull chatFull) {
        if (chatFull instanceof TLConversationFullChat) {
            TLConversationFullChat full = (TLConversationFullChat) chatFull;
            final DaoManager daoManager = daoManagerLazy.get();
            daoManager.getUsersDao().saveUsers(full.getUsers());
            daoManager.getChatsDao().saveChat(organizationId, full.getBasicInfo());
            daoManager.getChatsDao().setChatSignatures(organizationId, full.getBasicInfo().getId().intValue(), full.getDemocracy());
            daoManager.getChatsDao().deleteChatMember(organizationId, full.getBasicInfo().getId());
            daoManager.getChatsDao().saveChatParticipants(organizationId, full.getBasicInfo().getId().intValue(), full.getParticipants());
        }
    }

    /**
     * Maps ADMIN, REGULAR and CREATOR to their input roles and returns null for any other value;
     * switching on a null role throws NullPointerException.
     */
    private TLInputRole toInputRole(final Role role) {
        TLInputRole r = null;
        switch (role) {
            case ADMIN:
                r = new TLInputRoleAdmin();
                break;
            case REGULAR:
                r = new TLInputRoleRegular();
                break;
            case CREATOR:
                r = new TLInputRoleCreator();
                break;
        }
        return r;
    }

    /**
     * Members whose rid is null or whose user is not in the users table are skipped, so the list
     * can be shorter than the stored rows. Role starts as REGULAR; the creator flag is checked
     * after the admin flag, so a row flagged as both becomes CREATOR.
     */
    private List<Member> listChatMembers(final Chat chat) {
        List<Member> members = new ArrayList<>();

        final DaoManager daoManager = daoManagerLazy.get();
        int organizationId = chat.getOrganizationId();

        List<TPChatMember> tpChatMemberBases = daoManager.getChatsDao().getChatMembers(
                organizationId,
                chat.getRid());

        for (TPChatMember tpChatMember : tpChatMemberBases) {
            Integer userRid = tpChatMember.getUserRid();
            if (userRid != null) {
                User user = daoManager.getUsersDao().getByRid(organizationId, userRid);
                if (user != null) {
                    Role role = Role.REGULAR;
                    if (tpChatMember.getIsAdmin() != null && tpChatMember.getIsAdmin()) {
                        role = Role.ADMIN;
                    }
                    if (tpChatMember.getIsCreator() != null && tpChatMember.getIsCreator()) {
                        role = Role.CREATOR;
                    }

                    Member member = MemberFactory.create(chat, user, role);
                    members.add(member);
                }
            }
        }

        return members;
    }

    /**
     * A progress event of 0 is posted before any upload state arrives. The upload starts on
     * subscription to the state stream, only states for this task pass, in-progress states are
     * reported as percentages, and first() takes the first finished state; if the state stream
     * ends without one, first() fails with NoSuchElementException.
     */
    private Observable<TLMessageAction> uploadProfilePhoto(Peer peer, Uri uri, long randomId) {
        final Task.Id uploadId = new Task.Id(peer.getOrganizationId(), randomId, -101L);
        final TaskUpload task = new TaskUpload(uploadId, FileType.PHOTO, uri.toString());

        RxBus.getInstance().post(new ProfilePhotoUploadingEvent(0, randomId));

        return uploadManager.observeStates()
                .doOnSubscribe(startUploadAction(task))
                .observeOn(scheduler)
                .filter(matchesUpload(task))
                .doOnNext(reportUploadProgress())
                .filter(isUploadFinished())
                .ofType(FileStateFinished.class)
                .first()
                .flatMap(handleUploadFinished(uri, peer));
    }

    /**
     * Turns a finished upload into the next step: a completed upload becomes an edit-photo
     * request, a cancelled one becomes CancelException, a failed one re-emits its own error, and
     * any other finished state becomes UploadException.
     */
    Func1<FileStateFinished, Observable<TLMessageAction>> handleUploadFinished(
            final Uri uri,
            final Peer peer) {
        return s -> {
            final Observable<TLMessageAction> request;

            // The input file uses the task's file id and part count with empty name and checksum
            // strings; the photo name is the uri's display name, or empty when none is available.
            if (s instanceof FileStateCompleted) {
                FileStateCompleted completed = (FileStateCompleted) s;
                //create file to upload
                TLInputFile file = new TLInputFile(completed.getTask().getId().getFileId(),
                        completed.getTotalParts(),
                        "",
                        "");

                //create photo to upload
                String name = UriUtil.getDisplayName(context, uri);
                if (name == null) {
                    name = "";
                }
                TLInputPhotoUploaded photo = new TLInputPhotoUploaded(file, name, new TLInputGeoPointEmpty());

                //create request
                TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
                TLEditConversationPhoto editPhoto
                        = new TLEditConversationPhoto(inputPeer, photo, new TLInputPhotoCropAuto());

                request = organizationSession.send(SessionCall.ofOrganizationWithAck(editPhoto, peer.getOrganizationId()))
                        .observeOn(scheduler);
            } else if (s instanceof FileStateCancelled) {
                request = Observable.error(new CancelException());
            } else if (s instanceof FileStateFailed) {
                FileStateFailed failed = (FileStateFailed) s;

                //emit the upload error
                request = Observable.error(failed.getError());
            } else {
                request = Observable.error(new UploadException("[observePhotoChange] unexpected state: " + s));
            }

            return request;
        };
    }

    private Action0 startUploadAction(TaskUpload upload) {
        return () -> startUpload(upload);
    }

    /**
     * Invoked from doOnSubscribe, so the upload is only started once something is listening to the
     * state stream.
     */
    void startUpload(TaskUpload upload) {
        uploadManager.upload(upload);
    }

    private Func1<FileState, Boolean> matchesUpload(TaskUpload uploadId) {
        return s -> matchesUpload(uploadId, s);
    }

    /**
     * Delegates the match to the state, which compares itself with the upload task.
     */
    static Boolean matchesUpload(TaskUpload uploadId, FileState s) {
        return s.matches(uploadId);
    }

    private static Action1<FileState> reportUploadProgress() {
        return ProfileServiceImpl::reportUploadProgress;
    }

    /**
     * Only in-progress states produce an event; it carries the percent and the task's file id, the
     * same id that the initial 0% event posted as randomId.
     */
    static void reportUploadProgress(FileState state) {
        if (state instanceof FileStateInProgress) {
            FileStateInProgress progress = (FileStateInProgress) state;
            RxBus.getInstance().post(new ProfilePhotoUploadingEvent(progress.getPercent(), progress.getTask().getId().getFileId()));
        }
    }

    private static Func1<FileState, Boolean> isUploadFinished() {
        return ProfileServiceImpl::isUploadFinished;
    }

    /**
     * Completed, cancelled and failed states all count as finished here, and handleUploadFinished
     * tells them apart.
     */
    static Boolean isUploadFinished(FileState state) {
        return state instanceof FileStateFinished;
    }
}
