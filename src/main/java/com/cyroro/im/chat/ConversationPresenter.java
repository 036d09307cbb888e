/*
 * Runs a conversation screen: attachView injects the services, then subscribes to call state,
 * session connectivity and many RxBus event types. Each event stream is filtered down to the peer
 * on screen and handed to the ConversationView on observeScheduler. Sending, forwarding, deleting,
 * leaving and joining are passed on to the injected services. History loading goes through
 * chatService and conversationService, and each page is rendered through showMessages and
 * disableLoading. Nearly every filter and request reads the peer field, so setPeer is expected to
 * run before events or loads arrive. The atomic fields maxRid, limit and needsReload let a failed
 * page load be repeated once the session reports a connection again.
 */
package com.cyroro.im.chat;

import android.net.Uri;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.sdk.protocol.ConnectionClosedException;
import com.cyroro.im.link.PublicLinkUtil;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.None;
import com.cyroro.im.model.conversation.Conversation;
import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.message.media.webpage.WebPagePending;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.SinglePeer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.navigation.NavigationMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.call.RegularCallState;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.AudioEvent;
import com.cyroro.im.sdk.event.BroadcastChangedEvent;
import com.cyroro.im.sdk.event.CancelUploadEvent;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChannelParticipantsCountChangedEvent;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.ContactListEvent;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.event.DownloadCancelEvent;
import com.cyroro.im.sdk.event.DownloadErrorEvent;
import com.cyroro.im.sdk.event.DownloadSuccessEvent;
import com.cyroro.im.sdk.event.HistoryClearedEvent;
import com.cyroro.im.sdk.event.MessagesDeletedEvent;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.event.MsgEditedEvent;
import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;
import com.cyroro.im.sdk.event.NewMessageEvent;
import com.cyroro.im.sdk.event.NewMessagesEvent;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.event.ReadHistoryEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.event.WebPageReadyEvent;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.model.MessagesMeta;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.FwdInfo;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.ReplyInfo;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.typing.ActionType;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.util.GeoPoint;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.settings.MessagesFontChangedEvent;

import icepick.State;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

/**
 * Subscriptions are registered through the base class's addSubscription, or through
 * putSubscription with a numeric slot. Slot 7 is used by both loadUserSelf and loadChannel. Every
 * subscription made here switches to observeScheduler before it calls the view.
 */
public class ConversationPresenter extends NavigationMvpPresenter<ConversationView> {

    static final String TAG = "ConversationPresenter";
    private static final String TAG_LOADER = "MsgLoader-P";
    private static final String TAG_CALLS = "Calls-ConversationPresenter";

    /**
     * Its isConnected stream drives observeConnection, the only place a failed loadMoreMessages is
     * repeated.
     */
    @Inject
    SessionExt session;
    @Inject
    PeerService peerService;
    @Inject
    ChatService chatService;
    @Inject
    ContactInteractor contactInteractor;
    @Inject
    UsersInteractor usersInteractor;
    @Inject
    ConversationService conversationService;
    @Inject
    MessagesInteractor messagesInteractor;
    @Inject
    TypingInteractor typingInteractor;
    @Inject
    ProfileService profileService;
    @Inject
    NavigationInteractor navigationInteractor;
    @Inject
    UserNotificationsService userNotificationsService;
    @Inject
    OrganizationService organizationService;
    @Inject
    TypingEngine typingEngine;
    @Inject
    TypingConverter typingConverter;
    @Inject
    CallEngine callEngine;
    @Inject
    RegularCallManager callManager;

    @State
    Peer peer;

    @Inject
    AnalyticsHelper analyticsHelper;

    @Inject
    ContactListInteractor contactListInteractor;
    @Inject
    NetworkManager networkManager;
    @Inject
    BroadcastInteractor broadcastInteractor;

    /**
     * Scheduler that every result in this class is observed on before it reaches the view. It
     * comes from the constructor instead of being injected.
     */
    private final Scheduler observeScheduler;
    /**
     * Set just before leaveBroadcast sends its request. handleConversationDeleted reads it to
     * choose between showLoading and hideLoading, then clears it.
     */
    private boolean leavingBroadcast;
    /**
     * Same role as leavingBroadcast, set by leaveChannel and cleared by handleConversationDeleted.
     */
    private boolean leavingChannel;
    /**
     * The state seen on the previous emission, compared with the next one in onCallStateChanged.
     * It is null before the first emission, and null does not count as StateIdle.
     */
    private CallState callState;
    /**
     * True after loadMoreMessages fails and false after a page arrives. handleConnectionChanged
     * repeats the load only while it is true.
     */
    private final AtomicBoolean needsReload = new AtomicBoolean(false);
    /**
     * The rid given to the last loadMoreMessages call. showMoreMessages advances it to the last
     * rid of each page received.
     */
    private final AtomicInteger maxRid = new AtomicInteger(0);
    /**
     * Remaining page budget for loadMoreMessages. It is set to the requested limit, then reduced
     * by each page's size; for example, a limit of 50 followed by a 20-message page leaves 30.
     * Zero blocks the reconnect retry.
     */
    private final AtomicInteger limit = new AtomicInteger(0);
    /**
     * Latest unread count taken from a Conversation. It is replaced, never incremented, by the
     * read-history, new-message and unread-load paths, and each new value is pushed to the view
     * through notifyItemChanged2.
     */
    private final AtomicInteger unreadCount = new AtomicInteger(0);

    ConversationPresenter(Scheduler observeScheduler) {
        this.observeScheduler = observeScheduler;
    }

    @Override
    public void attachView(final ConversationView view) {
        // The base call comes first because every handler registered below reaches the view
        // through getView.
        super.attachView(view);

        // The @Inject fields, including analyticsHelper on the next line, stay null until this
        // call fills them. That is why injection must come before any tracking or observe call.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("Chat_Shown");

        // Each observe method registers one long-lived subscription for the attach. Their order
        // only decides the order in which they are registered.
        observeCallState();
        observeChatChanged();
        observeBroadcastChanged();
        observeCancelUpload();
        observeDownloadCancel();
        observeDownloadError();
        observeDownloadSuccess();
        observeNetworkProgress();
        observeNewMessages();
        observeNewMessage();
        observeReadHistory();
        observeUserUpdated();
        observeAudio();
        observeChannelChanged();
        observeConversationDeleted();
        observeParticipantsCount();
        observeStaffChanged();
        observeNotifySettings();
        observeNotifySettingsCleared();
        observeMessagesDeleted();
        observeMessagesHidden();
        observeContactList();
        observeMsgEdited();
        observeConnection();
        observeHistoryCleared();
        observeFontChanged();
        observeWebPage();
    }

    private void observeCallState() {
        addSubscription(callEngine.getCallState()
                .observeOn(observeScheduler)
                .subscribe(this::onCallStateChanged, ConversationPresenter::onCallStateFailed));
    }

    /**
     * An idle state shows the typing indicator. Any other state shows the last-read marker with
     * 3000 when the previous state was idle, otherwise 0. Example: idle then ringing gives 3000,
     * and a later active state gives 0. The very first non-idle state also gives 0, because
     * callState starts as null.
     */
    void onCallStateChanged(CallState next) {
        TPLog.debug(TAG, "[observeCallState] next: %s", next);

        if (next instanceof StateIdle) {
            getView().showTypingIndicator();
        } else {
            getView().showLastRead(callState instanceof StateIdle ? 3000L : 0L);
        }

        callState = next;
    }

