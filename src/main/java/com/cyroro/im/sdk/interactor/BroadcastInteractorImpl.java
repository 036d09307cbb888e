/*
 * Implements the broadcast operations over the local DAO layer and an organization session. A send
 * builds one TLSendBroadcast request. That request lists every stored member of the target
 * broadcast as a receiver, each with its own random id, plus one more random id for the whole
 * request. It is sent with acknowledgement and the result is handled on the injected scheduler.
 * Creating a broadcast runs an ordered chain on that scheduler: save the row, read it back, store
 * its members, then record a create service message and its conversation. A title update reloads
 * the stored broadcast, saves the new title, then posts a BroadcastChangedEvent on RxBus.
 */
package com.cyroro.im.sdk.interactor;

import com.cyroro.im.db.TPBroadcast;
import com.cyroro.im.db.TPMessage;
import com.cyroro.im.db.peer.TPBroadcastRid;
import com.cyroro.im.db.peer.TPPeerRid;
import com.cyroro.im.java.tl.api.models.TLInputMedia;
import com.cyroro.im.java.tl.api.models.TLInputMediaWebPage;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.messages.TLInputBroadcastReceiver;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.messages.TLSendBroadcastResponse;
import com.cyroro.im.java.tl.api.requests.messages.TLSendBroadcast;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastMember;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.util.InputMediaHelper;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.BroadcastChangedEvent;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.RandomIdGenerator;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class BroadcastInteractorImpl implements BroadcastInteractor {

    /**
     * Every DAO access goes through get(), so the DaoManager is only obtained once a method first
     * needs it.
     */
    private final Lazy<DaoManager> daoManager;
    /**
     * Used both for subscribing and for observing; send responses are moved onto it before they
     * are mapped.
     */
    private final Scheduler scheduler;
    /**
     * Draws one id per receiver and one per send request.
     */
    private RandomIdGenerator randomIdGenerator;
    /**
     * Carries send requests to the server, scoped by organization id.
     */
    private OrganizationSession organizationSession;

    public BroadcastInteractorImpl(Lazy<DaoManager> daoManager, Scheduler scheduler,
                                   RandomIdGenerator randomIdGenerator,
                                   OrganizationSession organizationSession) {
        this.daoManager = daoManager;
        this.scheduler = scheduler;
        this.randomIdGenerator = randomIdGenerator;
        this.organizationSession = organizationSession;
    }

    @Override
    public Observable<Message> sendMessage(final Message message) {
        // The request is built right away on the caller's thread, before any subscription. Any
        // exception from the DAO lookups or the cast is therefore thrown from this method, unlike
        // sendMediaMessage, which turns such failures into Observable.error.
        TLSendBroadcast request = createSendRequest(message);

        return organizationSession.send(SessionCall.ofOrganizationWithAck(request,
                message.getOrganizationId()))
                .observeOn(scheduler)
                .map(new Func1<TLSendBroadcastResponse, Message>() {
                    @Override
                    public Message call(final TLSendBroadcastResponse response) {
                        // Emits the same Message object the caller passed in.
                        return passMessage(message, response);
                    }
                });
    }

    static Message passMessage(final Message message,
                               final TLSendBroadcastResponse response) {
        return message;
    }

    /**
     * Builds the send request for a text or web page message. The message's target must be a
     * TPBroadcastRid, or the cast throws ClassCastException. If the broadcast has no stored
     * members, the request carries an empty receiver list.
     */
    private TLSendBroadcast createSendRequest(Message message4Send) {
        TLSendBroadcast sendRequest;
        Integer organizationId = message4Send.getOrganizationId();
        int broadcastRid = ((TPBroadcastRid) message4Send.getToRid()).getBroadcastRid();

        TLInputMessageContent content;
        // A web page message sends its media rid as TLInputMediaWebPage next to the text; every
        // other type goes out as plain text content.
        if (message4Send.getType() == Message.Type.WEB_PAGE) {
            Long mediaId = message4Send.getMediaRid();
            content = new TLInputMessageContentMedia(
                    message4Send.getText(),
                    new TLInputMediaWebPage(mediaId));
        } else {
            content = new TLInputMessageContentText(message4Send.getText());
        }

        // Receivers come from the members stored locally for this organization and broadcast, not
        // from the server.
        List<BroadcastMember> broadcastMembers = daoManager.get().getBroadcastsDao().getBroadcastMembers(
                organizationId.intValue(),
                broadcastRid);

        List<TLInputBroadcastReceiver> receivers = new ArrayList<>();
        for (BroadcastMember m : broadcastMembers) {
            // Each member is resolved to its stored user to get the rid and access hash, so every
            // member costs two DAO calls.
            User user = daoManager.get().getUsersDao().getByRid(organizationId.intValue(), m.getUserRid());
            TLInputUserImpl inputUser = new TLInputUserImpl(user.getRid(), user.getAccessHash());
            // Each receiver draws its own random id. For example, three members use three ids here
            // plus one more for the request below.
            TLInputBroadcastReceiver receiver = new TLInputBroadcastReceiver(inputUser,
                        randomIdGenerator.next());
            receivers.add(receiver);

        }

        // The request's own random id is drawn only after all receiver ids.
        sendRequest = new TLSendBroadcast(receivers, randomIdGenerator.next(),
                content);

        return sendRequest;
    }

    @Override
    public Observable<Message> sendMediaMessage(final Message message) {
        Observable<Message> sendResult;
        // Everything, including building the request, runs inside the try, so a failed cast, DAO
        // call or media conversion comes back as an error Observable rather than being thrown.
        try {
            // Logs the message's random id in hex.
            TPLog.warn("BroadcastInteractor", "      RandomID: >>> %x", message.getRandomId());
            Integer organizationId = message.getOrganizationId();
            // InputMediaHelper converts the message's attached media into the TLInputMedia sent
            // with the text.
            TLInputMedia inputMedia = InputMediaHelper.createInputMedia(message);
            TLSendBroadcast request = createMediaRequest(message, inputMedia);

            sendResult = organizationSession.send(SessionCall.ofOrganizationWithAck(request,
                    organizationId.intValue()))
                    .observeOn(scheduler)
                    .map(new Func1<TLSendBroadcastResponse, Message>() {
                        @Override
                        public Message call(final TLSendBroadcastResponse response) {
                            // The response to a media send may carry server media, which is
                            // attached to the message before it is emitted.
                            return saveSentMessage(message, response);
                        }
                    });
        } catch (final Throwable error) {
            sendResult = Observable.error(error);
        }

        return sendResult;
    }

    /**
     * If the response and its media are both present, they are attached through
     * DaoManager.attachMedia. Otherwise nothing is stored, and in every case the same message
     * object is returned.
     */
    final Message saveSentMessage(final Message sentMessage,
                                  final TLSendBroadcastResponse response) {
        if (response != null && response.getMedia() != null) {
            daoManager.get().attachMedia(sentMessage, response.getMedia());
        }
        return sentMessage;
    }

    /**
     * Builds receivers the same way as createSendRequest, but the content is always
     * TLInputMessageContentMedia with the message text and the given media.
     */
    private TLSendBroadcast createMediaRequest(Message message, TLInputMedia media) {
        Message message4Send = message;
        TLSendBroadcast sendRequest;
        Integer organizationId = message4Send.getOrganizationId();
        int broadcastRid = ((TPBroadcastRid) message4Send.getToRid()).getBroadcastRid();

        TLInputMessageContentMedia content = new TLInputMessageContentMedia(
                message4Send.getText(),
                media);

        List<BroadcastMember> broadcastMembers = daoManager.get().getBroadcastsDao().getBroadcastMembers(
                organizationId.intValue(),
                broadcastRid);

        List<TLInputBroadcastReceiver> receivers = new ArrayList<>();
        for (BroadcastMember m : broadcastMembers) {
            User user = daoManager.get().getUsersDao().getByRid(organizationId.intValue(), m.getUserRid());
            TLInputUserImpl inputUser = new TLInputUserImpl(user.getRid(), user.getAccessHash());
            TLInputBroadcastReceiver receiver =
                    new TLInputBroadcastReceiver(inputUser, randomIdGenerator.next());
            receivers.add(receiver);

        }

        sendRequest = new TLSendBroadcast(receivers, randomIdGenerator.next(),
                content);

        return sendRequest;
    }

    /**
     * Steps run in a fixed order: insert the row and emit its id, read the broadcast back, save
     * its members, then add the service message. The raw Func types force casts between steps, and
     * a wrong type fails with ClassCastException.
     */
    @Override
    public Observable<Broadcast> createBroadcast(final int organizationId,
                                                 final String title,
                                                 final List<User> members) {

        // Because of defer, nothing is written until subscription, and each new subscription
        // inserts another broadcast.
        return Observable.defer(new Func0() {
            @Override
            public Object call() {
                return insertBroadcast(organizationId, title);
            }
        })
                .map(new Func1() {
                    @Override
                    public Object call(Object arg) {
                        Integer broadcastId = (Integer) arg;
                        // The id emitted by saveBroadcast is used to read back the stored
                        // broadcast.
                        return findBroadcast(organizationId, broadcastId);
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object arg) {
                        Broadcast broadcast = (Broadcast) arg;
                        return saveMembers(members, broadcast);
                    }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Broadcast broadcast = (Broadcast) o;
                        // The broadcast stays the emitted value; the service message is only a
                        // side effect.
                        addCreateServiceMessage(organizationId, broadcast);
                    }
                })
                .observeOn(scheduler).subscribeOn(scheduler)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        logCreateFailure(error);
                    }
                });
    }

    /**
     * Saves a new TPBroadcast with only its organization and title set, then emits whatever
     * saveBroadcast returns. The save runs when this method is called, which inside defer means at
     * subscription time.
     */
    private Observable insertBroadcast(int organizationId, String title) {
        TPBroadcast broadcast = new TPBroadcast();
        broadcast.setOrgRid(organizationId);
        broadcast.setTitle(title);
        return Observable.just(daoManager.get().getBroadcastsDao()
                .saveBroadcast(organizationId, broadcast));
    }

    private Broadcast findBroadcast(final int organizationId, final Integer broadcastId) {
        return daoManager.get().getBroadcastsDao().getBroadcast(
                organizationId, broadcastId);
    }

    private Broadcast saveMembers(final List members, final Broadcast broadcast) {

        // The rid is set from the local row id, so later steps that read the rid see that id.
        broadcast.setRid(broadcast.getId().intValue());
        daoManager.get().getBroadcastsDao().addMembers(broadcast, members);
        return broadcast;

    }

    /**
     * Stores a SERVICE_BROADCAST_CREATE message from the current user to the new broadcast, dated
     * now and marked as mine. It then calls getConversationAt for the broadcast peer with that
     * message's rid and date.
     */
    private void addCreateServiceMessage(final int organizationId, final Broadcast broadcast) {

        // The current user of the organization becomes the sender.
        User me = daoManager.get().getUser(organizationId);
        TPPeerRid toRid = PeerUtil.toPeerRid(broadcast);

        // create service broadcast message
        TPMessage serviceMessage = new TPMessage();
        serviceMessage.setRid(1);
        serviceMessage.setOrganizationId(organizationId);
        serviceMessage.setToRid(toRid);
        serviceMessage.setFromRid(PeerUtil.toPeerRid(me));
        serviceMessage.setType(Message.Type.SERVICE_BROADCAST_CREATE);
        serviceMessage.setDate(new Date());
        serviceMessage.setMine(true);

        // save service broadcast message
        daoManager.get().getMessagesDao().storeMessage(organizationId, serviceMessage);

        // create & save conversation
        daoManager.get().getConversationsDao().getConversationAt(
                organizationId, toRid, serviceMessage.getRid(), serviceMessage.getDate());

    }

    /**
     * The error is formatted with %s, so only its toString reaches the log.
     */
    private static void logCreateFailure(final Throwable error) {
        TPLog.error("BroadcastInteractor", "[createBroadcast] failed: %s", error);
    }

    /**
     * The broadcast is reloaded by organization id and rid instead of using the passed object. The
     * title is then set and saved, the change is posted, and the reloaded broadcast is emitted.
     */
    @Override
    public Observable<Broadcast> updateTitle(final Broadcast peer, final String title) {

        return Observable.defer(new Func0() {
            @Override
            public Object call() {
                // The DAO read happens at subscription, on the scheduler.
                return fetchBroadcast(peer);
            }
        })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object arg) {
                        Broadcast broadcast = (Broadcast) arg;
                        // The title is saved before the next step posts the event, so listeners
                        // read the new title.
                        applyTitle(title, broadcast);
                    }
                })
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object arg) {
                        Broadcast broadcast = (Broadcast) arg;
                        postBroadcastChanged(broadcast);
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object arg) {
                        Broadcast broadcast = (Broadcast) arg;
                        // Emits the reloaded and updated broadcast object itself.
                        return passBroadcast(broadcast);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Logs the broadcast as passed in and the requested title, not the
                        // reloaded entity.
                        logUpdateTitleFailure(peer, title, error);
                    }
                })
                .subscribeOn(scheduler)
                .observeOn(scheduler);
    }

    /**
     * Reads the stored broadcast for the given broadcast's organization and rid when called, and
     * emits it as a single item.
     */
    final Observable fetchBroadcast(final Broadcast broadcast) {
        Observable result;

        Broadcast dbEntity = daoManager.get().getBroadcastsDao()
                .getBroadcast(broadcast.getOrganizationId(), broadcast.getRid());
        result = Observable.just(dbEntity);

        return result;
    }

    /**
     * Changes the object in place and persists it with updateBroadcast; downstream steps receive
     * this same changed object.
     */
    private void applyTitle(final String title, Broadcast broadcast) {
        broadcast.setTitle(title);
        daoManager.get().getBroadcastsDao().updateBroadcast(broadcast);
    }

    /**
     * Posts through the RxBus singleton, so subscribers to BroadcastChangedEvent learn of the
     * change.
     */
    static void postBroadcastChanged(final Broadcast broadcast) {
        RxBus.getInstance().post(new BroadcastChangedEvent(broadcast));
    }

    private static Broadcast passBroadcast(final Broadcast broadcast) {
        Broadcast result = broadcast;
        return result;
    }

    /**
     * All three values are formatted with %s, so their toString appears in the log.
     */
    static void logUpdateTitleFailure(final Broadcast broadcast,
                                      final String title,
                                      final Throwable error) {
        TPLog.error("BroadcastInteractor", "[updateTitle] peer: %s, title: %s, failed: %s",
                broadcast, title, error);
    }
}
