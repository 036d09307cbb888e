/*
 * Drives the main screen. After attachView fills the injected services, clearSubscriptions
 * registers six long-lived observers, while requestTitle and requestUserSelf issue one-shot
 * lookups. Each stream moves onto the constructor's scheduler before it touches the view.
 * Connection, updating and organization results are cached in fields, and showTitle merges them
 * into the view's button state; call-state changes switch the view between contacts and chat.
 * setOrganizationRid should run before any request or observer, because the init, updating and
 * leave filters all compare against organizationRid, which starts at -1.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChannelNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorBadRequestChatNonEmpty;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenLastOrganizationSuperAdmin;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.event.InitCompletedEvent;
import com.cyroro.im.sdk.event.LogoutErrorEvent;
import com.cyroro.im.sdk.event.OrganizationLeaveEvent;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.UpdatingProvider;
import com.cyroro.im.sdk.session.UpdatingStateSnapshot;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.util.RxBus;

import javax.inject.Inject;

import rx.Scheduler;
import rx.functions.Func1;

public class MainPresenter extends BaseMvpPresenter<MainView> {
    private static final String TAG = "MainPresenter";

    /**
     * Keys under which the two one-shot requests are registered with putSubscription.
     */
    private static final int REQUEST_TITLE = 1;
    private static final int REQUEST_USER_SELF = 2;
    private final Scheduler scheduler;
    private final PermissionsProvider permissionsProvider;

    @Inject
    AuthService authService;

    @Inject
    OrganizationService organizationService;

    @Inject
    ContactListInteractor contactListInteractor;

    @Inject
    ContactInteractor contactInteractor;

    @Inject
    SessionExt sessionExt;

    @Inject
    CallEngine callEngine;

    @Inject
    UpdatingProvider updatingProvider;

    @Inject
    SettingsInteractor settingsInteractor;

    @Inject
    AnalyticsHelper analyticsHelper;

    @Inject
    UnreadEngine unreadEngine;

    /**
     * Stays -1 until setOrganizationRid runs, and events carrying a different rid are filtered out
     * against this value.
     */
    private int organizationRid = -1;
    private Organization organization;
    private boolean connected;
    private boolean updating;
    /**
     * The previous call state, null before the first emission; applyCallState reads it to choose
     * the chat delay.
     */
    private CallState callState;

    MainPresenter(PermissionsProvider permissionsProvider, Scheduler scheduler) {
        this.permissionsProvider = permissionsProvider;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);

        // Fills the @Inject fields, so every service used by the request and observe methods is
        // set only after this call.
        DIContext.getInstance()
                .getPresenterComponent()
                .inject(this);

        analyticsHelper.trackEvent("ChatList_Shown");
    }

    public void setOrganizationRid(int organizationRid) {
        this.organizationRid = organizationRid;
    }

    /**
     * Registers all six observers at once; call it after attachView so the injected services and
     * the view are present.
     */
    public void clearSubscriptions() {
        observeInitCompleted();
        observeCallState();
        observeConnection();
        observeUpdating();
        observeLogoutErrors();
        observeOrganizationLeave();
    }

    void requestTitle() {
        TPLog.debug(TAG, "[requestTitle] orgRid: %s", organizationRid);

        // A failed lookup is only logged and leaves the organization field unchanged.
        putSubscription(REQUEST_TITLE, organizationService.getOrganization(organizationRid)
                .observeOn(scheduler)
                .subscribe(this::applyOrganization, MainPresenter::logRequestTitleError));
    }

    private void applyOrganization(Organization organization) {
        TPLog.debug(TAG, "[requestTitle] organization: ", organization);

        this.organization = organization;
        showTitle();
    }

    static void logRequestTitleError(Throwable e) {
        TPLog.error(TAG, "[requestTitle] failed: %s", e);
    }

    private void observeInitCompleted() {
        // The org filter runs before the move to scheduler and the permission check runs after it,
        // so contacts are imported only for this organization's init and only when permissions are
        // already granted.
        addSubscription(RxBus.getInstance().observe(InitCompletedEvent.class)
                .filter(this::isInitCompletedForOrg)
                .observeOn(scheduler)
                .doOnNext(MainPresenter::logInitCompleted)
                .filter((Func1<InitCompletedEvent, Boolean>) this::hasContactsPermission)
                .subscribe(this::importContactsOnInit, MainPresenter::logObserveInitError));
    }

    /**
     * Compares the event's getStatus value against organizationRid.
     */
    private Boolean isInitCompletedForOrg(InitCompletedEvent event) {
        return event.getStatus() == organizationRid;
    }

    static void logInitCompleted(InitCompletedEvent event) {
        TPLog.verbose(TAG, "[observeInitCompleted] event: %s", event);
    }

    private Boolean hasContactsPermission(InitCompletedEvent event) {
        return permissionsProvider.hasRequiredPermissions();
    }

    private void importContactsOnInit(InitCompletedEvent event) {
        importContacts();
    }

    static void logObserveInitError(Throwable e) {
        TPLog.error(TAG, "[observeInitCompleted] failed: %s", e);
    }

    private void observeCallState() {
        addSubscription(callEngine.getCallState()
                .observeOn(scheduler)
                .subscribe(this::applyCallState));
    }

    /**
     * An idle state shows contacts, and any other state shows chat. Leaving idle passes a delay of
     * 3000 to showChat: StateIdle followed by any non-idle state gives 3000. Two non-idle states
     * in a row, or a non-idle first emission while callState is still null, give 0.
     */
    private void applyCallState(CallState callState) {
        if (callState instanceof StateIdle) {
            getView().showContacts();
        } else {
            long delay = this.callState instanceof StateIdle
                    ? 3000
                    : 0;

            getView().showChat(delay);
        }

        // Stored after the view update so the next emission is compared against this one.
        this.callState = callState;
    }

    private void observeConnection() {
        addSubscription(sessionExt.isConnected()
                .observeOn(scheduler)
                .subscribe(this::applyConnection));
    }

    /**
     * The flag is cached and pushed to the view together with the current updating flag.
     */
    private void applyConnection(Boolean connected) {
        TPLog.warn(TAG, "[observeConnection] connected: %s", connected);

        this.connected = connected;
        showTitle();
    }

    private void observeUpdating() {
        addSubscription(updatingProvider.observeState()
                .observeOn(scheduler)
                .subscribe(this::applyUpdating));
    }

    private void applyUpdating(UpdatingStateSnapshot snapshot) {
        TPLog.warn(TAG, "[observeUpdating] snapshot: %s", snapshot);
        // True when either this organization or the account is updating. For example, the
        // organization not updating but the account updating still gives true.
        this.updating = snapshot.isOrgUpdating(organizationRid) || snapshot.isAccUpdating();
        showTitle();
    }

    private void observeLogoutErrors() {
        addSubscription(RxBus.getInstance().observe(LogoutErrorEvent.class)
                .observeOn(scheduler)
                .subscribe(this::onLogoutError));
    }

    /**
     * Any logout error, whatever its contents, makes the view show search.
     */
    private void onLogoutError(LogoutErrorEvent event) {
        getView().showSearch();
    }

    private void observeOrganizationLeave() {
        // Unlike the init observer, this one filters after the move to scheduler, so the rid
        // comparison runs on that scheduler.
        addSubscription(RxBus.getInstance().observe(OrganizationLeaveEvent.class)
                .observeOn(scheduler)
                .filter(this::isLeaveForThisOrg)
                .subscribe(this::applyOrganizationLeave, MainPresenter::logOrganizationLeaveError));
    }

    private Boolean isLeaveForThisOrg(OrganizationLeaveEvent event) {
        return event.getOrgRid() == organizationRid;
    }

    private void applyOrganizationLeave(OrganizationLeaveEvent event) {
        // Success switches the view to loading. A failure is mapped by its TLError type, and any
        // type other than the three checked leaves the view unchanged.
        if (event.isSuccess()) {
            getView().setLoading(true);
        } else {
            TLError tlError = event.toTLError();

            if (tlError instanceof TLErrorBadRequestChatNonEmpty) {
                // Group not empty
                getView().showEmptyState();
            } else if (tlError instanceof TLErrorBadRequestChannelNonEmpty) {
                // Channel not empty
                getView().hideEmptyState();
            } else if (tlError instanceof TLErrorForbiddenLastOrganizationSuperAdmin) {
                // Super admin
                getView().hideSearch();
            }
        }
    }

    static void logOrganizationLeaveError(Throwable e) {
        TPLog.error(TAG, "[observeOrganizationLeave] failed: %s", e);
    }

    /**
     * Triggers contact sync directly. The init observer reaches this only after its permission
     * check, but direct callers get no such check.
     */
    void importContacts() {
        TPLog.debug(TAG, "[importContactsIfNeeded] no args");

        contactInteractor.syncContacts();
    }

    void setAuthEnabled(boolean enabled) {
        // The call is hung up before the auth flag changes.
        callEngine.hangUp();
        authService.logout(enabled);
    }

    /**
     * Leaves the organization identified by organizationRid, which is still -1 if
     * setOrganizationRid never ran. As in setAuthEnabled, the call is hung up first.
     */
    void setOrganizationAuthEnabled(boolean enabled) {
        callEngine.hangUp();
        authService.leaveOrganization(organizationRid, enabled);
    }

    private void showTitle() {
        // The name is empty until applyOrganization has run and appears only in the log line; the
        // view receives just the updating and connected flags.
        String organizationName = organization != null
                ? organization.getName()
                : "";

        TPLog.verbose(TAG, "[showTitle] orgName[%s]: '%s', updating: %s, connected: %s", organizationRid, organizationName, updating, connected);

        getView().setButtonsEnabled(updating, connected);
    }

    void requestUserSelf() {
        TPLog.debug(TAG, "[getUserSelf] orgRid: %s", organizationRid);

        // doOnNext sits before observeOn, so the success log runs on the source thread and only
        // showUser runs on scheduler.
        putSubscription(REQUEST_USER_SELF, settingsInteractor.getUser(organizationRid)
                .doOnNext(MainPresenter::logUserSelf)
                .observeOn(scheduler)
                .subscribe(this::showUser, MainPresenter::logUserSelfError));
    }

    private static void logUserSelf(User user) {
        TPLog.debug(TAG, "[getUserSelf] completed: %s", user);
    }

    private void showUser(User user) {
        getView().showUser(user);
    }

    private static void logUserSelfError(Throwable e) {
        TPLog.error(TAG, "[getUserSelf] failed: %s", e);
    }
}
