/*
 * Presents the chat list of the organization orgRid. Each request method runs an SDK Observable,
 * switches to the given scheduler with observeOn, and hands the result to a callback that updates
 * the view. The services are injected in attachView, so every other method needs attachView to
 * have run first. subscribeToUpdates then sends bus and engine events through per-organization
 * checks into the same view calls, mostly appendConversations and removeConversation. pageSize and
 * loadingMore are the state shared between requests and event-driven reloads.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.ChatsListView;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.None;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.event.BroadcastChangedEvent;
import com.cyroro.im.sdk.event.CancelUploadEvent;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.event.HistoryClearedEvent;
import com.cyroro.im.sdk.event.InitCompletedEvent;
import com.cyroro.im.sdk.event.MessagesDeletedEvent;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.event.MsgEditedEvent;
import com.cyroro.im.sdk.event.NewMessageEvent;
import com.cyroro.im.sdk.event.NewMessagesEvent;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.event.ReadHistoryEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.model.Conversations;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingStateSnapshot;
import com.cyroro.im.sdk.typing.UserTypingAction;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.model.UnreadSnapshot;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Scheduler;

/**
 * The chat list of one organization: loads its conversations page by page, searches them, deletes
 * and clears them, and keeps the list current from the SDK's events (new, edited, read, deleted
 * and hidden messages, typing, notify settings, unread counts of the other organizations).
 * Each request has its own subscription key, so a new request of a kind replaces the previous one.
 */
public class ChatsListPresenter extends BaseMvpPresenter<ChatsListView> {
    private static final String TAG = "ChatsListPresenter";

    /**
     * Keys for putSubscription. The three delete methods share SUB_DELETE, so they count as one
     * kind: a delete of a conversation, channel or broadcast takes the place of any delete still
     * pending, whatever its kind.
     */
    private static final int SUB_LOAD = 1;
    private static final int SUB_LOAD_MORE = 2;
    private static final int SUB_SEARCH = 3;
    private static final int SUB_RECENT = 4;
    private static final int SUB_ORGANIZATION = 5;
    private static final int SUB_USER = 6;
    private static final int SUB_UNREAD = 7;
    private static final int SUB_CLEAR_HISTORY = 8;
    private static final int SUB_DELETE = 9;
    private static final int SUB_MARK_RECENT = 10;

    /**
     * Filled by the injection in attachView, not by the constructor, so they are null until a view
     * has been attached.
     */
    ConversationService conversationService;
    UserNotificationsService userNotificationsService;
    ChatService chatService;
    NavigationInteractor navigationInteractor;
    SettingsInteractor settingsInteractor;
    OrganizationService organizationService;
    AuthService authService;
    CallEngine callEngine;
    MeDAO meDAO;
    TypingEngine typingEngine;
    UnreadEngine unreadEngine;
    TypingConverter typingConverter;
    ContactInteractor contactInteractor;

    /**
     * Fixed for the presenter's life; every event check compares organizations with this value
     * through isOwn.
     */
    private final int orgRid;
    /**
     * Every result passes observeOn(scheduler) before a callback reaches the view, so view updates
     * run on this scheduler.
     */
    private final Scheduler scheduler;

    /**
     * The page size of the last full load, reused when an event asks for a reload.
     */
    private int pageSize = 50;
    private boolean loading;
    /**
     * Keeps loadMoreConversations to one pending page; both resetLoadMoreFlag and onError clear
     * it.
     */
    private boolean loadingMore;