    /**
     * Only logs the error. In RxJava an error ends the stream, so call-state updates stop for the
     * rest of this attach.
     */
    static void onCallStateFailed(Throwable e) {
        TPLog.fail(TAG, "[observeCallState] failed: %s", e);
    }

    private void observeChatChanged() {
        // The Chat is extracted first so the equality filter can compare it with the peer field.
        // The filter runs on the thread that posts the event, and only showChat runs on
        // observeScheduler.
        addSubscription(RxBus.getInstance().observe(ChatChangedEvent.class)
                .map(ChatChangedEvent::getChat)
                .filter(this::isCurrentPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showChat));
    }

    void showChat(Chat chat) {
        getView().showPeer(chat);
    }

    private void observeBroadcastChanged() {
        addSubscription(RxBus.getInstance().observe(BroadcastChangedEvent.class)
                .map(BroadcastChangedEvent::getBroadcast)
                .filter(this::isCurrentPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showBroadcast));
    }

    void showBroadcast(Broadcast broadcast) {
        getView().showPeer(broadcast);
    }

    private void observeWebPage() {
        // Keeps events whose page id equals the peer's organization id. It sends a CANCEL typing
        // action on the posting thread, then shows the preview on observeScheduler.
        addSubscription(RxBus.getInstance().observe(WebPageReadyEvent.class)
                .filter(this::isWebPageForOrganization)
                .doOnNext(this::onWebPageCancel)
                .observeOn(observeScheduler)
                .subscribe(this::showWebPage, ConversationPresenter::onWebPageFailed));
    }

    /**
     * Dereferences peer with no null check, so it depends on setPeer having run before such an
     * event arrives.
     */
    Boolean isWebPageForOrganization(WebPageReadyEvent event) {
        return event.getPageId() == peer.getOrganizationId();
    }

    void onWebPageCancel(WebPageReadyEvent event) {
        // sendTypingAction drops the CANCEL for channels, broadcasts and external peers. The same
        // holds for every CANCEL sent from the doOnNext steps below.
        sendTypingAction(ActionType.CANCEL);
    }

    void showWebPage(WebPageReadyEvent event) {
        getView().showWebPagePreview(event.getWebPage());
    }

    static void onWebPageFailed(Throwable e) {
        TPLog.fail(TAG, "[observeWebPage] failed: %s", e);
    }

    private void observeCancelUpload() {
        addSubscription(RxBus.getInstance().observe(CancelUploadEvent.class)
                .filter(this::isCancelUploadForPeer)
                .doOnNext(this::onCancelUploadCancel)
                .observeOn(observeScheduler)
                .subscribe(this::handleCancelUpload));
    }

    Boolean isCancelUploadForPeer(CancelUploadEvent ev) {
        return isMessageForPeer(ev.message);
    }

    void onCancelUploadCancel(CancelUploadEvent ev) {
        sendTypingAction(ActionType.CANCEL);
    }

    /**
     * The message is always passed to showForward. A highlight follows only for a TooBigFile
     * reason.
     */
    void handleCancelUpload(CancelUploadEvent ev) {
        getView().showForward(ev.message);
        if (ev.reason instanceof CancelUploadEvent.TooBigFile) {
            // Two integer divisions by 1024 turn the size into whole mebibytes, truncating.
            // Example: 10,485,760 gives 10, and 15,000,000 gives 14 (14,648 after the first
            // division).
            long maxSizeMb = ((CancelUploadEvent.TooBigFile) ev.reason).getSize() / 1024 / 1024;
            getView().highlightMessage(maxSizeMb);
        }
    }

    private void observeDownloadCancel() {
        addSubscription(RxBus.getInstance().observe(DownloadCancelEvent.class)
                .filter(this::isDownloadCancelForPeer)
                .doOnNext(this::resetActionOnDownloadCancel)
                .observeOn(observeScheduler)
                .subscribe(this::handleDownloadCancel));
    }

    Boolean isDownloadCancelForPeer(DownloadCancelEvent ev) {
        return isMessageForPeer(ev.message);
    }

    void resetActionOnDownloadCancel(DownloadCancelEvent ev) {
        sendTypingAction(ActionType.CANCEL);
    }

    void handleDownloadCancel(DownloadCancelEvent ev) {
        getView().showMessageActions(ev.message);
        // Only part 2 gets a highlight. Its offset is reduced the same way, so 3,145,727 gives
        // 3,071 and then 2.
        if (ev.part == 2) {
            long maxSizeMb = ev.offset / 1024 / 1024;
            getView().highlightMessage(maxSizeMb);
        }
    }

    private void observeDownloadError() {
        addSubscription(RxBus.getInstance().observe(DownloadErrorEvent.class)
                .filter(this::isDownloadErrorForPeer)
                .doOnNext(this::resetActionOnDownloadError)
                .observeOn(observeScheduler)
                .subscribe(this::handleDownloadError));
    }

    Boolean isDownloadErrorForPeer(DownloadErrorEvent ev) {
        return isMessageForPeer(ev.message);
    }

    void resetActionOnDownloadError(DownloadErrorEvent ev) {
        sendTypingAction(ActionType.CANCEL);
    }

    void handleDownloadError(DownloadErrorEvent ev) {
        // The view receives code 1 when the download failed with ConnectionClosedException, and
        // code 2 for any other error.
        int type = ev.error instanceof ConnectionClosedException
            ? 1
            : 2;
        getView().updateMessage(ev.message, type);
    }

    private void observeDownloadSuccess() {
        // The map comes first because isMessageForPeer takes a Message. That filter also drops
        // events whose message is null.
        addSubscription(RxBus.getInstance().observe(DownloadSuccessEvent.class)
                .map(ConversationPresenter::extractDownloadedMessage)
                .filter(this::isMessageForPeer)
                .doOnNext(this::resetActionOnDownload)
                .observeOn(observeScheduler)
                .subscribe(this::showDownloadedMessage));
    }

    static Message extractDownloadedMessage(DownloadSuccessEvent ev) {
        return ev.message;
    }

    void resetActionOnDownload(Message next) {
        sendTypingAction(ActionType.CANCEL);
    }

    void showDownloadedMessage(Message msg) {
        getView().deleteMessage(msg);
    }

    private void observeNetworkProgress() {
        addSubscription(RxBus.getInstance().observe(NetworkOperationProgressEvent.class)
                .filter(this::isNetworkProgressForPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showNetworkProgress));
    }

    Boolean isNetworkProgressForPeer(NetworkOperationProgressEvent ev) {
        return isMessageForPeer(ev.message);
    }

    void showNetworkProgress(NetworkOperationProgressEvent ev) {
        getView().editMessage(ev.message);
    }

    private void observeNewMessages() {
        // Unlike the single-message stream, this one has no peer filter. Every batch is logged and
        // triggers checkSpam on the posting thread, and handleNewMessages then picks out this
        // peer's messages one by one.
        addSubscription(RxBus.getInstance().observe(NewMessagesEvent.class)
                .doOnNext(ConversationPresenter::logNewMessages)
                .doOnNext(this::checkSpamOnNewMessages)
                .observeOn(observeScheduler)
                .subscribe(this::handleNewMessages, ConversationPresenter::onNewMessagesFailed));
    }

    static void logNewMessages(NewMessagesEvent event) {
        TPLog.debug(TAG, "[observeNewMessages] event: %s", event);
    }

    void checkSpamOnNewMessages(NewMessagesEvent event) {
        checkSpam();
    }

