/*
 * Serves the username screen for one organization: it loads the user and the organization, checks
 * candidate names and sends the chosen name, all through injected services. Each request is stored
 * with putSubscription under its own key (1 for validation, 2 for the organization, 3 for the
 * user). Results are observed on the scheduler given by the activity and then passed to the
 * attached view. The services are injected in attachView, so the load, validate and update calls
 * rely on a view being attached first.
 */
package com.cyroro.im.settings;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import javax.inject.Inject;

import rx.Scheduler;

public class SettingsUsernamePresenter extends BaseMvpPresenter<SettingsUsernameView> {
    private final int orgRid;
    private final Scheduler scheduler;
    @Inject
    AnalyticsHelper analytics;
    @Inject
    SettingsInteractor interactor;
    @Inject
    OrganizationService organizationService;

    SettingsUsernamePresenter(int orgRid, Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SettingsUsernameView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
        // The shown event is tracked each time a view attaches.
        analytics.trackEvent("UserNickSettings_Shown");
    }

    void updateUsername(String username) {
        // The name is passed to setStatus together with the organization id; no result or error is
        // observed here.
        interactor.setStatus(orgRid, username);
    }

    /**
     * Called once per debounced edit; the result arrives on the scheduler, which the activity sets
     * to the main thread.
     */
    void validateUsername(String s) {
        putSubscription(1, interactor.validateName(orgRid, s)
                .observeOn(scheduler)
                .subscribe(
                        validationResult -> showValidation(validationResult),
                        e -> logValidationError(e)
                )
        );
    }

    private void showValidation(ValidationResult validationResult) {
        getView().showValidation(validationResult);
    }

    static void logValidationError(Throwable e) {
        TPLog.fail("SettingsUsernamePresenter", "[validateFieldsForNewOrganizationRequest] failed: %s", e);
    }

    void loadUser() {
        putSubscription(3, interactor.getUser(orgRid)
                .observeOn(scheduler)
                .subscribe(
                        user -> showUser(user),
                        e -> logAccountUserError(e)
                )
        );
    }

    private void showUser(User user) {
        getView().showUser(user);
    }

    private void logAccountUserError(Throwable throwable) {
        // The organization id is logged with the error so the failing request can be told apart.
        TPLog.fail("SettingsUsernamePresenter", "[getAccountUser] failed[%s]: %s", orgRid, throwable);
    }


    void loadOrganization() {
        putSubscription(2, organizationService.getOrganization(orgRid)
                .observeOn(scheduler)
                .subscribe(
                        organization -> showOrganization(organization),
                        e -> logOrganizationError(e)
                )
        );
    }

    private void showOrganization(Organization organization) {
        getView().showOrganization(organization);
    }

    private void logOrganizationError(Throwable e) {
        TPLog.fail("SettingsUsernamePresenter", "[getOrganization] failed[%s]: %s", orgRid, e);
    }
}