    public ChatsListPresenter(int orgRid, Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(ChatsListView view) {
        super.attachView(view);
        // Must come before the next lines, which use the injected navigationInteractor and meDAO.
        DIContext.getInstance().getPresenterComponent().inject(this);
        // Runs on every attach; detachView cancels what the interactor still has pending.
        navigationInteractor.navigateConversations(orgRid);
        // Until the organization's first sync is done the list shows progress; InitCompletedEvent
        // reloads it.
        if (!meDAO.isOrgInited(orgRid)) {
            getView().showProgressView();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // navigationInteractor is set only by the injection in attachView, so this check covers a
        // detach that had no attach before it.
        if (navigationInteractor != null) {
            navigationInteractor.cancelPending();
        }
    }

    // ** Loading ** //

    public void loadConversations(int limit) {
        TPLog.debug(TAG, "[loadConversations] orgRid: %s, limit: %s", orgRid, limit);
        // Stored before the request, so later reloads from events ask for the same number of rows.
        // These are init completed, broadcast changed, history cleared and notify settings
        // cleared.
        pageSize = limit;
        loading = true;
        // Under SUB_LOAD, so a reload started while another still runs takes its place.
        putSubscription(SUB_LOAD, conversationService.getConversationsPage(orgRid, limit)
                .doOnError(ChatsListPresenter$$Lambda$1.getInstance())
                .observeOn(scheduler)
                .doAfterTerminate(ChatsListPresenter$$Lambda$2.create(this))
                .subscribe(ChatsListPresenter$$Lambda$3.create(this), ChatsListPresenter$$Lambda$4.create(this)));
    }

    static void onLoadFailed(Throwable throwable) {
        TPLog.error(TAG, "[loadConversations] failed: %s", throwable);
    }

    void resetLoadingFlag() {
        loading = false;
    }

    void onConversationsLoaded(Conversations conversations) {
        TPLog.debug(TAG, "[loadConversations] completed: %s", conversations.size());
        // Progress and loaders are reset before the list is shown, both for the first load and for
        // reloads started by events.
        getView().hideProgressAndResetLoaders();
        getView().showConversations(conversations);
    }

    void onLoadError(Throwable throwable) {
        // Only the progress and loaders are reset; the list is not replaced, unlike a failed
        // search, which shows an empty one.
        getView().hideProgressAndResetLoaders();
    }

    /**
     * The next page of conversations older than before. An empty page leaves the loader blocked,
     * so paging stops at the end of the list.
     */
    public void loadMoreConversations(Date before, int limit) {
        // A call while a page is pending is dropped, not queued, so only one page request runs at
        // a time.
        if (loadingMore) {
            return;
        }
        TPLog.debug(TAG, "[loadMoreConversations] before: %s, limit: %s", before, limit);
        loadingMore = true;
        // Its own key, SUB_LOAD_MORE, so a page request does not replace a running full load, nor
        // the reverse.
        putSubscription(SUB_LOAD_MORE, conversationService.getConversationsBefore(orgRid, before, limit)
                .doOnError(ChatsListPresenter$$Lambda$5.getInstance())
                .observeOn(scheduler)
                .doAfterTerminate(ChatsListPresenter$$Lambda$6.create(this))
                .subscribe(ChatsListPresenter$$Lambda$7.create(this), ChatsListPresenter$$Lambda$8.lambdaFactory$(this)));
    }

    static void onLoadMoreFailed(Throwable throwable) {
        TPLog.error(TAG, "[loadMoreConversations] failed: %s", throwable);
    }

    void resetLoadMoreFlag() {
        loadingMore = false;
    }

    void onMoreConversationsLoaded(Conversations conversations) {
        // Appended to the rows already shown instead of replacing them as onConversationsLoaded
        // does.
        getView().appendConversations(conversations);
        if (conversations.size() > 0) {
            getView().hideProgressAndResetLoaders();
        }
    }

    void onError(Throwable throwable) {
        TPLog.error(TAG, "[onError] %s", throwable);
        // Clears loadingMore as resetLoadMoreFlag does, so the next page request is not refused.
        loadingMore = false;
    }

    /**
     * Recently opened chats, for the strip shown while searching.
     */
    public void loadChatsByFilter(int organizationId) {
        // Takes the organization from its argument rather than from orgRid, so it can be another
        // organization than the list's own.
        putSubscription(SUB_RECENT, conversationService.getArchivedConversations(organizationId)
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$89.lambdaFactory$(this), ChatsListPresenter$$Lambda$90.lambdaFactory$(this)));
    }

    public void searchChats(String query) {
        TPLog.debug(TAG, "[searchChats] query: %s", query);
        // Under SUB_SEARCH, so each new query takes the place of the previous one.
        putSubscription(SUB_SEARCH, conversationService.searchConversations(orgRid, query)
                .doOnError(ChatsListPresenter$$Lambda$85.lambdaFactory$())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$80.lambdaFactory$(this), ChatsListPresenter$$Lambda$87.lambdaFactory$(this)));
    }