    void handleNewMessages(NewMessagesEvent event) {
        // Messages for other peers in the batch are skipped. Each matching message is handled in
        // batch order, unread state first, then display.
        for (Message msg : event.getMessages()) {
            if (isMessageForPeer(msg)) {
                // Looks up the conversation stored under the message's to-rid. If the lookup
                // yields null, updateUnreadState leaves the unread state alone, but the message is
                // still shown.
                Conversation conversation = event.getConversations().get(msg.getToRid());
                TPLog.debug(TAG_LOADER, "[observeNewMessages] %s\n%s", conversation, msg);
                updateUnreadState(conversation, msg);
                getView().showMessage(msg, event.getPeers());
            }
        }
    }

    static void onNewMessagesFailed(Throwable e) {
        TPLog.fail(TAG, "[observeNewMessages] failed: %s", e);
    }

    private void observeNewMessage() {
        addSubscription(RxBus.getInstance().observe(NewMessageEvent.class)
                .filter(this::isNewMessageForPeer)
                .doOnNext(this::checkSpamOnNewMessage)
                .observeOn(observeScheduler)
                .subscribe(this::handleNewMessage));
    }

    Boolean isNewMessageForPeer(NewMessageEvent ev) {
        return isMessageForPeer(ev.getMessage());
    }

    void checkSpamOnNewMessage(NewMessageEvent event) {
        checkSpam();
    }

    /**
     * Failed events show their error and still update the list.
     */
    void handleNewMessage(NewMessageEvent event) {
        if (!event.isSuccess()) {
            getView().showError(event.getError());
        }
        // The conversation may be null. updateUnreadState then skips the unread update, but
        // showMessage still runs.
        Conversation conversation = event.getConversation();
        Message msg = event.getMessage();

        TPLog.debug(TAG_LOADER, "[observeNewMessage] %s\n%s", conversation, msg);
        updateUnreadState(conversation, msg);
        getView().showMessage(msg, event.getPeers());
    }

    private void observeReadHistory() {
        // The second filter guarantees handleReadHistory a non-null conversation, which it
        // dereferences directly.
        addSubscription(RxBus.getInstance().observe(ReadHistoryEvent.class)
                .filter(this::isReadHistoryForPeer)
                .filter(ConversationPresenter::hasConversation)
                .observeOn(observeScheduler)
                .subscribe(this::handleReadHistory));
    }

    Boolean isReadHistoryForPeer(ReadHistoryEvent event) {
        // External peers never receive read-history updates. For every other peer, both the
        // event's peer rid and its organization id must match.
        return !(peer instanceof ExternalPeer)
            && isPeerInOrganization(event.getPeerRid(), event.getOrgRid());
    }

    static Boolean hasConversation(ReadHistoryEvent event) {
        return event.getConversation() != null;
    }

    void handleReadHistory(ReadHistoryEvent event) {
        Conversation conversation = event.getConversation();
        TPLog.debug(TAG, "[observeReadHistory] conversation: %s", conversation);

        // The count is replaced with the conversation's value rather than decremented. The view is
        // then told to remove the item at readUntil.
        unreadCount.set(conversation.getUnreadCount());
        getView().notifyItemChanged2(unreadCount.get());

        getView().notifyItemRemoved(event.getReadUntil());
    }

    private void observeUserUpdated() {
        // No filter is applied here, so every user update anywhere reaches handleUserUpdated on
        // observeScheduler.
        addSubscription(RxBus.getInstance().observe(UserUpdatedEvent.class)
                .observeOn(observeScheduler)
                .subscribe(this::handleUserUpdated));
    }

    void handleUserUpdated(UserUpdatedEvent event) {
        // In a one-to-one User conversation, the header is redrawn only when the updated user
        // equals the peer. In a Chat or Channel, any non-null updated user is passed to
        // showContact. Other peer kinds ignore the event.
        if ((peer instanceof User) && peer.equals(event.user)) {
            getView().showPeer((Peer) event.user);
        } else if (event.user != null
            && ((peer instanceof Chat) || (peer instanceof Channel))) {
            getView().showContact(event.user);
        }
    }

    private void observeAudio() {
        addSubscription(RxBus.getInstance().observe(AudioEvent.class)
                .filter(this::isAudioForPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showAudioState));
    }

    Boolean isAudioForPeer(AudioEvent event) {
        return isMessageForPeer(event.message);
    }

    void showAudioState(AudioEvent event) {
        getView().resendMessage(event.message);
    }

    private void observeChannelChanged() {
        addSubscription(RxBus.getInstance().observe(ChannelChangedEvent.class)
                .filter(this::isChannelChangedForPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showChannel));
    }

    /**
     * Equality with the peer field decides; a null channel or a null peer never matches.
     */
    Boolean isChannelChangedForPeer(ChannelChangedEvent event) {
        return isCurrentPeer(event.getChannel());
    }

    void showChannel(ChannelChangedEvent event) {
        getView().showPeer(event.getChannel());
    }

    private void observeConversationDeleted() {
        addSubscription(RxBus.getInstance().observe(ConversationDeletedEvent.class)
                .filter(this::isDeletedConversationForPeer)
                .observeOn(observeScheduler)
                .subscribe(this::handleConversationDeleted));
    }

    Boolean isDeletedConversationForPeer(ConversationDeletedEvent event) {
        return isPeerInOrganization(event.getPeerRid(), event.getOrgRid());
    }

