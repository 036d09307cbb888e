/*
 * Reports the user's current screen to the server for an organization. While a user's profile or
 * one-to-one conversation is open, it also re-reads that user from the local database every minute
 * and posts the result on the event bus. Each navigate method builds a TLUpdateNavigationState
 * with one state entry and, for user views, the user as input, then hands it to sendState. Sends
 * are registered under key 1 and the refresh under key 2 in a shared Subscriptions object, and
 * cancelPending removes both. Send results and refresh ticks both run on the injected scheduler.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.common.rx.retry.RxRetryWhen;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateChatInfo;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateContacts;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateConversation;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateConversations;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateSettings;
import com.cyroro.im.java.tl.api.models.account.TLNavigationStateUserInfo;
import com.cyroro.im.java.tl.api.requests.account.TLUpdateNavigationState;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.model.converter.PeerConverter;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

public class NavigationInteractorImpl implements NavigationInteractor {
    /**
     * Resolved only when findUser calls get on a refresh tick, so building this interactor does
     * not create the DAO layer.
     */
    private final Lazy<DaoManager> daoManager;
    private final Scheduler scheduler;
    private final SessionExt session;
    /**
     * Holds the in-flight send under key 1 and the periodic user refresh under key 2, so both can
     * be cancelled by key.
     */
    private final Subscriptions subscriptions = new Subscriptions();

    public NavigationInteractorImpl(Lazy<DaoManager> daoManager, SessionExt session, Scheduler scheduler) {
        this.daoManager = daoManager;
        this.session = session;
        this.scheduler = scheduler;
        // init runs here, before any navigate method can register work under key 1 or 2.
        this.subscriptions.init();
    }

    @Override
    public void navigateContacts(int organizationId) {
        TPLog.debug("NavigationInteractor", "[navigationContacts] orgRid: %s", Integer.valueOf(organizationId));
        sendState(organizationId, new TLUpdateNavigationState(Collections.singletonList(new TLNavigationStateContacts()), Collections.emptyList()));
    }

    @Override
    public void navigateSettings(int organizationId) {
        TPLog.debug("NavigationInteractor", "[navigationSettings] orgRid: %s", Integer.valueOf(organizationId));
        sendState(organizationId, new TLUpdateNavigationState(Collections.singletonList(new TLNavigationStateSettings()), Collections.emptyList()));
    }

    @Override
    public void navigateConversations(int organizationId) {
        TPLog.debug("NavigationInteractor", "[navigationConversations] orgRid: %s", Integer.valueOf(organizationId));
        sendState(organizationId, new TLUpdateNavigationState(Collections.singletonList(new TLNavigationStateConversations()), Collections.emptyList()));
    }

    @Override
    public void navigateUserInfo(int organizationId, int userRid, long accessHash) {
        TPLog.debug("NavigationInteractor", "[navigationUserInfo] orgRid: %s, userRid: %s, accessHash: %s", Integer.valueOf(organizationId), Integer.valueOf(userRid), Long.valueOf(accessHash));
        // The same user goes in twice: once as the target of the user-info state and once in the
        // users list sent with it. The refresh for that user then starts after the send is
        // registered.
        sendState(organizationId, new TLUpdateNavigationState(Collections.singletonList(new TLNavigationStateUserInfo(new TLInputUserImpl(Integer.valueOf(userRid), Long.valueOf(accessHash)))), Collections.singletonList(new TLInputUserImpl(Integer.valueOf(userRid), Long.valueOf(accessHash)))));
        scheduleInterval(organizationId, Integer.valueOf(userRid));
    }

    @Override
    public void navigateConversation(Peer peer) {
        // Null and Broadcast peers are only logged as failures; nothing is sent and no refresh
        // starts.
        if (peer == null) {
            TPLog.fail("NavigationInteractor", "[navigationConversation] skip; peer is null");
        } else if (peer instanceof Broadcast) {
            TPLog.fail("NavigationInteractor", "[navigationConversation] skip; peer is Broadcast: %s", peer);
        } else {
            TPLog.debug("NavigationInteractor", "[navigationConversation] peer: %s", peer);
            int organizationId = peer.getOrganizationId();
            TLInputPeer inputPeer = PeerConverter.toInputPeer(peer);
            List states = Collections.singletonList(new TLNavigationStateConversation(inputPeer));
            List users;
            // Only a User peer fills the users list and starts the per-minute refresh; chats and
            // other peers send an empty users list.
            if (peer instanceof User) {
                User user = (User) peer;
                users = Collections.singletonList(new TLInputUserImpl(user.getRid(), user.getAccessHash()));
                scheduleInterval(organizationId, user.getRid());
            } else {
                users = Collections.emptyList();
            }
            sendState(organizationId, new TLUpdateNavigationState(states, users));
        }
    }

    private void scheduleInterval(int organizationId, Integer rid) {
        TPLog.verbose("NavigationInteractor", "[schedulerInterval] orgRid: %s, userRid: %s}", Integer.valueOf(organizationId), rid);
        // The first tick fires one minute after subscribing and then once a minute. Each tick
        // looks the user up by organization and rid and posts the result as a UserUpdatedEvent.
        this.subscriptions.addOngoing(2, Observable.interval(1L, TimeUnit.MINUTES, this.scheduler).map(NavigationInteractorImpl$$Lambda$1.lambdaFactory$(this, organizationId, rid)).subscribe(NavigationInteractorImpl$$Lambda$2.lambdaFactory$()));
    }

    /**
     * Reads the user from the local users DAO by organization and rid on each refresh tick, on the
     * injected scheduler.
     */
    User findUser(int organizationId, Integer rid, Long accessHash) {
        return this.daoManager.get().getUsersDao().getByRid(organizationId, rid);
    }

    /**
     * Posts the refreshed user to the global RxBus for subscribers of UserUpdatedEvent.
     */
    static void publishUserUpdated(User user) {
        TPLog.verbose("NavigationInteractor", "[schedulerInterval] user: %s", user);
        RxBus.getInstance().post(new UserUpdatedEvent(user));
    }

    @Override
    public void navigateChatInfo(int organizationId, Integer rid) {
        TPLog.debug("NavigationInteractor", "[navigationChatInfo] orgRid: %s, chatRid: %s", Integer.valueOf(organizationId), rid);
        // The chat-info view sends no users list and starts no refresh.
        sendState(organizationId, new TLUpdateNavigationState(Collections.singletonList(new TLNavigationStateChatInfo(rid)), Collections.emptyList()));
    }

    @Override
    public void cancelPending() {
        // Removes the send under key 1 and the user refresh under key 2; a later navigate call
        // registers new ones.
        this.subscriptions.removeOngoing(1);
        this.subscriptions.removeOngoing(2);
    }

    /**
     * doOnError sits before retryWhen, so each failed attempt is logged, not just the last one.
     * Once retries run out, onErrorResumeNext turns the error into an empty completion. Without
     * it, the error would reach subscribe(), which has no error handler and in RxJava 1 would
     * throw OnErrorNotImplementedException.
     */
    private void sendState(int organizationId, TLUpdateNavigationState request) {
        TPLog.debug("NavigationInteractor", "[sendState] orgRid: %s, request: %s", Integer.valueOf(organizationId), request);
        // Slot 1 holds this send, so cancelPending can drop it. Results go through the injected
        // scheduler. Success and failure are only logged, and the retry policy comes from
        // RxRetryWhen.retryWithDelay with 2 and 2 seconds.
        this.subscriptions.addOngoing(1, this.session.sendInOrganization(SessionCall.ofOrganization(request, organizationId)).observeOn(this.scheduler).doOnNext(NavigationInteractorImpl$$Lambda$3.lambdaFactory$()).doOnError(NavigationInteractorImpl$$Lambda$4.lambdaFactory$()).retryWhen(RxRetryWhen.retryWithDelay(2, 2L, TimeUnit.SECONDS)).onErrorResumeNext(Observable.empty()).subscribe());
    }

    /**
     * Runs once for each successful send; the TPLVoidz value carries nothing that is used.
     */
    static void onStateSent(TPLVoidz result) {
        TPLog.debug("NavigationInteractor", "[sendState] completed", new Object[0]);
    }

    /**
     * Runs for every failed attempt, including the ones that retryWhen retries.
     */
    static void onStateFailed(Throwable throwable) {
        TPLog.fail("NavigationInteractor", "[sendState] failed: %s", throwable);
    }

    // Accessors used by the lambda classes for the private members above.
    static User access$2700(NavigationInteractorImpl interactor, int organizationId, Integer rid, Long accessHash) {
        return interactor.findUser(organizationId, rid, accessHash);
    }

    static void access$2800(TPLVoidz result) {
        onStateSent(result);
    }

    static void access$2900(User user) {
        publishUserUpdated(user);
    }

    static void access$3000(Throwable throwable) {
        onStateFailed(throwable);
    }
}
