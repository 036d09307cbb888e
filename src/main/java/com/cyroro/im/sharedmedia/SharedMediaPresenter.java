/*
 * Presents one peer's shared media messages, filtered by a media-type bit mask, and keeps a view
 * in step with them. loadPage fetches 50-message pages through MediaInteractor and adds them to
 * one lazily created Messages collection. The RxBus listeners registered in attachView add new
 * matching messages, remove deleted or hidden ones from that same collection, and forward download
 * and progress updates for matching messages. Every view callback and the output of
 * groupedMessages are delivered on the scheduler given to the constructor.
 */
package com.cyroro.im.sharedmedia;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.LogConstants;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.DownloadCancelEvent;
import com.cyroro.im.sdk.event.DownloadErrorEvent;
import com.cyroro.im.sdk.event.DownloadSuccessEvent;
import com.cyroro.im.sdk.event.MessagesDeletedEvent;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;
import com.cyroro.im.sdk.event.NewMessageEvent;
import com.cyroro.im.sdk.event.NewMessagesEvent;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.model.Messages;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SharedMediaPresenter extends BaseMvpPresenter<SharedMediaView> {

    private final Peer peer;
    /**
     * Bit mask of media kinds to show; it is tested in matchesMediaFilter and passed unchanged to
     * MediaInteractor.getMessages.
     */
    private final int mediaTypes;
    /**
     * Scheduler that every listener and page load observes on before touching the view.
     */
    private final Scheduler scheduler;
    /**
     * Accumulated list shown in the view: each page and new-message batch grows it, and delete and
     * hide events shrink it.
     */
    private Messages messages;

    @Inject
    MediaInteractor mediaInteractor;
    @Inject
    ChatService chatService;
    @Inject
    MessagesInteractor messagesInteractor;

    SharedMediaPresenter(Peer peer, int mediaTypes, Scheduler scheduler) {
        this.peer = peer;
        this.mediaTypes = mediaTypes;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SharedMediaView sharedMediaView) {
        super.attachView(sharedMediaView);
        // The @Inject fields stay null until the first attachView, so loadPage, hideMessage,
        // deleteMessage, deleteMessages and hideMessages need the view attached first.
        DIContext.getInstance().getPresenterComponent().inject(this);
        clearSubscriptions();
    }

    /**
     * Registers the eight RxBus listeners below, each tracked through addSubscription.
     */
    private void clearSubscriptions() {
        subscribeNetworkProgress();
        subscribeDownloadCancel();
        subscribeDownloadError();
        subscribeDownloadSuccess();
        subscribeNewMessage();
        subscribeNewMessages();
        subscribeMessagesDeleted();
        subscribeMessagesHidden();
    }

    private void subscribeNetworkProgress() {
        addSubscription(
                RxBus.getInstance().observe(NetworkOperationProgressEvent.class)
                    .filter(this::filterNetworkProgress)
                    .observeOn(scheduler)
                    .subscribe(this::onNetworkProgress)
        );
    }

    private Boolean filterNetworkProgress(NetworkOperationProgressEvent event) {
        return matchesMediaFilter(event.message);
    }

    private void onNetworkProgress(NetworkOperationProgressEvent event) {
        getView().onMessageUpdated(event.message);
    }

    private void subscribeDownloadCancel() {
        addSubscription(
                RxBus.getInstance().observe(DownloadCancelEvent.class)
                    .filter(this::filterDownloadCancel)
                    .observeOn(scheduler)
                    .subscribe(this::onDownloadCancel)
        );
    }

    private Boolean filterDownloadCancel(DownloadCancelEvent event) {
        return matchesMediaFilter(event.message);
    }

    private void onDownloadCancel(DownloadCancelEvent event) {
        getView().onMessageUpdated(event.message);
    }

    private void subscribeDownloadError() {
        addSubscription(
                RxBus.getInstance().observe(DownloadErrorEvent.class)
                    .filter(this::filterDownloadError)
                    .observeOn(scheduler)
                    .subscribe(this::onDownloadError)
        );
    }

    private Boolean filterDownloadError(DownloadErrorEvent event) {
        return matchesMediaFilter(event.message);
    }

    private void onDownloadError(DownloadErrorEvent event) {
        // A failed download is reported as a failed message, while cancel and progress events both
        // go to onMessageUpdated.
        getView().onMessageFailed(event.message);
    }

    private void subscribeDownloadSuccess() {
        addSubscription(
                RxBus.getInstance().observe(DownloadSuccessEvent.class)
                        .map(SharedMediaPresenter::extractDownloadedMessage)
                        .filter(this::matchesMediaFilter)
                        .observeOn(scheduler)
                        .subscribe(this::onMessageDownloaded)
        );
    }

    private static Message extractDownloadedMessage(DownloadSuccessEvent event) {
        return event.message;
    }

    private void onMessageDownloaded(Message message) {
        // A finished download goes to the view's onMessageSent rather than onMessageUpdated.
        getView().onMessageSent(message);
    }

    private void subscribeNewMessages() {
        addSubscription(
                RxBus.getInstance().observe(NewMessagesEvent.class)
                        .map(this::messagesFromNewMessages)
                        .observeOn(scheduler)
                        .subscribe(this::onMessagesAppended)
        );
    }

    private void subscribeNewMessage() {
        addSubscription(
                RxBus.getInstance().observe(NewMessageEvent.class)
                        .filter(this::filterNewMessage)
                        .map(this::messagesFromNewMessage)
                        .observeOn(scheduler)
                        .subscribe(this::onMessagesAppended)
        );
    }

    private Boolean filterNewMessage(NewMessageEvent message) {
        return matchesMediaFilter(message.getMessage());
    }

    private void subscribeMessagesDeleted() {
        addSubscription(
                RxBus.getInstance().observe(MessagesDeletedEvent.class)
                        .observeOn(scheduler)
                        .filter(this::filterMessagesDeleted)
                        .doOnNext(this::onMessagesDeleted)
                        .map(this::messagesFromDeleted)
                        .subscribe(this::onMessagesLoaded)
        );
    }

    private Boolean filterMessagesDeleted(MessagesDeletedEvent event) {
        return matchesPeer(event.getPeerRid(), event.getOrgRid());
    }

    private void onMessagesDeleted(MessagesDeletedEvent event) {
        getMessages().removeRids(event.getMessageIds());
    }

    private Messages messagesFromDeleted(MessagesDeletedEvent event) {
        return getMessages();
    }

    private void subscribeMessagesHidden() {
        addSubscription(
                RxBus.getInstance().observe(MessagesHiddenEvent.class)
                        .filter(this::filterMessagesHidden)
                        .observeOn(scheduler)
                        .doOnNext(this::onMessagesHidden)
                        .map(this::messagesFromHidden)
                        .subscribe(this::onMessagesLoaded)
        );
    }

    private Boolean filterMessagesHidden(MessagesHiddenEvent event) {
        return matchesPeer(event.getPeerRid(), event.getOrgRid());
    }

    private void onMessagesHidden(MessagesHiddenEvent event) {
        getMessages().removeRids(event.getHidden());
    }

    private Messages messagesFromHidden(MessagesHiddenEvent event) {
        return getMessages();
    }

    private Messages messagesFromNewMessage(NewMessageEvent event) {
        Messages messages = Messages.createAny(Collections.singletonList(event.getMessage()));
        messages.putPeers(event.getPeers());
        return messages;
    }

    private Messages messagesFromNewMessages(NewMessagesEvent event) {
        ArrayList<Message> pickedMessages = new ArrayList<>();
        for (Message message : event.getMessages()) {
            if (matchesMediaFilter(message)) {
                pickedMessages.add(message);
            }
        }

        Messages messages = Messages.createAny(pickedMessages);
        messages.putPeers(event.getPeers());
        return messages;
    }

    private boolean matchesPeer(PeerRid peerRid, int orgId) {
        // Requires a non-null rid equal to the presented peer's rid and the same organization id;
        // events for other chats are ignored.
        return peerRid != null && peerRid.equals(PeerUtil.toPeerRid(peer))
                && orgId == peer.getOrganizationId();
    }

    // mediaTypes is a bit mask: 1 photo, 2 video, 4 document, 8 audio
    private boolean matchesMediaFilter(Message message) {
        // A null message, or one from another organization, is rejected before its type is read.
        if (message == null || message.getOrganizationId() != peer.getOrganizationId()) {
            return false;
        }

        PeerRid peerRid = message.getToRid();
        final Message.Type type = message.getType();
        boolean matchesType;
        // Each forwarded variant shares its plain type's bit. With mediaTypes 5, a FWD_PHOTO
        // passes (5 & 1 = 1) and a VIDEO fails (5 & 2 = 0).
        switch (type) {
            case PHOTO:
            case FWD_PHOTO:
                matchesType = (mediaTypes & 1) != 0;
                break;

            case VIDEO:
            case FWD_VIDEO:
                matchesType = (mediaTypes & 2) != 0;
                break;

            case DOCUMENT:
            case FWD_DOCUMENT:
                matchesType = (mediaTypes & 4) != 0;
                break;

            case AUDIO:
            case FWD_AUDIO:
                matchesType = (mediaTypes & 8) != 0;
                break;

            default:
                // Any type outside the four media pairs never matches, whatever the mask.
                return false;
        }

        // The type test is combined with a check that the message's recipient rid is the presented
        // peer.
        return matchesType && PeerUtil.isSamePeer(peerRid, peer);
    }

    void loadPage(int offset) {
        final SharedMediaView view = getView();
        // Load-more is switched off while the request is pending; onMessagesLoaded or onLoadError
        // sets it again.
        view.setLoadingMore(false);
        view.showLoading();

        // Requests 50 messages starting at offset and stores the subscription under key 1. Errors
        // are logged on the source thread before onLoadError handles them on scheduler.
        putSubscription(1,
                mediaInteractor.getMessages(peer, mediaTypes, offset, 50)
                        .doOnError(this::logError)
                        .observeOn(scheduler)
                        .subscribe(this::onMessagesLoaded, this::onLoadError));
    }

    public void hideMessage(Message message) {
        messagesInteractor.sendMessage(message);
    }

    public void deleteMessage(Message message) {
        messagesInteractor.editMessage(message);
        messagesInteractor.deleteMessage(message.getId());
    }

    static Observable toMessageList(final Messages messages) {
        // Grouping runs synchronously here; groupedMessages wraps this call in defer, so the
        // grouping runs on the computation thread at subscription time rather than when
        // groupedMessages is called.
        return Observable.just(MessageUtil.groupByDate(messages));
    }

    /**
     * Groups the given {@link Messages} on the computation scheduler and
     * delivers the groups on the presenter's scheduler.
     *
     * @param messages {@link Messages}
     * @return {@link Observable} of the grouped {@link Message} lists
     */
    public Observable<List<List<Message>>> groupedMessages(final Messages messages) {
        return Observable.defer(() -> toMessageList(messages))
                .subscribeOn(Schedulers.computation())
                .observeOn(scheduler);
    }

    private void onMessagesLoaded(Messages messages) {
        // Appends to the stored collection; for delete and hide events the argument is that same
        // collection.
        getMessages().addAll(messages);
        final SharedMediaView view = getView();
        view.hideLoading();
        view.showMessages(getMessages());
        // Load-more stays on when nothing is stored yet or the last batch was non-empty. A
        // 50-message page gives true, and an empty page after 120 stored messages gives false,
        // which ends paging.
        view.setLoadingMore(getMessages().size() <= 0 || messages.size() != 0);
    }

    private void onMessagesAppended(Messages messages) {
        getMessages().addAll(messages);
        // Only the new batch goes to the view, whereas onMessagesLoaded passes the full stored
        // list.
        getView().showNewMessages(messages);
    }

    private void onLoadError(Throwable throwable) {
        final SharedMediaView view = getView();
        view.hideLoading();
        view.showError(throwable);
        // Load-more is turned back on after an error, whereas the success path can leave it off.
        view.setLoadingMore(true);
    }

    private void logError(Throwable throwable) {
        // Logs only when error logging is enabled in LogConstants.
        if (LogConstants.ERROR_ENABLED) {
            TPLog.fail("SharedMediaPresenter", throwable.getMessage(), throwable);
        }
    }

    private List<Integer> extractRids(List<Message> messages) {
        // Null entries are skipped, so the rid list can be shorter than the input; an empty input
        // yields an empty list for ChatService.
        ArrayList<Integer> rids = new ArrayList<>(messages.size());
        for (Message message : messages) {
            if (message != null) {
                rids.add(message.getRid());
            }
        }
        return rids;
    }

    /**
     * The stored collection is not changed here; it shrinks only in the listeners for
     * MessagesDeletedEvent and MessagesHiddenEvent.
     */
    void deleteMessages(List<Message> messages) {
        chatService.deleteMessages(peer, extractRids(messages));
    }

    void hideMessages(List<Message> messages) {
        chatService.hideMessages(peer, extractRids(messages));
    }

    private Messages getMessages() {
        // Only this method assigns the field, so pages and events keep accumulating into one
        // instance.
        if (messages == null) {
            messages = Messages.createEmpty();
        }
        return messages;
    }
}