    /**
     * If leaveChannel or leaveBroadcast set its flag since the last deletion event, the view shows
     * loading; otherwise loading is hidden. Both flags are then reset, so the next deletion starts
     * from false.
     */
    void handleConversationDeleted(ConversationDeletedEvent event) {
        if (leavingChannel || leavingBroadcast) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }
        leavingBroadcast = false;
        leavingChannel = false;
    }

    private void observeParticipantsCount() {
        // A count change for the current channel triggers a full profile reload through flatMap.
        // doOnError only logs, and the subscribe handler shows the error. After an error this
        // stream ends for the rest of the attach.
        addSubscription(RxBus.getInstance().observe(ChannelParticipantsCountChangedEvent.class)
                .map(ChannelParticipantsCountChangedEvent::getChannel)
                .filter(this::isCurrentPeer)
                .flatMap(this::loadChannelProfile)
                .doOnError(this::onError)
                .observeOn(observeScheduler)
                .subscribe(this::showChannelResult, this::onChannelProfileFailed));
    }

    Observable<ProfileService.GetChannelResult> loadChannelProfile(Channel channel) {
        // Needs the channel's organization id and rid; the same request backs loadChannel.
        return profileService.loadChannelInfo(channel.getOrganizationId(), channel
                .getRid());
    }

    void showChannelResult(ProfileService.GetChannelResult r) {
        getView().showPeer(r.getGroup());
    }

    final void onChannelProfileFailed(Throwable e) {
        getView().showError(e);
    }

    private void observeStaffChanged() {
        addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
                .map(ConversationStaffChangedEvent::getGroup)
                .filter(this::isCurrentPeer)
                .observeOn(observeScheduler)
                .subscribe(this::showGroup));
    }

    void showGroup(Group chat) {
        getView().showPeer(chat);
    }

    private void observeNotifySettings() {
        // After the instanceof filter, ofType casts the survivors to PeerNotifySettings. Settings
        // for this peer are then turned into a muted flag.
        addSubscription(RxBus.getInstance().observe(NotifySettingsUpdatedEvent.class)
                .map(NotifySettingsUpdatedEvent::getNotifySettings)
                .filter(ConversationPresenter::isPeerNotifySettings)
                .ofType(PeerNotifySettings.class)
                .filter(this::isNotifySettingsForPeer)
                .map(this::isNotificationsMuted)
                .observeOn(observeScheduler)
                .subscribe(this::setNotifyEnabled));
    }

    static Boolean isPeerNotifySettings(NotifySettings settings) {
        return settings instanceof PeerNotifySettings;
    }

    Boolean isNotifySettingsForPeer(PeerNotifySettings notifySettings) {
        return isPeerInOrganization(notifySettings.getPeerRid(),
                notifySettings.getOrganizationId());
    }

    /**
     * Receives the flag from isNotificationsMuted, where true means muted, and passes it to
     * setRefreshing unchanged.
     */
    void setNotifyEnabled(Boolean aBoolean) {
        getView().setRefreshing(aBoolean);
    }

    private void observeNotifySettingsCleared() {
        addSubscription(RxBus.getInstance().observe(NotifySettingsClearedEvent
            .class)
                .observeOn(observeScheduler)
                .subscribe(this::handleNotifySettingsCleared));
    }

    /**
     * Runs for every clear event regardless of peer, always passing false.
     */
    void handleNotifySettingsCleared(NotifySettingsClearedEvent event) {
        getView().setRefreshing(false);
    }

    private void observeMessagesDeleted() {
        addSubscription(RxBus.getInstance().observe(MessagesDeletedEvent.class)
            .filter(this::isDeletedMessagesForPeer)
            .observeOn(observeScheduler)
            .subscribe(this::handleMessagesDeleted)
        );
    }

    Boolean isDeletedMessagesForPeer(MessagesDeletedEvent event) {
        return isPeerInOrganization(event.getPeerRid(), event.getOrgRid());
    }

    void handleMessagesDeleted(MessagesDeletedEvent event) {
        getView().removeMessages(event.getMessageIds());
    }

    private void observeMessagesHidden() {
        addSubscription(RxBus.getInstance().observe(MessagesHiddenEvent.class)
            .filter(this::isHiddenMessagesForPeer)
            .observeOn(observeScheduler)
            .subscribe(this::handleMessagesHidden)
        );
    }

    Boolean isHiddenMessagesForPeer(MessagesHiddenEvent event) {
        return isPeerInOrganization(event.getPeerRid(), event.getOrgRid());
    }

    void handleMessagesHidden(MessagesHiddenEvent event) {
        getView().selectMessages(event.getHidden());
    }

    private void observeContactList() {
        // observeOn comes first here, so the organization filter, the user-map update and the User
        // check all run on observeScheduler. For a User peer the current peer is then resolved
        // again and shown. An error ends the subscription.
        addSubscription(RxBus.getInstance().observe(ContactListEvent.class)
                .observeOn(observeScheduler)
                .filter(this::isContactListForOrganization)
                .doOnNext(this::showContactList)
                .filter(this::isUserPeer)
                .flatMap(this::loadPeerDetails)
                .observeOn(observeScheduler)
                .doOnError(this::onError)
                .subscribe(this::showSinglePeer, this::onContactListFailed));
    }

    Boolean isContactListForOrganization(ContactListEvent event) {
        // Reads the peer field without a null check, so it requires setPeer to have run.
        return event.getOrgRid() == peer.getOrganizationId();
    }

    void showContactList(ContactListEvent event) {
        Map users = event.getUsers();

        // A null or empty user map leaves the view's peers untouched.
        if (users == null || users.isEmpty()) {
            return;
        }

        // The view gets a new HashMap filled from the event's map, not the event's map itself.
        getView().updatePeers(new HashMap(users));
    }

    Boolean isUserPeer(ContactListEvent event) {
        return peer instanceof User;
    }

    Observable<SinglePeer> loadPeerDetails(ContactListEvent contacts) {
        // Ignores the event's contents and resolves the peer field again, so the result reflects
        // the latest peer data.
        return peerService.resolveSinglePeer(peer);
    }

    void showSinglePeer(SinglePeer peer) {
        getView().showPeer(peer);
    }

    final void onContactListFailed(Throwable e) {
        getView().showError(e);
    }

    private void observeMsgEdited() {
        addSubscription(RxBus.getInstance().observe(MsgEditedEvent.class)
            .filter(this::isEditedMsgForPeer)
            .observeOn(observeScheduler)
            .subscribe(this::handleMsgEdited));
    }

    Boolean isEditedMsgForPeer(MsgEditedEvent event) {
        return isMessageForPeer(event.getMessage());
    }

    void handleMsgEdited(MsgEditedEvent event) {
        getView().showMessage(event.getMessage(), event.getPeers());
    }

    private void observeConnection() {
        addSubscription(session.isConnected()
            .observeOn(observeScheduler)
            .subscribe(this::handleConnectionChanged));
    }

    /**
     * A retry needs all four conditions: connected, a failed load pending, a peer, and a nonzero
     * budget. It then repeats loadMoreMessages with the stored rid and budget. Example: a page at
     * rid 120 with limit 40 that failed is retried as loadMoreMessages(peer, 120, 40).
     */
    private void handleConnectionChanged(Boolean connected) {
        TPLog.verbose(TAG_LOADER, "[observeConnection] connected: %s", connected);
        if (connected && needsReload.get() && peer != null && limit.get() != 0) {
            loadMoreMessages(peer, maxRid.get(), limit.get());
        }
    }

    private void observeHistoryCleared() {
        addSubscription(RxBus.getInstance().observe(HistoryClearedEvent.class)
            .filter(this::isHistoryClearedForPeer)
            .observeOn(observeScheduler)
            .subscribe(this::handleHistoryCleared)
        );
    }

    Boolean isHistoryClearedForPeer(HistoryClearedEvent event) {
        // Both the peer rid and the organization id must match the peer field; otherwise the event
        // is dropped.
        return isPeerInOrganization(event.getPeerRid(), event.getOrgRid());
    }

    void handleHistoryCleared(HistoryClearedEvent event) {
        getView().hideCallButton();
        getView().showCallButton();
    }

    private void loadConversation(Peer peer) {
        // Typing actions for the given peer are formatted by typingConverter and shown as the
        // title. The subscription sits in slot 1, and setPeer is the only caller.
        Observable<String> observable = typingEngine.observeActions(peer)
                .map(actions -> this.formatTypingText(peer, actions));

        putSubscription(1, observable
            .observeOn(observeScheduler)
            .subscribe(this::showTypingText, this::onError));
    }

    String formatTypingText(Peer peer, List actions) {
        return typingConverter.format(peer, actions);
    }

    void showTypingText(String text) {
        getView().showTitle(text);
    }

    private void observeFontChanged() {
        addSubscription(RxBus.getInstance().observe(MessagesFontChangedEvent
            .class)
                .observeOn(observeScheduler)
                .subscribe(this::handleFontChanged));
    }

    void handleFontChanged(MessagesFontChangedEvent ev) {
        getView().hideTypingIndicator();
    }

    /**
     * Assigns the field before starting the typing subscription, so the filters and loads that
     * read peer see the new one.
     */
    void setPeer(Peer peer) {
        this.peer = peer;
        loadConversation(peer);
    }

    void dial(Peer peer, boolean isVideoDisabled) {
        TPLog.warn(TAG_CALLS, "[dial] peer: %s, videoDisabled: %s", peer, isVideoDisabled);
        // A new call starts only when the call manager reports IDLE. In any other state the footer
        // is shown and no call is placed.
        if (callManager.getState() != RegularCallState.IDLE) {
            getView().showFooter();
        } else {
            callEngine.startCall(peer, isVideoDisabled);
        }
    }

    /**
     * These send methods take the peer as an argument rather than reading the field. Each hands
     * its arguments to messagesInteractor and returns without waiting for a result.
     */
    void sendText(Peer peer, String text) {
        messagesInteractor.sendTextMessage(peer, text);
    }

    void sendWebPage(Peer peer, String text, WebPage webPage) {
        messagesInteractor.sendTextWithWebPage(peer, text, webPage);
    }

    void sendFile(Peer peer, Uri uri) {
        messagesInteractor.sendFileMessage(peer, uri);
    }

    void sendAudio(Peer peer, Uri uri) {
        messagesInteractor.downloadFile(peer, uri);
    }

    void sendContact(Peer peer, String name, String phone, String email) {
        messagesInteractor.sendContactMessage(peer, name, phone, email);
    }

    void sendLocation(Peer peer, GeoPoint geoPoint) {
        messagesInteractor.sendLocationMessage(peer, geoPoint);
    }

    void sendVideo(Peer peer, Uri uri) {
        messagesInteractor.uploadFile(peer, uri);
    }

    /**
     * The ids are passed through unchanged, along with both peers.
     */
    void forwardMessages(Peer fromPeer, Peer toPeer, long[] ids) {
        messagesInteractor.forwardMessages(fromPeer, toPeer, ids);
    }

    void deleteMessageById(long msgId) {
        messagesInteractor.resendMessage(msgId);
    }

    @Override
    public void onScreenResumed() {
        TPLog.error(TAG, "[sendNavInfo] no args");

        // Reports the peer field to navigation on resume; onScreenPaused below cancels whatever is
        // pending.
        navigationInteractor.navigateConversation(peer);
    }

    @Override
    public void onScreenPaused() {
        navigationInteractor.cancelPending();
    }

    void loadOrganization() {
        // The organization id is read once into orgRid so the failure log can name it. Slot 8
        // holds the request.
        final int orgRid = peer.getOrganizationId();

        putSubscription(8, organizationService.getOrganization(orgRid)
                .doOnNext(ConversationPresenter::logOrganization)
                .observeOn(observeScheduler)
                .subscribe(this::showOrganization, r -> onOrganizationFailed(orgRid, r)));
    }

    static void logOrganization(Organization o) {
        TPLog.debug(TAG, "[getOrganization] completed: %s", o);
    }

    void showOrganization(Organization o) {
        getView().showOrganization(o);
    }

    static void onOrganizationFailed(int orgRid, Throwable e) {
        TPLog.fail(TAG, "[getOrganization] failed[%s]: %s", orgRid, e);
    }

    void loadUserSelf() {
        // Loads the user for the peer's organization into slot 7, the same slot loadChannel uses.
        final int orgRid = peer.getOrganizationId();

        putSubscription(7, usersInteractor.getUser(orgRid)
                .doOnNext(r -> logUserSelf(orgRid, r))
                .observeOn(observeScheduler)
                .subscribe(this::showUserSelf, r -> onUserSelfFailed(orgRid, r)));
    }

    static void logUserSelf(int orgRid, User user) {
        TPLog.debug(TAG, "[getUserSelf] completed[%s]: %s", orgRid, user);
    }

    void showUserSelf(User u) {
        getView().showUser(u);
    }

    static void onUserSelfFailed(int orgRid, Throwable e) {
        TPLog.fail(TAG, "[getUserSelf] failed[%s]: %s", orgRid, e);
    }

    void searchPeer(Peer peer) {
        TPLog.debug(TAG, "[searchPeer] peer: %s", peer);

        // Channels go through loadChannel's profile request. Any other peer, which is the argument
        // here and not the field, is resolved by peerService under addSubscription.
        if (peer instanceof Channel) {
            loadChannel((Channel) peer);
        } else {
            final int orgRid = peer.getOrganizationId();
            addSubscription(peerService.resolveSinglePeer(peer)
                    .doOnError(r -> onSearchPeerFailed(orgRid, r))
                    .observeOn(observeScheduler)
                    .subscribe(this::showSinglePeerInfo, this::onSinglePeerFailed));

        }
    }

    static void onSearchPeerFailed(int orgRid, Throwable e) {
        TPLog.fail(TAG, "[searchPeer] failed[%s]: %s", orgRid, e);
    }

    void showSinglePeerInfo(SinglePeer peer) {
        getView().showPeer(peer);
    }

    final void onSinglePeerFailed(Throwable e) {
        getView().showError(e);
    }

    /**
     * The getGroup map runs after observeOn, so it runs on observeScheduler. Its result must fit
     * showChannelInfo's Channel parameter.
     */
    private void loadChannel(Channel channel) {
        TPLog.debug(TAG, "[getChannel] channel: %s", channel);

        final int orgRid = channel.getOrganizationId();
        putSubscription(7, profileService.loadChannelInfo(orgRid, channel.getRid())
                .doOnNext(r -> logChannel(orgRid, r))
                .doOnError(r -> onChannelFailed(orgRid, r))
                .observeOn(observeScheduler)
                .map(ProfileService.GetChannelResult::getGroup)
                .subscribe(this::showChannelInfo, this::onChannelLoadFailed));
    }

    static void logChannel(int orgRid, ProfileService.GetChannelResult r) {
        TPLog.debug(TAG, "[getChannel] completed[%s]: %s", orgRid, r);
    }

    static void onChannelFailed(int orgRid, Throwable e) {
        TPLog.fail(TAG, "[getChannel] failed[%s]: %s", orgRid, e);
    }

    void showChannelInfo(Channel channel) {
        getView().showPeer(channel);
    }

    final void onChannelLoadFailed(Throwable e) {
        getView().showError(e);
    }

    void loadPeerNotifySettings(Peer peer) {
        // Reads the given peer's settings once and shows the muted flag through setRefreshing, as
        // the bus stream does.
        addSubscription(userNotificationsService.getPeerNotifySettings(peer)
                .map(this::isNotificationsMuted)
                .observeOn(observeScheduler)
                .subscribe(this::setNotifyState, this::onError));
    }

    void setNotifyState(Boolean isMuted) {
        getView().setRefreshing(isMuted);
    }

    void loadMessagesByIds(long[] ids) {
        // Null ids skip the request. Otherwise the forward info's sender name and title go to
        // showStatus.
        if (ids != null) {
            addSubscription(chatService.getForwardInfo(ids)
                    .observeOn(observeScheduler)
                    .subscribe(this::showForwardInfo, this::onError));
        }
    }

    void showForwardInfo(FwdInfo fwdInfo) {
        getView().showStatus(fwdInfo.fromName, fwdInfo.fromTitle);
    }

    void loadMessageAt(Peer peer, Integer count) {
        // Fetches only when count is given and the list is not already scrolled to the bottom.
        if (count != null && !getView().isAtBottom()) {
            addSubscription(chatService.getMessage(peer, count.intValue())
                    .observeOn(observeScheduler)
                    .subscribe(this::showMessage, this::onError));
        }
    }

    void showMessage(Message message) {
        getView().addMessage(message);
    }

    void loadMessageFromBase(Peer peer, Integer battle) {
        // Same guard as loadMessageAt. The reply's message, sender and text go to showAlert.
        if (battle != null && !getView().isAtBottom()) {
            addSubscription(chatService.getReplyInfo(peer, battle.intValue())
                    .observeOn(observeScheduler)
                    .subscribe(this::showReplyInfo, this::onError));
        }
    }

    void showReplyInfo(ReplyInfo replyInfo) {
        getView().showAlert(replyInfo.getMessage(), replyInfo.getSender(), replyInfo.getText());
    }

    void loadUnreadMessages(final Peer peer, final int limit) {
        TPLog.warn(TAG_LOADER, "[load_unread] limit: %s", limit);
        // One-element arrays let the lambdas below write these values, which plain locals captured
        // by a lambda cannot allow. loadUnreadWindow and updateUnreadAnchor fill them before
        // showUnreadMessages reads them.
        final int[] headRid = {0};
        final int[] anchorRid = {0};
        getView().showEmptyState();

        // Loads the conversation, picks a window from its unread state, adjusts the anchor to the
        // page received, then renders. The chain sits in slot 5.
        putSubscription(5, conversationService.getConversation(peer)
                .flatMap(conversation -> loadUnreadWindow(headRid, peer, limit, anchorRid, conversation))
                .doOnNext(messages -> updateUnreadAnchor(anchorRid, messages))
                .observeOn(observeScheduler)
                .subscribe(any -> showUnreadMessages(headRid, anchorRid, limit, any),
                        this::onUnreadLoadFailed));
    }

    Observable<Messages> loadUnreadWindow(int[] headRid, Peer peer, int limit,
        int[] anchorRid, Conversation conversation) {
        TPLog.warn(TAG_LOADER, "[load_unread] conversation: %s", conversation);

        // A null conversation counts as zero unread with a head rid of 0.
        unreadCount.set(conversation != null ? conversation.getUnreadCount() : 0);
        headRid[0] = conversation != null ? conversation.getLastMsgRid() : 0;
        TPLog.verbose(TAG_LOADER, "[load_unread] head_rid: %s", headRid[0]);

        final Observable<Messages> observable;

        // With unread messages the page is split around the first unread rid. With none, a plain
        // page around rid 0 is requested.
        if (conversation != null && conversation.getUnreadCount() > 0) {
            anchorRid[0] = conversation.getFirstUnreadMsgRid();
            TPLog.verbose(TAG_LOADER, "[load_unread] anchor_rid: %s", anchorRid[0]);

            // at most 70% of the page is loaded after the anchor, the rest before it
            final float ratio = 0.7f;
            int topLimit = (int) (ratio * limit);

            // topLimit becomes the smaller of unread minus one and 70 percent of the limit;
            // bottomLimit takes the rest. Example: with limit 50 and 10 unread, topLimit is
            // min(35, 9) = 9 and bottomLimit is 41. With 60 unread, 59 is capped at 35 and
            // bottomLimit is 15. With 1 unread, topLimit is 0 and bottomLimit is 50.
            int unreadPlusMe = conversation.getUnreadCount() - 1;
            if (unreadPlusMe > topLimit) {
                TPLog.verbose(TAG_LOADER, "[load_unread] fwdLimit decreased to %s from %s", topLimit, unreadPlusMe);
            } else {
                topLimit = unreadPlusMe;
            }
            int bottomLimit = limit - topLimit;

            observable = chatService.searchHistory(peer, anchorRid[0], bottomLimit, topLimit);
        } else {
            observable = chatService.getHistoryAround(peer, 0, limit);
        }
        return observable;
    }

    static void updateUnreadAnchor(int[] anchorRid, Messages messages) {
        // When the page does not contain the anchor rid, the anchor is replaced by whatever
        // findIndex returns for it. This runs before observeOn.
        if (!messages.containsRid(anchorRid[0])) {
            anchorRid[0] = messages.findIndex(anchorRid[0]);
            TPLog.verbose(TAG_LOADER, "[load_unread] new_anchor_rid: %s", anchorRid[0]);
        }
    }

    void showUnreadMessages(int[] headRid, int[] anchorRid, int limit,
            Messages messages) {
        TPLog.warn(TAG_LOADER, "[load_unread] emitted: %s,\npeers: %s", messages, messages.getPeers());
        getView().hideEmptyState();
        // The view is scrolled to the conversation's last rid before the page is shown.
        getView().scrollToPosition(headRid[0]);
        getView().notifyItemChanged2(unreadCount.get());

        // A positive anchor shows the page and places the unread marker at it. Otherwise
        // setTyping(false), logged as no more messages down, runs first. showMessages then handles
        // the page and, for an empty non-meta page, also ends loading upward because limit is
        // positive.
        if (anchorRid[0] > 0) {
            getView().showMessages(messages);
            getView().setUnreadCount(anchorRid[0]);
            getView().getMessageType(anchorRid[0]);
        } else {
            TPLog.verbose(TAG_LOADER, "[load_unread] No more messages Down");
            getView().setTyping(false);
            showMessages(messages, limit);
        }
    }

    final void onUnreadLoadFailed(Throwable e) {
        // On failure the empty state is hidden so the screen does not stay in its loading state.
        TPLog.logException(TAG_LOADER, e, "[load_unread] failed: %s", e);
        getView().hideEmptyState();
    }

    void loadFreshMessages(Peer peer, int limit) {
        TPLog.warn(TAG_LOADER, "[load_fresh] limit: %s", limit);

        // Before the request, the view enables the up direction and disables down, as the log
        // states. The page is requested around rid 0 into slot 6.
        getView().hideCallButton();
        getView().setInputEnabled(true);
        getView().setTyping(false);
        TPLog.verbose(TAG_LOADER, "[load_fresh] enable Up, disable Down");

        putSubscription(6, chatService.getHistoryAround(peer, 0, limit)
                .observeOn(observeScheduler)
                .doAfterTerminate(() -> hideLoadingFresh())
                .subscribe(this::showFreshMessages, ConversationPresenter::onFreshLoadFailed));
    }

    final void hideLoadingFresh() {
        getView().hideEmptyState();
    }

    void showFreshMessages(Messages messages) {
        TPLog.warn(TAG_LOADER, "[load_fresh] emitted: %s,\npeers: %s", messages, messages.getPeers());
        getView().showMessages(messages);
        getView().scrollToPosition(messages.getFirstRid(0));
    }

    static void onFreshLoadFailed(Throwable e) {
        TPLog.logException(TAG_LOADER, e, "[load_fresh] failed");
    }

    void loadMoreMessages(Peer peer, int rid, int limit) {
        TPLog.warn(TAG_LOADER, "[load_more] maxRid: %s, limit: %s", rid, limit);
        // Both values are stored before the request, so a failure can be repeated exactly by
        // handleConnectionChanged. The request sits in slot 3.
        maxRid.set(rid);
        this.limit.set(limit);

        putSubscription(3, chatService.getHistoryAround(peer, rid, limit)
                .observeOn(observeScheduler)
                .doAfterTerminate(() -> hideLoadingMore())
                .subscribe(messages -> showMoreMessages(limit, messages), this::onMoreLoadFailed));
    }

    final void hideLoadingMore() {
        getView().hideEmptyState();
    }

    void showMoreMessages(int limit, Messages messages) {
        if (LogConstants.INFO) {
            TPLog.warn(TAG_LOADER, "[load_more] emitted: %s,\npeers: %s", messages, messages.getPeers());
        }

        // Advances maxRid through getLastRid, which receives the old maxRid. The budget shrinks by
        // the page size, and needsReload is cleared. Example: with limit 40 and a 15-message page
        // whose last rid is 115, maxRid becomes 115 and the budget 25.
        maxRid.set(messages.getLastRid(maxRid.get()));
        this.limit.set(this.limit.get() - messages.size());
        needsReload.set(false);

        // The limit argument, not the remaining budget, decides which direction disableLoading
        // closes.
        showMessages(messages, limit);
    }

    final void onMoreLoadFailed(Throwable e) {
        if (LogConstants.WARN) {
            TPLog.logException(TAG_LOADER, e, "[load_more] failed");
        }
        // Only flags the retry for the next reconnect; the view is not told.
        needsReload.set(true);
    }

    void loadAroundMessages(Peer peer, Integer rid, int limit) {
        TPLog.warn(TAG_LOADER, "[load_around] center_rid: %s, limit: %s", rid, limit);

        // Both load directions are enabled, as logged. rid must not be null, since it is unboxed
        // for the request in slot 4.
        getView().showEmptyState();
        getView().hideCallButton();
        getView().setInputEnabled(true);
        getView().setTyping(true);
        TPLog.verbose(TAG_LOADER, "[load_around] enable Up, enable Down");

        putSubscription(4, chatService.getHistory(peer, rid.intValue(), limit)
                .observeOn(observeScheduler)
                .doAfterTerminate(() -> hideLoadingAround())
                .subscribe(messages -> showAroundMessages(rid, messages),
                        ConversationPresenter::onAroundLoadFailed));
    }

    final void hideLoadingAround() {
        getView().hideEmptyState();
    }

    void showAroundMessages(Integer rid, Messages messages) {
        TPLog.warn(TAG_LOADER, "[load_around] emitted: %s,\npeers: %s", messages, messages.getPeers());
        getView().showMessages(messages);
        // After the page is shown, the centre rid is passed to the view's isSelected.
        getView().isSelected(rid.intValue());
    }

    static void onAroundLoadFailed(Throwable e) {
        TPLog.logException(TAG_LOADER, e, "[load_around] failed: %s", e.getMessage());
    }

    void markMessageRead(Peer peer, int id) {
        TPLog.fail(TAG, "[read] msg_rid: %s, %s", id, peer);
        // Marks everything up to id as read through chatService. Nothing is subscribed, so no
        // result is awaited here.
        chatService.markAsReadUpTo(peer, id);
    }

    void leaveChannel(Peer peer) {
        // Non-channel peers are ignored. The flag is set before the request and cleared only in
        // handleConversationDeleted.
        if (peer instanceof Channel) {
            leavingChannel = true;
            addSubscription(chatService.leaveChannel((Channel) peer)
                    .doOnError(this::onError)
                    .observeOn(observeScheduler)
                    .subscribe(this::onChannelLeft, this::onLeaveChannelFailed));
        }
    }

    void onChannelLeft(None none) {
        getView().showLoading();
    }

    final void onLeaveChannelFailed(Throwable e) {
        getView().showError(e);
    }

    void leaveBroadcast(Peer peer) {
        // Same flow as leaveChannel, for broadcasts, with leavingBroadcast as the flag.
        if (peer instanceof Broadcast) {
            leavingBroadcast = true;
            addSubscription(chatService.leaveBroadcast((Broadcast) peer)
                    .doOnError(this::onError)
                    .observeOn(observeScheduler)
                    .subscribe(this::onBroadcastLeft, this::onLeaveBroadcastFailed));
        }
    }

    void onBroadcastLeft(None none) {
        getView().showLoading();
    }

    final void onLeaveBroadcastFailed(Throwable e) {
        getView().showError(e);
    }

    void deleteMessage(Peer peer, int rid) {
        // doOnError logs, and the subscribe handler shows the error. Success only shows loading.
        addSubscription(chatService.deleteMessage(peer, rid)
                .doOnError(this::onError)
                .observeOn(observeScheduler)
                .subscribe(this::onMessageDeleted, this::onDeleteMessageFailed));
    }

    void onMessageDeleted(None none) {
        getView().showLoading();
    }

    final void onDeleteMessageFailed(Throwable e) {
        getView().showError(e);
    }

    void clearHistory(Peer peer) {
        // Success only logs, and only when LogConstants.INFO is set.
        addSubscription(chatService.clearHistory(peer)
                .doOnError(this::onError)
                .observeOn(observeScheduler)
                .subscribe(r -> logClearHistory(peer, r), this::onClearHistoryFailed));
    }

    static void logClearHistory(Peer peer, None r) {
        if (LogConstants.INFO) {
            TPLog.warn(TAG, "[clearHistory] %s", peer);
        }
    }

    final void onClearHistoryFailed(Throwable e) {
        getView().showError(e);
    }

    /**
     * Unlike deleteMessage, these two calls start no subscription and hand the id list straight to
     * chatService.
     */
    void deleteMessages(Peer peer, List<Integer> ids) {
        chatService.deleteMessages(peer, ids);
    }

    void hideMessages(Peer peer, List<Integer> ids) {
        chatService.hideMessages(peer, ids);
    }

    void sendReply(Peer peer, int replyId, String text, WebPage webpage) {
        messagesInteractor.sendWebPageMessage(peer, replyId, text, webpage);
    }

    void sendReplyText(Peer peer, int replyId, String text) {
        messagesInteractor.sendMediaMessage(peer, replyId, text);
    }

    void editMessage(Peer peer, int editId, String text, WebPage webPage) {
        messagesInteractor.updateMessageWithWebPage(peer, editId, text, webPage);
    }

    void refreshPeerUser() {
        // Without a connection this only shows the notice. For a User peer the organization id and
        // unboxed rid go to setContactMuted; other peers are left alone.
        if (!networkManager.isConnected()) {
            getView().showNoConnection();

        } else if (peer instanceof User) {
            User user = (User) peer;
            usersInteractor.setContactMuted(peer.getOrganizationId(), user.getRid().intValue());
        }
    }

    void sendTypingAction(ActionType action) {
        // Uses the peer field and drops the action for any peer that canSendTyping rejects.
        if (canSendTyping()) {
            typingInteractor.send(peer, action);
        }
    }

    void checkChannelRole(Peer peer) {
        // Public channels, and members whose role is not OUTSIDER, get refresh enabled. An
        // outsider of a non-public channel gets the footer hidden. Non-channel peers are
        // unchanged.
        if (peer instanceof Channel) {
            Channel channel = (Channel) peer;
            if (PublicLinkUtil.isPublicChannel(channel)
                || channel.getRole() != Role.OUTSIDER) {
                getView().enableRefresh();
            } else {
                getView().hideFooter();
            }
        }
    }

    void joinChannel(Peer peer, int rid) {
        if (peer instanceof Channel) {
            Channel channel = (Channel) peer;
            // Returns early in exactly the cases where checkChannelRole enables refresh. The
            // request therefore runs only for an outsider of a non-public channel.
            if (PublicLinkUtil.isPublicChannel(channel)
                || channel.getRole() != Role.OUTSIDER) {
                return;
            }
            // The empty state is shown on subscribe and hidden after the request ends either way.
            // Success enables refresh.
            addSubscription(conversationService.truncateChannel(channel, rid)
                    .doOnSubscribe(() -> showJoinProgress())
                    .doAfterTerminate(() -> hideLoadingFont())
                    .doOnError(this::onError)
                    .observeOn(observeScheduler)
                    .subscribe(r -> onChannelJoined(channel, r), this::onJoinChannelFailed));
        }
    }

    final void showJoinProgress() {
        getView().showEmptyState();
    }

    final void hideLoadingFont() {
        getView().hideEmptyState();
    }

    void onChannelJoined(Channel channel, None none) {
        if (LogConstants.INFO) {
            TPLog.warn(TAG, "[joinToChannel] %s", channel.getUsername());
        }

        getView().enableRefresh();
    }

    final void onJoinChannelFailed(Throwable e) {
        getView().showError(e);
    }

    void reportSpam(Peer peer) {
        // Only User peers are handled. The call is contactInteractor.addToContacts, shown with the
        // empty state around it and held in slot 11.
        if (peer instanceof User) {
            putSubscription(11, contactInteractor.addToContacts(peer)
                    .doOnSubscribe(() -> showReportLoading())
                    .doAfterTerminate(() -> hideReportLoading())
                    .observeOn(observeScheduler)
                    .subscribe(ConversationPresenter::logReportSpam, this::onReportSpamFailed));
        }
    }

    final void showReportLoading() {
        getView().showEmptyState();
    }

    final void hideReportLoading() {
        getView().hideEmptyState();
    }

    static void logReportSpam(None r) {
        TPLog.debug(TAG, "[reportSpam] complete");
    }

    void onReportSpamFailed(Throwable e) {
        getView().showError(e);
    }

    void blockUser(Peer peer) {
        // Only User peers are handled. removeFromContacts runs in slot 10, and success shows the
        // blocked banner.
        if (peer instanceof User) {
            putSubscription(10, contactInteractor.removeFromContacts(peer)
                    .observeOn(observeScheduler)
                    .subscribe(this::onBlockUserCompleted, this::onBlockUserFailed));
        }
    }

    void onBlockUserCompleted(None none) {
        getView().showBlockedBanner();
    }

    void onBlockUserFailed(Throwable e) {
        getView().showError(e);
    }

    void checkSpam() {
        // Checks whether the peer field is a contact, in slot 9. Both new-message streams call
        // this on the posting thread, and the batch stream does so for every batch regardless of
        // peer.
        putSubscription(9, contactInteractor.isContact(peer)
                .observeOn(observeScheduler)
                .subscribe(this::handleSpamResult, this::onSpamCheckFailed));
    }

    void handleSpamResult(Boolean isPeerInContacts) {
        TPLog.error(TAG, "[validateSpam] spam: %s", isPeerInContacts);
        // A contact disables refresh; anyone else gets the blocked banner.
        if (isPeerInContacts) {
            getView().disableRefresh();
        } else {
            getView().showBlockedBanner();
        }
    }

    void onSpamCheckFailed(Throwable e) {
        TPLog.fail(TAG, "[validateSpam] failed: %s", e);
        getView().showError(e);
    }

    void resendMessage(Message message) {
        messagesInteractor.sendMessage(message);
    }

    void deleteMessageLocally(Message message) {
        // editMessage receives the message first, then deleteMessage receives its unboxed id.
        messagesInteractor.editMessage(message);
        messagesInteractor.deleteMessage(message.getId().longValue());
    }

    void sendLink(String link) {
        if (Uri.parse(link).getScheme() == null) {
            link = "http://" + link;
        }
        final String url = link;

        // subscribeOn and observeOn both use observeScheduler, so the request is started on that
        // scheduler too. The request sits in slot 12.
        putSubscription(12, chatService.getWebPage(url, peer.getOrganizationId())
                .observeOn(observeScheduler)
                .subscribeOn(observeScheduler)
                .doOnError(this::onLinkFailedNotice)
                .subscribe(webPage -> showWebPagePreview(url, webPage), this::onWebPageLoadFailed));
    }

    void onLinkFailedNotice(Throwable e) {
        // Runs before the subscriber's error handler, so the keyboard is hidden before the error
        // is shown.
        getView().hideKeyboard();
    }

    void showWebPagePreview(String url, WebPage webPage) {
        // A pending page is shown together with its url. Any other page goes straight to the
        // preview.
        if (webPage instanceof WebPagePending) {
            getView().showWebPage(webPage, url);
        } else {
            getView().showWebPagePreview(webPage);
        }
    }

    private void onWebPageLoadFailed(Throwable e) {
        getView().showError(e);
    }

    private void showMessages(Messages messages, int limit) {
        // A MessagesMeta page is always shown, even when empty. An empty plain page instead ends
        // paging in the direction given by the sign of limit.
        boolean isMeta = messages instanceof MessagesMeta;

        if (messages.isEmpty() && !isMeta) {
            disableLoading(limit);
        } else {
            getView().showMessages(messages);
        }
    }

    private void disableLoading(int limit) {
        // A positive limit disables the up direction, a negative one disables down, and zero
        // changes nothing.
        if (limit > 0) {
            TPLog.verbose(TAG_LOADER, "[disable_loading] No more messages Up");
            getView().setInputEnabled(false);
        } else if (limit < 0) {
            TPLog.verbose(TAG_LOADER, "[disable_loading] No more messages Down");
            getView().setTyping(false);
        }
    }

    private void updateUnreadState(Conversation conversation, Message msg) {
        // A null conversation is skipped. The first-unread marker is placed only when the stored
        // count is zero and the message is not the user's own. Example: with count 0, an incoming
        // message sets the marker. With count 3, the marker stays where it is and only the count
        // is updated. A null message counts as not the user's own.
        if (conversation != null) {
            boolean mine = msg != null && msg.getMine();

            if (unreadCount.get() == 0 && !mine) {
                getView().setUnreadCount(conversation.getFirstUnreadMsgRid());
            }
            unreadCount.set(conversation.getUnreadCount());
            getView().notifyItemChanged2(unreadCount.get());
        }
    }

    Boolean isNotificationsMuted(NotifySettings notifySettings) {
        // Disabled means muted and Enabled means not muted. Muted counts only while the current
        // time is before muteUntil: a time one hour ahead gives true, one hour past gives false.
        // Any other mode, including null, is treated as muted.
        NotifyMode mode = notifySettings.getMode();
        if (mode instanceof NotifyModeDisabled) {
            return true;
        } else if (mode instanceof NotifyModeEnabled) {
            return false;
        } else if (mode instanceof NotifyModeMuted) {
            NotifyModeMuted muted = (NotifyModeMuted) mode;
            Date date = new Date();

            return date.before(muted.getMuteUntil());
        }
        return true;
    }

    private boolean canSendTyping() {
        // A null peer passes every instanceof test here, so it is not rejected.
        return !(peer instanceof Channel)
            && !(peer instanceof ExternalPeer)
            && !(peer instanceof Broadcast);
    }

    boolean isCurrentPeer(Peer obj) {
        // Returns false if either side is null; otherwise equality follows the peer's equals.
        return this.peer != null && obj != null && obj.equals(this.peer);
    }

    private boolean isPeerInOrganization(PeerRid peerRid, int orgRid) {
        // Both the peer rid and the organization id must match the peer field.
        return peer != null
            && PeerUtil.isSamePeer(peerRid, peer)
            && orgRid == peer.getOrganizationId();
    }

    boolean isMessageForPeer(Message msg) {
        // Matches on the message's organization id and its to-rid, which the new-message batch
        // also uses to find the conversation.
        return msg != null && peer != null
            && msg.getOrganizationId() == peer.getOrganizationId()
            && PeerUtil.isSamePeer(msg.getToRid(), peer);
    }

    /**
     * Only logs. Several chains use it in doOnError, where their subscribe handler also shows the
     * error.
     */
    void onError(Throwable e) {
        TPLog.logException(TAG, e, e.getMessage());
    }
}
