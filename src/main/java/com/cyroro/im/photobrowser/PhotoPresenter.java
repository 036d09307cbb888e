/*
 * Drives a photo viewer for one chat message. It loads the message by rid together with the peer
 * who sent it, then pushes both to the attached PhotoView. It keeps the shown message current from
 * download progress, success and cancel events on the app-wide RxBus. attachView must run first,
 * because it injects the interactors and starts the three bus subscriptions. The message field is
 * shared state: every loaded or event-delivered copy replaces it, and isSameMessage checks
 * incoming events against it.
 */
package com.cyroro.im.photobrowser;

import android.support.v4.util.Pair;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.DownloadCancelEvent;
import com.cyroro.im.sdk.event.DownloadSuccessEvent;
import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.util.RxBus;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

public class PhotoPresenter
        extends BaseMvpPresenter<PhotoView> {

    private static final String TAG = "PhotoPresenter";

    /**
     * Key under which putSubscription stores the load-message subscription.
     */
    private static final int SUB_ID_LOAD_MSG = 1;

    @Inject
    MediaInteractor mediaInteractor;

    @Inject
    MessagesInteractor messagesInteractor;

    @Inject
    DownloadManager downloadManager;

    @Inject
    PeerService peerService;

    /**
     * Conversation peer; supplies the organization id for the sender lookup and is passed to
     * getMessage.
     */
    private final Peer peer;
    private final Scheduler scheduler;

    /**
     * Currently shown message, possibly null; starts as the constructor value and is replaced by
     * each load or matching download event.
     */
    private Message message;
    private Peer senderPeer;

    /**
     * message and senderPeer may be null, in which case loadMessage fetches them.
     */
    PhotoPresenter(Peer peer, Message message, Peer senderPeer, Scheduler scheduler) {
        this.peer = peer;
        this.message = message;
        this.senderPeer = senderPeer;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(PhotoView view) {
        super.attachView(view);

        // Injection happens here, not in the constructor, so the interactors stay null until a
        // view is attached and loadMessage must not run before this.
        DIContext.getInstance().getPresenterComponent().inject(this);

        observeDownloadProgress();
        observeDownloadSuccess();
        observeDownloadCancel();
    }

    void loadMessage(int msgRid) {
        // Takes the short path only when the held message has the requested rid and the sender is
        // known. For example, held rid 42 with senderPeer set and msgRid 42 redisplays without a
        // fetch, while a null senderPeer forces a reload.
        if (message != null && message.getRid() != null && message.getRid().equals(msgRid) && senderPeer != null) {
            TPLog.warn(TAG, "[loadMessage] already have message with rid: %s", msgRid);

            getView().showMessage(message);
            getView().showPeer(senderPeer);
            getView().showPhoto();
        } else {
            TPLog.debug(TAG, "[loadMessage] msgRid: %s", msgRid);

            // Read once outside the chain so the lambda captures a plain int.
            final int orgId = peer.getOrganizationId();

            // Any error from the fetch or from the peer lookup ends in logLoadMessageError and
            // leaves the view unchanged.
            putSubscription(SUB_ID_LOAD_MSG, mediaInteractor.getMessage(peer, msgRid)
                    .flatMap(message -> buildMessageWithPeer(orgId, message))
                    .observeOn(scheduler)
                    .subscribe(pair -> onMessageLoaded(pair), e -> logLoadMessageError(e)));
        }
    }

    /**
     * Since just emits once, zip yields at most one pair, and none if findPeer completes without a
     * value.
     */
    private Observable<Pair<Message, Peer>> buildMessageWithPeer(int orgId, Message value) {
        return Observable.zip(
                Observable.just(value),
                peerService.findPeer(orgId, value.getFromRid()),
                (message, peer1) -> Pair.create(message, peer1)
        );
    }

    /**
     * Storing both halves lets a later loadMessage with the same rid take the short path.
     */
    private void onMessageLoaded(Pair<Message, Peer> msgWithPeer) {
        message = msgWithPeer.first;
        senderPeer = msgWithPeer.second;

        TPLog.debug(TAG, "[loadMessage] message: %s", message);

        getView().showMessage(message);
        getView().showPeer(senderPeer);
        getView().showPhoto();
    }

    private static void logLoadMessageError(Throwable e) {
        TPLog.fail(TAG, "[loadMessage] failed: %s", e);
    }

    void clearSubscriptions() {
        // Returns without effect while no message is held, for example before a load finishes.
        if (message == null) {
            TPLog.error(TAG, "[download] message is null");
            return;
        }

        messagesInteractor.sendMessage(message);
    }

    public void cancelDownload() {
        if (message == null) {
            TPLog.error(TAG, "[cancelDownload] message is null");
            return;
        }

        messagesInteractor.editMessage(message);
    }

    private void observeDownloadProgress() {
        // Events for every message pass through the bus. The filter runs after observeOn, so
        // isSameMessage reads the message field on scheduler, the same scheduler on which the
        // handlers write it.
        addSubscription(RxBus.getInstance()
                .observe(NetworkOperationProgressEvent.class)
                .map(event -> event.getMessage())
                .observeOn(scheduler)
                .filter(message -> isSameMessage(message))
                .subscribe(msg -> updateMessage(msg), e -> logDownloadProgressError(e)));
    }

    /**
     * The event's copy becomes the current message, so later events are matched against it.
     */
    final void updateMessage(Message msg) {
        message = msg;

        getView().showMessage(msg);
    }

    private static void logDownloadProgressError(Throwable e) {
        TPLog.fail(TAG, "[observeDownloadInProgress] failed: %s", e);
    }

    private void observeDownloadSuccess() {
        addSubscription(RxBus.getInstance()
                .observe(DownloadSuccessEvent.class)
                .map(event -> event.getMessage())
                .observeOn(scheduler)
                .filter(message -> isSameMessage(message))
                .subscribe(msg -> onDownloadCompleted(msg), e -> logDownloadCompletedError(e)));
    }

    /**
     * Same replace-and-show step as updateMessage; showPhoto is not called again.
     */
    private void onDownloadCompleted(Message msg) {
        message = msg;

        getView().showMessage(msg);
    }

    private static void logDownloadCompletedError(Throwable e) {
        TPLog.fail(TAG, "[observeDownloadCompleted] failed: %s", e);
    }

    private void observeDownloadCancel() {
        addSubscription(RxBus.getInstance()
                .observe(DownloadCancelEvent.class)
                .map(event -> event.getMessage())
                .observeOn(scheduler)
                .filter(message -> isSameMessage(message))
                .subscribe(msg -> onDownloadCancelled(msg), e -> logDownloadCancelledError(e)));
    }

    final void onDownloadCancelled(Message msg) {
        message = msg;

        getView().showMessage(msg);
    }

    private static void logDownloadCancelledError(Throwable e) {
        TPLog.fail(TAG, "[observeDownloadCancelled] failed: %s", e);
    }

    // The same message: equal recipient rid and message rid.
    private boolean isSameMessage(Message msg) {
        // A null id on either side yields false, so events are ignored while no message is held.
        // For example, held toRid 7 and rid 42 match an event with 7 and 42 but not one with 8 and
        // 42.
        return msg != null && msg.getToRid() != null && msg.getRid() != null &&
                message != null && message.getToRid() != null && message.getRid() != null &&
                message.getToRid().equals(msg.getToRid()) &&
                message.getRid().equals(msg.getRid());
    }

}
