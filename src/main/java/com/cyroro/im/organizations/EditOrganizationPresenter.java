/*
 * Drives an organization edit screen for one fixed orgId. On each attach it injects the
 * organization service and subscribes to bus update events, and each event reloads the
 * organization's details into the view. createOrganization sends a registration request, closes
 * the screen on success and maps known exceptions to view error messages. Every result is observed
 * on the scheduler given at construction. Every subscription is handed to the base presenter
 * through addSubscription or putSubscription.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.OrganizationUpdatedEvent;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationAliasUnavailableException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameEmptyException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameWrongFieldLength;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.settings.EditOrganizationView;

import rx.Scheduler;
import rx.Subscription;

public class EditOrganizationPresenter extends BaseMvpPresenter<EditOrganizationView> {

    OrganizationService organizationService;

    /**
     * Id of the organization sent with both registration and detail requests; it is fixed for the
     * presenter's lifetime.
     */
    private final int orgId;
    /**
     * Scheduler on which every result and bus event is delivered, so view calls happen on it; the
     * creator chooses it.
     */
    private final Scheduler scheduler;

    EditOrganizationPresenter(int orgId, Scheduler scheduler) {
        this.orgId = orgId;
        this.scheduler = scheduler;
    }


    @Override
    public void attachView(EditOrganizationView view) {
        super.attachView(view);
        // Injection runs on each attach and must come before the update subscription.
        // organizationService stays null until then, so calling createOrganization or
        // loadOrganizationDetails before the first attach throws NullPointerException.
        DIContext.getInstance().getPresenterComponent().inject(this);
        subscribeToOrganizationUpdates();
    }

    private void subscribeToOrganizationUpdates() {
        final Subscription subscription = RxBus.getInstance()
                .observe(OrganizationUpdatedEvent.class)
                .observeOn(scheduler)
                .subscribe((event) -> onOrganizationUpdated(event), EditOrganizationPresenter::onUpdateEventError);
        addSubscription(subscription);
    }

    // Reloads the organization whenever it has been changed elsewhere.
    private void onOrganizationUpdated(OrganizationUpdatedEvent event) {
        loadOrganizationDetails();
    }

    static void onUpdateEventError(final Throwable error) {
        TPLog.debug("[observeOrganizationUpdateEvent] failed: %s", error);
    }

    void createOrganization(String title, String email, String alias, OrganizationRegistrationType type, boolean agreed) {
        final Subscription subscription = organizationService.registerOrganization(orgId, title, email, alias, type, agreed)
                .observeOn(scheduler)
                .subscribe(this::onOrganizationCreated, this::onOrganizationError);
        // Stored under key 2, apart from key 1 used by loadOrganizationDetails, so a create
        // request and a load are held in separate slots.
        putSubscription(2, subscription);
    }

    private void onOrganizationCreated(None none) {
        getView().closeScreen();
    }

    /**
     * Tests the failure against three exception types in order and falls back to the generic error
     * view for any other throwable.
     */
    private void onOrganizationError(Throwable t) {
        TPLog.logException("EditOrgPresenter", t, "[updateOrganization] failed ");
        if (t instanceof OrganizationNameEmptyException) {
            getView().showCreateLimitError();
        } else if (t instanceof OrganizationAliasUnavailableException) {
            getView().showAliasTakenError();
        } else if (t instanceof OrganizationNameWrongFieldLength) {
            getView().showTitleLengthError();
        } else {
            getView().showError(t);
        }
    }

    public void loadOrganizationDetails() {
        Subscription subscription = organizationService.getOrganizationDetails(orgId)
                .observeOn(scheduler)
                .subscribe(this::onOrganizationLoaded, this::onLoadError);
        putSubscription(1, subscription);
    }

    private void onOrganizationLoaded(final Organization organization) {
        getView().showOrganization(organization);
    }

    /**
     * Load failures are only logged together with orgId; the view is not told.
     */
    final void onLoadError(final Throwable error) {
        TPLog.fail("EditOrgPresenter", "[getOrganization] failed[%s]: %s", orgId, error);
    }

}
