/*
 * Drives the photo browser view. On attach it receives its dependencies, records one analytics
 * event, and subscribes to bus events for deleted or hidden messages and for changed chats and
 * channels. The two loaders fetch arrays of media message rids for the current peer and pass them
 * to the view's showRidArray on the given scheduler. Delete and hide requests go to ChatService.
 * The view hears back only through the event handlers, and only for events that match the current
 * peer. setPeer must be called before loading or acting on messages, because every one of those
 * calls uses the peer.
 */
package com.cyroro.im.photobrowser;

import android.support.annotation.NonNull;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ChannelChangedEvent;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.MessagesDeletedEvent;
import com.cyroro.im.sdk.event.MessagesHiddenEvent;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Scheduler;

public class PhotoBrowserPresenter extends BaseMvpPresenter<PhotoBrowserView> {

    /**
     * Results are switched to this scheduler with observeOn before they reach the view.
     */
    private final Scheduler scheduler;
    @Inject MediaInteractor mediaInteractor;

    @Inject PeerService peerService;
    @Inject ChatService chatService;
    @Inject MessagesInteractor messagesInteractor;
    @SuppressWarnings("unused") @Inject AnalyticsHelper analytics;
    @Inject ImageSaverFactory imageSaverFactory;
    private Peer peer;

    @SuppressWarnings("WeakerAccess")
    public PhotoBrowserPresenter(Scheduler uiScheduler) {
        this.scheduler = uiScheduler;
    }

    @Override
    public void attachView(PhotoBrowserView view) {
        super.attachView(view);

        // Injection has to happen before the next line, because analytics and the other @Inject
        // fields stay null until it runs.
        DIContext.getInstance().getPresenterComponent().inject(PhotoBrowserPresenter.this);

        analytics.trackEvent("ImageSlider_Shown");

        addSubscriptions(
            RxBus.getInstance().subscribe(MessagesDeletedEvent.class,
                messagesDeleted -> onMessagesDeleted((MessagesDeletedEvent) messagesDeleted)
            ),

            RxBus.getInstance().subscribe(MessagesHiddenEvent.class,
                messagesDeleted -> onMessagesHidden((MessagesHiddenEvent) messagesDeleted)
            ),

            RxBus.getInstance().subscribe(ChatChangedEvent.class,
                chatChangedEvent -> onChatChanged((ChatChangedEvent) chatChangedEvent)
            ),

            RxBus.getInstance().subscribe(ChannelChangedEvent.class,
                channelChangedEvent -> onChannelChanged((ChannelChangedEvent) channelChangedEvent)
            )
        );
    }

    public void setPeer(@NonNull Peer peer) {
        // Runtime guard in addition to the annotation, so a null peer is rejected before any
        // loader or handler can use it.
        if (peer == null) {
            throw new IllegalArgumentException("Peer must not be null");
        }
        this.peer = peer;
    }

    //region Data loading
    void clearSubscriptions() {
        TPLog.verbose("PhotoBrowserPresenter", "[loadMsgRidsAsc] no args");

        // Loads the peer's media rids through getMediaIdsByType and passes each result array to
        // the view. Both loaders register under subscription key 1.
        putSubscription(1, mediaInteractor.getMediaIdsByType(peer)
                .observeOn(scheduler)
                .doOnNext(results -> logReceivedRidsAsc(results))
                .subscribe(
                        results -> applyRidsAsc(results), ex -> logAscError(ex)
                )
        );
    }

    static void logReceivedRidsAsc(int[] results) {
        TPLog.debug("PhotoBrowserPresenter", "[loadMsgRidsAsc] received[%s]", results.length);
    }

    final void applyRidsAsc(int[] msgRids) {
        getView().showRidArray(msgRids);
    }

    private static void logAscError(Throwable ex) {
        TPLog.fail("PhotoBrowserPresenter", "[loadMsgRidsAsc] failed: %s", ex);
    }

    void loadMsgRidsDesc() {
        TPLog.verbose("PhotoBrowserPresenter", "[loadMsgRidsDesc] no args");

        // Same flow as the other loader, but the rids come from getMediaIds.
        putSubscription(1, mediaInteractor.getMediaIds(peer)
                .observeOn(scheduler)
                .doOnNext(results -> logReceivedRidsDesc(results))
                .subscribe(
                        results -> applyRidsDesc(results), ex -> logDescError(ex)
                )
        );
    }

    private static void logReceivedRidsDesc(int[] results) {
        TPLog.debug("PhotoBrowserPresenter", "[loadMsgRidsDesc] received[%s]", results.length);
    }

    private void applyRidsDesc(int[] msgRids) {
        getView().showRidArray(msgRids);
    }

    private static void logDescError(Throwable ex) {
        TPLog.fail("PhotoBrowserPresenter", "[loadMsgRidsDesc] failed: %s", ex);
    }
    //endregion

    void saveImage(String path) {
        this.imageSaverFactory.create(path).save();
    }

    void deleteMessage(Integer msgRid) {
        // The single rid is wrapped in a one-element list, because the service call takes a list.
        this.chatService.deleteMessages(this.peer, Arrays.asList(msgRid));
    }

    void hideMessage(Integer msgRid) {
        this.chatService.hideMessages(this.peer, Arrays.asList(msgRid));
    }

    //region Events
    private void onMessagesDeleted(MessagesDeletedEvent event) {
        // Events for any other peer or organization are ignored; for a match, the view is given
        // the event's list of message ids.
        if (isMessagePeer(event.getPeerRid(), event.getOrgRid())) {
            getView().showRids(event.getMessageIds());
        }
    }

    private void onMessagesHidden(MessagesHiddenEvent event) {
        if (isMessagePeer(event.getPeerRid(), event.getOrgRid())) {
            getView().showRids(event.getHidden());
        }
    }

    private void onChatChanged(ChatChangedEvent event) {
        if (isCurrentPeer(event.getChat())) {
            // The event's instance replaces the stored peer even though the two compare equal, so
            // the view is shown the updated chat.
            this.peer = event.getChat();
            getView().showPeer(this.peer);
        }
    }

    private void onChannelChanged(ChannelChangedEvent event) {
        if (isCurrentPeer(event.getChannel())) {
            this.peer = event.getChannel();
            getView().showPeer(this.peer);
        }
    }

    private boolean isCurrentPeer(Peer otherPeer) {
        return otherPeer != null && otherPeer.equals(this.peer);
    }

    private boolean isMessagePeer(PeerRid peerRid, int orgRid) {
        // An event matches only when its peer rid is non-null, refers to the current peer, and its
        // organization id equals the peer's.
        return peerRid != null
            && PeerUtil.isSamePeer(peerRid, this.peer)
            && orgRid == this.peer.getOrganizationId();
    }
    //endregion

}
