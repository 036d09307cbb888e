/*
 * Shows the user's active sessions and lets the view end one of them or all of them. attachView
 * injects sessionsService, then listens on RxBus for NewAuthorizationEvent, and each event reloads
 * the list through clearSubscriptions. Every service call is observed on the constructor's
 * scheduler and registered through addSubscription, and its result or error goes to the attached
 * view through getView(). The public load and terminate methods depend on attachView having run
 * first, because that is where sessionsService is injected.
 */
package com.cyroro.im.settings.sessions;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.model.None;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.NewAuthorizationEvent;
import com.cyroro.im.sdk.model.ActiveSession;
import com.cyroro.im.sdk.service.SessionsService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SettingsActiveSessionsPresenter extends BaseMvpPresenter<SettingsActiveSessionsView> {

    private final Scheduler scheduler;

    @Inject
    SessionsService sessionsService;

    public SettingsActiveSessionsPresenter(final Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(final SettingsActiveSessionsView view) {
        super.attachView(view);

        // Injection comes before the event subscription, because the handler for a new
        // authorization calls sessionsService.
        DIContext.getInstance().getPresenterComponent().inject(this);

        subscribeToNewAuthorizations();
    }

    private void subscribeToNewAuthorizations() {
        // Each event triggers a fresh load of the session list rather than patching the shown
        // list.
        addSubscription(RxBus.getInstance().observe(NewAuthorizationEvent.class).subscribe(
            ev -> onNewAuthorization(ev)));
    }

    private void onNewAuthorization(final NewAuthorizationEvent event) {
        // Updating the list of sessions
        clearSubscriptions();
    }

    /**
     * Loads the active sessions and passes the whole list to the view, or passes the error. Each
     * call adds another subscription instead of replacing the earlier one.
     */
    public void clearSubscriptions() {
        addSubscription(sessionsService.getActiveSessions().observeOn(scheduler).subscribe(
            sessions -> showSessions(sessions),
            throwable -> onLoadError(throwable)
        ));
    }

    private void showSessions(final List<ActiveSession> sessions) {
        getView().showSessions(sessions);
    }

    private void onLoadError(final Throwable throwable) {
        getView().showError(throwable);
    }

    public void terminateSession(final ActiveSession session) {
        // On success only this session is removed from the view; the list is not reloaded.
        addSubscription(sessionsService.terminateSession(session).observeOn(scheduler).subscribe(
            whatever -> onSessionTerminated(session, whatever),
            throwable -> onTerminateError(throwable)));
    }

    /**
     * The None payload carries nothing and is ignored.
     */
    private void onSessionTerminated(final ActiveSession session, final None none) {
        getView().removeSession(session);
    }

    final void onTerminateError(final Throwable throwable) {
        getView().showError(throwable);
    }

    public void terminateAllSessions() {
        // resetAuthorizations ends every session at once, and on success the view switches to its
        // all-terminated state.
        addSubscription(sessionsService.resetAuthorizations().observeOn(scheduler).subscribe(
            whatever -> onAllSessionsTerminated(whatever),
            throwable -> showError(throwable)));
    }

    private void onAllSessionsTerminated(final None whatever) {
        getView().showAllSessionsTerminated();
    }

    private void showError(final Throwable throwable) {
        getView().showError(throwable);
    }
}