    static void onSearchChatsError(Throwable throwable) {
        TPLog.error(TAG, "[searchChats] failed: %s", throwable);
    }

    void onSearchResults(Conversations conversations) {
        // Results replace the list through the same view call as a full load.
        getView().showConversations(conversations);
    }

    void onSearchResultsError(Throwable throwable) {
        // A failed search is shown as a search with no hits: an empty Conversations for orgRid.
        getView().showConversations(Conversations.createEmpty(orgRid));
    }

    /**
     * Marks a conversation opened from the search as recent, so it joins the recent strip.
     */
    public void markConversationRead(Conversation conversation) {
        // The success callback only logs; the list itself is not changed here.
        putSubscription(SUB_MARK_RECENT, conversationService.updateConversation(conversation)
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter::logMarkedRecent, ChatsListPresenter$$Lambda$88.lambdaFactory$(this)));
    }

    static void logMarkedRecent(Conversation conversation) {
        TPLog.debug(TAG, "[markConversationRead] completed: %s", conversation);
    }

    public void loadOrganization() {
        putSubscription(SUB_ORGANIZATION, organizationService.getOrganization(orgRid)
                .doOnNext(ChatsListPresenter$$Lambda$18.getInstance())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$19.create(this), ChatsListPresenter$$Lambda$20.create(this)));
    }

    static void logOrganizationLoaded(Organization organization) {
        TPLog.debug(TAG, "[loadOrganization] completed: %s", organization);
    }

    void onOrganizationLoaded(Organization organization) {
        getView().showOrganization(organization);
    }

    void onOrganizationError(Throwable throwable) {
        TPLog.error(TAG, "[loadOrganization] failed[%s]: %s", orgRid, throwable);
    }

    public void loadSelfUser() {
        putSubscription(SUB_USER, settingsInteractor.getUser(orgRid)
                .doOnNext(ChatsListPresenter$$Lambda$21.getInstance())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$22.create(this), ChatsListPresenter$$Lambda$23.getInstance()));
    }

    static void logUserLoaded(User user) {
        TPLog.debug(TAG, "[loadSelfUser] completed: %s", user);
    }

    void onUserLoaded(User user) {
        getView().showUser(user);
    }

    static void onUserError(Throwable throwable) {
        TPLog.error(TAG, "[loadSelfUser] failed: %s", throwable);
    }

    /**
     * The badge on the organizations button counts unread messages of the other organizations.
     */
    public void refreshUnread() {
        // Subscribes to a stream of snapshots rather than a single value, so the badge follows
        // every later change while this SUB_UNREAD subscription lasts.
        putSubscription(SUB_UNREAD, unreadEngine.observeSnapshots()
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$24.create(this), ChatsListPresenter$$Lambda$84.lambdaFactory$(this)));
    }

    void onUnreadUpdated(UnreadSnapshot snapshot) {
        // The count for the other organizations is the total minus this organization's share. For
        // example, a total of 12 with 5 here gives 7.
        getView().notifyItemChanged(snapshot.getUnreadCount() - snapshot.getUnreadCount(orgRid));
    }

    // ** Actions ** //

    public void clearHistory(Peer peer) {
        putSubscription(SUB_CLEAR_HISTORY, chatService.clearHistory(peer)
                .doOnError(ChatsListPresenter$$Lambda$9.lambdaFactory$())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$10.create(peer), ChatsListPresenter$$Lambda$11.create(this)));
    }

    static void onClearHistoryError(Throwable throwable) {
        TPLog.error(TAG, "[clearHistory] failed: %s", throwable);
    }

    /**
     * Only logs; unlike the delete callbacks it removes no row, and the list is reloaded only when
     * a HistoryClearedEvent of this organization arrives.
     */
    static void logClearHistory(Peer peer, None none) {
        TPLog.debug(TAG, "[clearHistory] completed: %s", peer);
    }

    void handleError(Throwable throwable) {
        TPLog.error(TAG, "[handleError] %s", throwable);
    }

    /**
     * Deletes the conversation with its history up to lastRid.
     */
    public void deleteConversation(Peer peer, int lastRid) {
        // The row is removed from the view only after the service succeeds; on failure the list
        // keeps it and the error goes to handleError.
        putSubscription(SUB_DELETE, chatService.deleteMessage(peer, lastRid)
                .doOnError(ChatsListPresenter$$Lambda$12.getInstance())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$13.create(this, peer), ChatsListPresenter$$Lambda$14.create(this)));
    }

    static void onDeleteConversationError(Throwable throwable) {
        TPLog.error(TAG, "[deleteConversation] failed: %s", throwable);
    }

    void onConversationDeleted(Peer peer, None none) {
        // Rows are addressed by PeerRid, so the peer is converted with the same helper the channel
        // and broadcast callbacks use.
        getView().removeConversation(toPeerRid(peer));
    }

    public void deleteChannel(Channel channel) {
        putSubscription(SUB_DELETE, chatService.leaveChannel(channel)
                .doOnError(ChatsListPresenter$$Lambda$15.getInstance())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$16.create(this, channel), ChatsListPresenter$$Lambda$17.create(this)));
    }

    static void onDeleteChannelError(Throwable throwable) {
        TPLog.error(TAG, "[deleteChannel] failed: %s", throwable);
    }

    void onChannelDeleted(Channel channel, None none) {
        getView().removeConversation(toPeerRid(channel));
    }

    public void deleteBroadcast(Broadcast broadcast) {
        putSubscription(SUB_DELETE, chatService.leaveBroadcast(broadcast)
                .doOnError(ChatsListPresenter$$Lambda$82.lambdaFactory$())
                .observeOn(scheduler)
                .subscribe(ChatsListPresenter$$Lambda$83.lambdaFactory$(this, broadcast), ChatsListPresenter$$Lambda$84.lambdaFactory$(this)));
    }

    static void onDeleteBroadcastError(Throwable throwable) {
        TPLog.error(TAG, "[deleteBroadcast] failed: %s", throwable);
    }

    void onBroadcastDeleted(Broadcast broadcast, None none) {
        getView().removeConversation(toPeerRid(broadcast));
    }

    private static PeerRid toPeerRid(Peer peer) {
        return com.cyroro.im.sdk.dao.util.PeerUtil.toPeerRid(peer);
    }

    /**
     * Signs out of the whole account.
     */
    public void setAuthState(boolean enabled) {
        // Any running call is hung up before the logout is requested, in both sign-out methods.
        callEngine.hangUp();
        authService.logout(enabled);
    }

    /**
     * Signs out of this organization only.
     */
    public void setOrganizationAuthState(boolean enabled) {
        callEngine.hangUp();
        // Passes orgRid, so only this list's organization is left and the account stays signed in.
        authService.leaveOrganization(orgRid, enabled);
    }

    // ** Updates ** //

    /**
     * Starts listening to the SDK's events for this organization. Called once the first loads
     * were asked for; the subscriptions end when the view detaches.
     */
    public void subscribeToUpdates() {
        RxBus bus = RxBus.getInstance();
        // Most streams drop other organizations' events in a filter before observeOn. The
        // broadcast and typing streams have no such filter; onBroadcastChanged and mapTypingState
        // do their own organization check. In the second MsgEditedEvent stream, observeOn comes
        // before map, so that mapping step already runs on the scheduler.
        addSubscriptions(
                bus.observe(InitCompletedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$25.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$26.create(this), ChatsListPresenter$$Lambda$88.lambdaFactory$(this)),
                bus.observe(UserUpdatedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$27.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$28.create(this), ChatsListPresenter$$Lambda$88.lambdaFactory$(this)),
                bus.observe(NewMessagesEvent.class)
                        .filter(ChatsListPresenter$$Lambda$29.create(this))
                        .map(ChatsListPresenter$$Lambda$30.getInstance())
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$31.create(this), ChatsListPresenter$$Lambda$32.getInstance()),
                bus.observe(BroadcastChangedEvent.class)
                        .map(ChatsListPresenter$$Lambda$33.getInstance())
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$34.create(this), ChatsListPresenter$$Lambda$88.lambdaFactory$(this)),
                bus.observe(NewMessageEvent.class)
                        .filter(ChatsListPresenter$$Lambda$36.create(this))
                        .map(ChatsListPresenter$$Lambda$37.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$38.create(this), ChatsListPresenter$$Lambda$39.getInstance()),
                bus.observe(MsgEditedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$40.getInstance())
                        .map(ChatsListPresenter$$Lambda$41.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$44.create(this), ChatsListPresenter$$Lambda$45.getInstance()),
                bus.observe(MsgEditedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$42.getInstance())
                        .observeOn(scheduler)
                        .map(ChatsListPresenter$$Lambda$43.create(this))
                        .subscribe(ChatsListPresenter$$Lambda$44.create(this), ChatsListPresenter$$Lambda$45.getInstance()),
                bus.observe(ReadHistoryEvent.class)
                        .filter(ChatsListPresenter$$Lambda$46.getInstance())
                        .filter(ChatsListPresenter$$Lambda$47.create(this))
                        .doOnNext(ChatsListPresenter$$Lambda$48.getInstance())
                        .map(ChatsListPresenter$$Lambda$49.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$50.create(this), ChatsListPresenter$$Lambda$51.getInstance()),
                bus.observe(ConversationDeletedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$52.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$53.create(this), ChatsListPresenter$$Lambda$54.getInstance()),
                bus.observe(MessagesDeletedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$56.getInstance())
                        .filter(ChatsListPresenter$$Lambda$57.getInstance())
                        .map(ChatsListPresenter$$Lambda$55.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$58.create(this), ChatsListPresenter$$Lambda$59.getInstance()),
                bus.observe(MessagesHiddenEvent.class)
                        .filter(ChatsListPresenter$$Lambda$60.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$61.create(this), ChatsListPresenter$$Lambda$62.getInstance()),
                bus.observe(HistoryClearedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$63.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$64.create(this), ChatsListPresenter$$Lambda$65.getInstance()),
                bus.observe(ContactListEvent.class)
                        .filter(ChatsListPresenter$$Lambda$66.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$67.create(this), ChatsListPresenter$$Lambda$68.getInstance()),
                typingEngine.observeSnapshots()
                        .map(ChatsListPresenter$$Lambda$69.create(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$70.lambdaFactory$(this), ChatsListPresenter$$Lambda$71.lambdaFactory$()),
                bus.observe(NotifySettingsUpdatedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$72.lambdaFactory$(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$73.lambdaFactory$(this), ChatsListPresenter$$Lambda$74.lambdaFactory$()),
                bus.observe(NotifySettingsClearedEvent.class)
                        .filter(ChatsListPresenter$$Lambda$75.lambdaFactory$(this))
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$76.lambdaFactory$(this), ChatsListPresenter$$Lambda$77.lambdaFactory$()),
                bus.observe(CancelUploadEvent.class)
                        .filter(ChatsListPresenter$$Lambda$78.lambdaFactory$(this))
                        .map(ChatsListPresenter$$Lambda$79.lambdaFactory$())
                        .observeOn(scheduler)
                        .subscribe(ChatsListPresenter$$Lambda$86.lambdaFactory$(this), ChatsListPresenter$$Lambda$81.lambdaFactory$())
        );
    }

    private boolean isOwn(int organizationId) {
        return organizationId == orgRid;
    }

    Boolean isInitForOrg(InitCompletedEvent event) {
        // The event's getStatus value is what gets compared with orgRid.
        return isOwn(event.getStatus());
    }

    void onInitCompleted(InitCompletedEvent event) {
        // Loads the organization first, then the conversations with the last page size. Each uses
        // its own key, so loads still pending are replaced.
        loadOrganization();
        loadConversations(pageSize);
    }

    Boolean isUserUpdateForOrg(UserUpdatedEvent event) {
        // An event without a user is dropped before its organization is read.
        return event.getUser() != null && isOwn(event.getUser().getOrganizationId());
    }

    void onUserUpdated(UserUpdatedEvent event) {
        getView().updateUser(event.getUser());
    }

    Boolean isNewMessagesForOrg(NewMessagesEvent event) {
        return isOwn(event.getOrgRid());
    }

    static Conversations buildConversationsFromBatch(NewMessagesEvent event) {
        // The peers are copied into a new map before they go to Conversations, and the
        // organization comes from the event.
        return Conversations.createFromMessages(event.getOrgRid(), event.getConversations().values(),
                event.getMessages(), new HashMap<>(event.getPeers()));
    }

    /**
     * Uses the same appendConversations call as single messages, edits, reads and cancelled
     * uploads.
     */
    void onNewMessagesBatch(Conversations conversations) {
        getView().appendConversations(conversations);
    }

    static void onNewMessagesBatchError(Throwable throwable) {
        TPLog.error(TAG, "[observeNewMessages] failed: %s", throwable);
    }

    void onBroadcastChanged(Broadcast broadcast) {
        // The null and organization checks happen here rather than in a filter. A match reloads
        // the whole list with the last page size.
        if (broadcast != null && isOwn(broadcast.getOrganizationId())) {
            loadConversations(pageSize);
        }
    }

    static Conversations buildConversationFromMessage(NewMessageEvent event) {
        Message message = event.getMessage();
        // A null peer map becomes an empty one, and a non-null one is copied.
        Map<PeerRid, Peer> peers = event.getPeers() == null ? new HashMap<>() : new HashMap<>(event.getPeers());
        // The organization comes from the message, not from orgRid; isNewMessageForOrg has already
        // required the two to match.
        return Conversations.createWithPeers(message.getOrganizationId(), event.getConversation(), message, peers);
    }

    /**
     * Only messages that were stored (no error) and belong to a conversation of this
     * organization.
     */
    Boolean isNewMessageForOrg(NewMessageEvent event) {
        return event.getMessage() != null && event.getConversation() != null
                && isOwn(event.getMessage().getOrganizationId());
    }

    Conversations conversationsFromMessage(NewMessageEvent event) {
        return buildConversationFromMessage(event);
    }

    void onNewMessage(Conversations conversations) {
        getView().appendConversations(conversations);
    }

    static void onNewMessageError(Throwable throwable) {
        TPLog.error(TAG, "[observeNewMessage] failed: %s", throwable);
    }

    /**
     * An edit that the conversation still shows as its last message.
     */
    static Boolean filterMessageEdited(MsgEditedEvent event) {
        // filterMessageToDelete has the opposite conversation test and the same message test. So
        // an edit with a message passes exactly one of the two, and one without a message passes
        // neither.
        return event.getConversation() != null && event.getMessage() != null;
    }

    Conversations mapMessageEdited(MsgEditedEvent event) {
        // Built under orgRid without looking at the conversation's organization; onMessageEdited
        // makes that check.
        return Conversations.createWithPeers(orgRid, event.getConversation(), event.getMessage(),
                peersOf(event.getPeers()));
    }

    /**
     * An edit whose conversation is gone from the store: the row is dropped from the list.
     */
    static Boolean filterMessageToDelete(MsgEditedEvent event) {
        return event.getConversation() == null && event.getMessage() != null;
    }

    Conversations mapMessageToDelete(MsgEditedEvent event) {
        // Removes the row as a side effect, by the message's toRid, and returns an empty result so
        // onMessageEdited appends nothing. Because it calls the view, it has to run on the
        // scheduler.
        getView().removeConversation(event.getMessage().getToRid());
        return Conversations.createEmpty(orgRid);
    }

    void onMessageEdited(Conversations conversations) {
        // The only organization check on edits, since filterMessageEdited ignores the
        // organization. For example, with orgRid 5 an edit whose first conversation belongs to
        // organization 3 is dropped. The size test also drops the empty result from
        // mapMessageToDelete.
        if (conversations.size() > 0 && conversations.getConversation(0).getOrganizationId() == orgRid) {
            getView().appendConversations(conversations);
        }
    }

    static void onMessageEditedError(Throwable throwable) {
        TPLog.error(TAG, "[observeMessageEdited] failed: %s", throwable);
    }

    static Boolean filterHistoryRead(ReadHistoryEvent event) {
        return event.getConversation() != null;
    }

    Boolean checkHistoryRead(ReadHistoryEvent event) {
        return isOwn(event.getOrgRid());
    }

    static void updateUnreadItem(ReadHistoryEvent event) {
        // Only logs the peer and the read position; the event passes on unchanged.
        TPLog.debug(TAG, "[observeReadHistory] peer: %s, readUntil: %s", event.getPeerRid(), event.getReadUntil());
    }

    Conversations mapHistoryRead(ReadHistoryEvent event) {
        // Built under orgRid; checkHistoryRead has already limited events to this organization.
        return Conversations.createWithMessage(orgRid, event.getConversation(), event.getLastMessage());
    }

    void onMessageRead(Conversations conversations) {
        // Each row is appended first, then its unread count is set from the conversation in the
        // result.
        getView().appendConversations(conversations);
        for (Conversation conversation : conversations.getConversations()) {
            getView().showUnreadCount(conversation.getPeerRid(), conversation.getUnreadCount());
        }
    }

    static void onReadHistoryError(Throwable throwable) {
        TPLog.error(TAG, "[observeReadHistory] failed: %s", throwable);
    }

    static Boolean filterConversationDeleted(ChatsListPresenter presenter, ConversationDeletedEvent event) {
        // Static, so the presenter is passed in to reach isOwn.
        return presenter.isOwn(event.getOrgRid());
    }

    void onConversationDeleted(ConversationDeletedEvent event) {
        // The row is removed by the event's PeerRid, with no reload.
        getView().removeConversation(event.getPeerRid());
    }

    static void onConversationDeletedError(Throwable throwable) {
        TPLog.error(TAG, "[observeConversationDeleted] failed: %s", throwable);
    }

    static Boolean filterMessagesDeleted(MessagesDeletedEvent event) {
        return event.getConversation() != null;
    }

    static Boolean checkMessagesDeleted(MessagesDeletedEvent event) {
        // A null or empty id list means nothing was deleted, so the event is dropped.
        return event.getMessageIds() != null && !event.getMessageIds().isEmpty();
    }

    Conversations mapMessagesDeleted(MessagesDeletedEvent event) {
        // Events of other organizations become an empty result, which onMessageDeleted skips
        // through its size test.
        if (!isOwn(event.getOrgRid())) {
            return Conversations.createEmpty(orgRid);
        }
        // A null message list is treated as empty rather than passed on.
        List<Message> messages = event.getMessages() == null ? Collections.<Message>emptyList() : event.getMessages();
        return Conversations.createWithMessages(orgRid, event.getConversation(), messages);
    }

    void onMessageDeleted(Conversations conversations) {
        if (conversations.size() > 0) {
            getView().appendConversations(conversations);
        }
    }

    static void onMessagesDeletedError(Throwable throwable) {
        TPLog.error(TAG, "[observeMessagesDeleted] failed: %s", throwable);
    }

    Boolean mapMessagesHidden(MessagesHiddenEvent event) {
        // Returns whether the event belongs to orgRid; the hidden messages then go to the view by
        // peer, with no reload.
        return isOwn(event.getOrgRid());
    }

    void onMessageHidden(MessagesHiddenEvent event) {
        getView().hideMessages(event.getPeerRid(), event.getHidden());
    }

    static void onMessagesHiddenError(Throwable throwable) {
        TPLog.error(TAG, "[observeMessagesHidden] failed: %s", throwable);
    }

    Boolean mapHistoryCleared(HistoryClearedEvent event) {
        return isOwn(event.getOrgRid());
    }

    /**
     * The conversation keeps its row but loses its last message, so the list is read again.
     */
    void onMessageHistoryCleared(HistoryClearedEvent event) {
        loadConversations(pageSize);
    }

    static void onHistoryClearedError(Throwable throwable) {
        TPLog.error(TAG, "[observeHistoryCleared] failed: %s", throwable);
    }

    Boolean mapContacts(ContactListEvent event) {
        return isOwn(event.getOrgRid());
    }

    void onContactsReceived(ContactListEvent event) {
        // Contacts of this organization go straight to the view; the conversation list is not
        // reloaded.
        getView().showUsers(event.getUsers());
    }

    static void onContactListError(Throwable throwable) {
        TPLog.error(TAG, "[observeContacts] failed: %s", throwable);
    }

    /**
     * The typing line of each typing peer of this organization, as the chat rows show it.
     */
    Map<Peer, String> mapTypingState(TypingStateSnapshot snapshot) {
        // A fresh map for each snapshot, so a peer that stopped typing is simply absent from the
        // next map. The view gets an empty map when no peer of this organization has actions.
        Map<Peer, String> subtitles = new HashMap<>();
        for (Peer peer : snapshot.getPeers()) {
            // Peers of other organizations are skipped here, since this stream has no filter step.
            if (isOwn(peer.getOrganizationId())) {
                List<UserTypingAction> actions = snapshot.getActions(peer);
                // Peers with null or no actions get no line.
                if (actions != null && !actions.isEmpty()) {
                    subtitles.put(peer, typingConverter.format(peer, actions));
                }
            }
        }
        return subtitles;
    }

    void onTypingChanged(Map<Peer, String> subtitles) {
        getView().showSubtitles(subtitles);
    }

    static void onTypingError(Throwable throwable) {
        TPLog.error(TAG, "[observeTyping] failed: %s", throwable);
    }

    Boolean isNotifySettingsUpdateForOrg(NotifySettingsUpdatedEvent event) {
        // Settings that are null drop the event before their organization is read.
        return event.getNotifySettings() != null && isOwn(event.getNotifySettings().getOrganizationId());
    }

    void onNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
        getView().showNotifySettings(event.getNotifySettings());
    }

    static void onNotifySettingsUpdatedError(Throwable throwable) {
        TPLog.error(TAG, "[observeNotifySettingsUpdated] failed: %s", throwable);
    }

    Boolean isNotifySettingsClearedForOrg(NotifySettingsClearedEvent event) {
        return isOwn(event.getOrgRid());
    }

    void onNotifySettingsCleared(NotifySettingsClearedEvent event) {
        // Clearing settings reloads the whole list with the last page size, while an update only
        // passes the new settings to the view.
        loadConversations(pageSize);
    }

    static void onNotifySettingsClearedError(Throwable throwable) {
        TPLog.error(TAG, "[observeNotifySettingsCleared] failed: %s", throwable);
    }

    Boolean isCancelUploadForOrg(CancelUploadEvent event) {
        // Reads the event's public fields; an event without a conversation is dropped.
        return event.conversation != null && isOwn(event.conversation.getOrganizationId());
    }

    /**
     * The conversation with the message it shows now that the upload is gone.
     */
    static Conversations buildConversationsFromCancel(CancelUploadEvent event) {
        // The organization id comes from the conversation, which isCancelUploadForOrg has already
        // matched to orgRid.
        return Conversations.createWithMessage(event.conversation.getOrganizationId(), event.conversation, event.lastMessage);
    }

    void onCancelUploaded(Conversations conversations) {
        getView().appendConversations(conversations);
    }

    static void onCancelUploadError(Throwable throwable) {
        TPLog.error(TAG, "[observeCancelUpload] failed: %s", throwable);
    }

    private static Map<PeerRid, Peer> peersOf(Map<PeerRid, Peer> peers) {
        // Null becomes an empty map and anything else a new copy, so Conversations never gets the
        // event's own map.
        return peers == null ? new HashMap<>() : new HashMap<>(peers);
    }
}
