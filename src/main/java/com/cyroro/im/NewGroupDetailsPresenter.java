/*
 * Runs the new group details screen: creating a group or channel, creating a broadcast, and
 * checking the public alias as the user types. attachView must run before any other call, since it
 * injects the services every other method uses. Each flow is registered with putSubscription under
 * its own key (1 chat creation, 2 alias watching, 3 broadcast creation), and results are delivered
 * on the scheduler passed to the constructor. The alias flow stores the newest server answer in
 * validationResult, which isAliasValid and validateAlias read later without a new request.
 */
package com.cyroro.im;

import android.widget.EditText;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.common.ObjectUtils;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.rxcustom.RxLink;
import com.cyroro.im.sdk.event.ChatCreatedEvent;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

public class NewGroupDetailsPresenter extends BaseMvpPresenter<NewGroupDetailsView> {

    @Inject
    ConversationService conversationService;

    @Inject
    AnalyticsHelper analytics;

    @Inject
    LinkInteractor linkInteractor;

    @Inject
    NetworkManager networkManager;

    @Inject
    BroadcastInteractor broadcastInteractor;

    private final int organizationId;
    private final Scheduler scheduler;

    /**
     * Starts as in progress, so isAliasValid is false until a check returns ValidationOk, and
     * validateAlias before any check falls to the default branch and shows no error.
     */
    private ValidationResult validationResult = ValidationResult.ValidationInProgress;

    public NewGroupDetailsPresenter(int organizationId, Scheduler scheduler) {
        this.organizationId = organizationId;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(NewGroupDetailsView view) {
        super.attachView(view);

        // Injected fields stay null until this line, and the analytics call right after depends on
        // it.
        DIContext.getInstance().getPresenterComponent().inject(this);

        analytics.trackEvent("NewGroupDetails_Shown");
    }

    /**
     * combineLatest pairs the newest chat event with the newest request id and emits again
     * whenever either side emits, so the order in which the event and the id arrive doesn't
     * matter. Example: id 42 arrives; an event for a chat with id 41 is dropped by the filter; an
     * event with id 42 passes, first() delivers it and unsubscribes. If either source completes
     * without a match, first() sends an error to handleError.
     */
    void createChat(ArrayList<User> users, String title, boolean isChannel) {
        Observable<Chat> chatStream = RxBus.getInstance()
            .observe(ChatCreatedEvent.class)
            .filter(this::isSameOrganization)
            .map(e -> e.getChat());

        Observable<Integer> rids =
            conversationService.createGroup(organizationId, users, title, isChannel);

        // pair each created chat with the request id and keep the first one that matches
        putSubscription(1, Observable.combineLatest(chatStream, rids, Assertion::new)
            .filter(assertion -> assertion.isRidMatch())
            .map(assertion -> assertion.getChat())
            .first()
            .observeOn(scheduler)
            .subscribe(this::showChat, this::handleError));
    }

    private Boolean isSameOrganization(ChatCreatedEvent event) {
        return event.getChat().getOrganizationId() == organizationId;
    }

    private void showChat(Chat roster) {
        getView().onChatCreated(roster);
    }

    final void handleError(Throwable throwable) {
        getView().showError(throwable);
    }

    /**
     * Text edits and connectivity-driven re-reads of the alias share one pipeline; debounce waits
     * for 200 ms of quiet, so typing "abc" quickly sends one check for "abc". doOnNext stores each
     * answer before it is shown, keeping isAliasValid in step with the visible message. An error
     * ends the watch and is only logged.
     */
    void watchAlias(EditText input, String originalText) {
        Observable<CharSequence> changes = RxLink.observeLinkText(input, originalText);
        Observable<String> validations = aliasStream();

        putSubscription(2, Observable.merge(changes, validations)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map(o -> o.toString())
                .flatMap(this::checkAliasOnServer)
                .doOnNext(this::setValidationResult)
                .onBackpressureBuffer(2)
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(this::showValidationError, NewGroupDetailsPresenter::logAliasError));
    }

    private void setValidationResult(ValidationResult validationResult) {
        this.validationResult = validationResult;
    }

    private static void logAliasError(Throwable throwable) {
        TPLog.fail("NewGroupDetailsPresenter", "[checkAliasChannel] %s", throwable.getMessage());
    }

    void createBroadcast(ArrayList<User> users, String title) {
        putSubscription(3, broadcastInteractor.createBroadcast(organizationId, title, users)
                .observeOn(scheduler)
                .subscribe(this::showBroadcast, this::onBroadcastError));
    }

    private void showBroadcast(Broadcast broadcast) {
        getView().onBroadcastCreated(broadcast);
    }

    private void onBroadcastError(Throwable throwable) {
        getView().showError(throwable);
    }

    /**
     * Each connectivity emission, whatever its value, re-emits the view's current alias while the
     * view reports the group as public, so the alias is checked again.
     */
    private Observable<String> aliasStream() {
        return networkManager.observeConnectivity().filter(this::isAliasInputValid).flatMap(this::getAliasText);
    }

    private Boolean isAliasInputValid(Boolean isConnected) {
        return getView().isPublic();
    }

    private Observable getAliasText(Boolean aBoolean) {
        return Observable.just(getView().getAlias());
    }

    int getMaxAliasLength() {
        return linkInteractor.getMaxLinkLength();
    }

    int getMinAliasLength() {
        return linkInteractor.getMinLinkLength();
    }

    /**
     * True only when the latest stored answer is ValidationOk.
     */
    boolean isAliasValid() {
        return validationResult == ValidationResult.ValidationOk;
    }

    void validateAlias() {
        // Shows the stored answer again without asking the server.
        showValidationError(validationResult);
    }


    private Observable<ValidationResult> checkAliasOnServer(String username) {
        return linkInteractor.validateUsername(organizationId, username);
    }

    private void showValidationError(ValidationResult validationResult) {
        // Zero length and below-minimum share the minimum-length message; ValidationOk,
        // ValidationInProgress and any unlisted value clear the error.
        switch (validationResult) {
            case ValidationZeroLength:
            case ValidationIncorrectMinLength:
                getView().showMinLengthError();
                break;
            case ValidationIncorrectMaxLength:
                getView().showMaxLengthError();
                break;
            case ValidationIllegalCharacters:
                getView().showIllegalCharactersError();
                break;
            case ValidationOccupied:
                getView().showOccupiedError();
                break;
            case ValidationNetworkError:
                getView().showNetworkError();
                break;
            default:
                getView().showNoError();
        }
    }

    /**
     * Pairs a created chat with the request id returned by createGroup; isRidMatch compares that
     * id with the id the chat carries, so only the chat from this request is shown.
     */
    static class Assertion {
        private final Chat chat;
        private final Integer rid;

        Assertion(Chat chat, Integer rid) {
            this.chat = chat;
            this.rid = rid;
        }

        boolean isRidMatch() {
            return ObjectUtils.objectsEqual(rid, chat.getRid());
        }

        Chat getChat() {
            return chat;
        }
    }
}
