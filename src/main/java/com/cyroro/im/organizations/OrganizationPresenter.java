/*
 * Drives the organization profile screen. On attach it injects its services, records a shown
 * event, and subscribes to organization updates and photo upload events, all delivered on the
 * scheduler given at construction. Loads take one of two paths, and the first details load
 * switches every later update-triggered reload to details as well.
 */
package com.cyroro.im.organizations;

import android.net.Uri;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.event.OrganizationPhotoUploadingEvent;
import com.cyroro.im.sdk.event.OrganizationUpdatedEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.util.RxBus;

import rx.Scheduler;

/**
 * Presenter for the profile screen of the organization orgRid. The services are field-injected in
 * attachView, so nothing may be loaded before a view is attached.
 */
public class OrganizationPresenter extends BaseMvpPresenter<OrganizationView> {
    /**
     * Package-private so the members injector can assign them; null until attachView.
     */
    SettingsInteractor settingsInteractor;
    OrganizationService organizationService;
    NavigationInteractor navigationInteractor;
    AnalyticsHelper analyticsHelper;
    AuthService authService;
    CallEngine callEngine;

    private final int orgRid;
    private final Scheduler scheduler;

    /**
     * True once the details request (admins) was used, so update events reload the same way.
     */
    private boolean loadDetails;

    OrganizationPresenter(int orgRid, Scheduler scheduler) {
        this.orgRid = orgRid;
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(OrganizationView view) {
        super.attachView(view);
        // Must come before trackEvent, since analyticsHelper is null until injected; each attach
        // injects again.
        DIContext.getInstance().getPresenterComponent().inject(this);
        analyticsHelper.trackEvent("Organization_Shown");
        addSubscription(RxBus.getInstance().observe(OrganizationUpdatedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> onOrganizationUpdated(), OrganizationPresenter::logUpdateError));
        addSubscription(RxBus.getInstance().observe(OrganizationPhotoUploadingEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> getView().showPhotoUploading(event), OrganizationPresenter::logUploadEventError));
    }

    private void onOrganizationUpdated() {
        if (loadDetails) {
            loadOrganizationDetails();
        } else {
            loadOrganization();
        }
    }

    /**
     * Admin path: fetches the full details (visibility included) from the server.
     */
    void loadOrganizationDetails() {
        loadDetails = true;
        // Both loaders register under the same key, 1, in putSubscription.
        putSubscription(1, organizationService.getOrganizationDetails(orgRid)
                .observeOn(scheduler)
                .subscribe(this::onOrganizationLoaded, this::onLoadError));
    }

    /**
     * Member path: the organization as the user's list has it.
     */
    void loadOrganization() {
        putSubscription(1, organizationService.getOrganization(orgRid)
                .observeOn(scheduler)
                .subscribe(this::onOrganizationLoaded, this::onLoadError));
    }

    private void onOrganizationLoaded(Organization organization) {
        getView().showOrganization(organization);
    }

    private void onLoadError(Throwable error) {
        // Failures are only logged, so the screen keeps whatever it was showing.
        TPLog.fail("OrganizationPresenter", "[loadOrganization] failed[%s]: %s", orgRid, error);
    }

    /**
     * Starts the avatar upload; progress comes back as OrganizationPhotoUploadingEvent and the
     * finished photo as an organization update.
     */
    void uploadPhoto(Uri photoUri) {
        // Returns nothing to subscribe to; the screen learns of progress only through the events
        // subscribed in attachView.
        organizationService.setOrganizationAvatar(orgRid, photoUri);
    }

    /**
     * The photo was cleared on the screen. The service has no call that removes an organization
     * photo, so the server keeps it and the next load shows it again.
     */
    void onTick(long avatarId) {
        // Only logs; nothing is sent to the service.
        TPLog.debug("OrganizationPresenter", "[clearPhoto] orgRid: %s, avatarId: %s", orgRid, avatarId);
    }

    /**
     * Static, so the error handlers hold no reference to the presenter.
     */
    private static void logUpdateError(Throwable e) {
        TPLog.error("[observeOrganizationUpdateEvent] failed: %s", e);
    }

    private static void logUploadEventError(Throwable e) {
        TPLog.error("[observeOrganizationPhotoUploading] failed: %s", e);
    }
}
