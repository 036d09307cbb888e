/*
 * Presenter for one organization's settings screen: it relays bus events about the profile photo,
 * profile and users to the view, loads the account user, user info and organization on request,
 * and forwards avatar and mute changes to SettingsInteractor. Dependencies are field-injected in
 * attachView, so nothing that touches interactor, organizationService, navigationInteractor or
 * analyticsHelper may run before a view is attached. Every result is moved onto the scheduler
 * given to the constructor before it reaches the view, and failures are only logged.
 */
package com.cyroro.im.settings;

import android.net.Uri;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.event.UserUpdatedEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.settings.utils.TapAndTimeManager;
import com.cyroro.im.settings.utils.TapAndTimeManagerImpl;

import rx.Scheduler;

public class SettingsPresenter extends BaseMvpPresenter<SettingsView>
  implements TapAndTimeManager.Callback {

  SettingsInteractor interactor;

  OrganizationService organizationService;

  NavigationInteractor navigationInteractor;

  AnalyticsHelper analyticsHelper;

  /**
   * Counts taps passed in by resetTapCounter and calls back onTapsReached on this presenter.
   */
  private final TapAndTimeManager tapAndTimeManager;
  /**
   * Every subscription moves delivery onto this scheduler before touching the view, so the caller
   * chooses the thread the view is updated on.
   */
  private final Scheduler scheduler;
  /**
   * Selects the organization whose data is loaded and whose user events get through the filters.
   */
  private int organizationId;

  SettingsPresenter(int organizationId, Scheduler scheduler) {
    this.organizationId = organizationId;
    this.scheduler = scheduler;
    tapAndTimeManager = new TapAndTimeManagerImpl(5, 5, this);
  }

  @Override
  public void attachView(SettingsView view) {
    super.attachView(view);
    // Injection must follow super.attachView and precede the trackEvent call below, since
    // analyticsHelper stays null until then.
    DIContext.getInstance().getPresenterComponent().inject(this);

    analyticsHelper.trackEvent("Settings_Shown");
    subscribeProfilePhotoUploading();
    subscribeProfileChanged();
    subscribeUserUpdates();
    subscribeOrganizationUserUpdates();
  }

  private void subscribeProfilePhotoUploading() {
    addSubscription(RxBus.getInstance()
      .observe(ProfilePhotoUploadingEvent.class)
      .observeOn(scheduler)
      .subscribe(
        this::onProfilePhotoUploading,
        SettingsPresenter::logProfilePhotoUploadingError));
  }

  private void onProfilePhotoUploading(ProfilePhotoUploadingEvent profilePhotoUploadingEvent) {
    getView().onPhotoUploading(profilePhotoUploadingEvent);
  }

  private static void logProfilePhotoUploadingError(Throwable e) {
    TPLog.error("SettingsPresenter", "[ProfilePhotoUploadingEvent] failed: %s", e);
  }

  private void subscribeProfileChanged() {
    addSubscription(RxBus.getInstance()
      .observe(ProfileChangedEvent.class)
      .observeOn(scheduler)
      .subscribe(
        this::onProfileChanged,
        SettingsPresenter::logProfileChangedError));
  }

  private void onProfileChanged(ProfileChangedEvent profileChangedEvent) {
    getView().onProfileChanged(profileChangedEvent);
  }

  private static void logProfileChangedError(Throwable e) {
    TPLog.error("SettingsPresenter", "[ProfileChangedEvent] failed: %s", e);
  }

  private void subscribeUserUpdates() {
    addSubscription(RxBus.getInstance()
      .observe(UserUpdatedEvent.class)
      .filter(this::isInCurrentOrganization)
      .observeOn(scheduler)
      .subscribe(
        this::onUserUpdated,
        SettingsPresenter::logUserUpdatesError));
  }

  /**
   * Drops events with no user or with a user from another organization; with organizationId 7, a
   * user in organization 7 passes and one in organization 3 is filtered out.
   */
  final Boolean isInCurrentOrganization(UserUpdatedEvent userUpdatedEvent) {
    return userUpdatedEvent.getUser() != null && userUpdatedEvent.getUser().getOrganizationId() == organizationId;
  }

  private void onUserUpdated(UserUpdatedEvent userUpdatedEvent) {
    getView().onUserUpdated(userUpdatedEvent);
  }

  private static void logUserUpdatesError(Throwable e) {
    TPLog.error("SettingsPresenter", "[UserUpdatedEvent] failed: %s", e);
  }

  private void subscribeOrganizationUserUpdates() {
    addSubscription(RxBus.getInstance()
      .observe(UserUpdatedEvent.class)
      .filter(this::isCurrentOrganizationUser)
      .observeOn(scheduler)
      .subscribe(
        this::onOrganizationUserUpdated,
        SettingsPresenter::logOrganizationUserUpdatesError));
  }


  private Boolean isCurrentOrganizationUser(UserUpdatedEvent userUpdatedEvent) {
    return userUpdatedEvent.getUser() != null && userUpdatedEvent.getUser().getOrganizationId() == organizationId;
  }

  private void onOrganizationUserUpdated(UserUpdatedEvent userUpdatedEvent) {

    getView().onUserUpdated(userUpdatedEvent);
  }

  private static void logOrganizationUserUpdatesError(Throwable e) {
    TPLog.error("SettingsPresenter", "[UserUpdatedEvent] failed: %s", e);
  }

  void clearSubscriptions() {
    navigationInteractor.navigateSettings(organizationId);

  }

  void uploadProfilePhoto(Uri uri) {
    interactor.setAvatar(organizationId, uri);
  }

  void setMuteUntil(long timeIntervalSeconds) {
    interactor.setTimestamp(organizationId, timeIntervalSeconds);
  }

  void setMuteDuration(long timeIntervalSeconds) {
    interactor.setTimeout(organizationId, timeIntervalSeconds);
  }

  void loadAccountUser() {
    // Key 1 is this load's own slot; loadAccountUserInfo and loadOrganization use keys 2 and 3.
    putSubscription(1,
      interactor.getUser(organizationId)
        .observeOn(scheduler)
        .subscribe(
          this::showAccountUser,
          this::logAccountUserError));
  }

  private void showAccountUser(User user) {
    getView().setUser(user);
  }

  /**
   * The organization id is logged with the error so failures for different organizations can be
   * told apart.
   */
  final void logAccountUserError(Throwable e) {
    TPLog.error("SettingsPresenter", "[getAccountUser] failed[%s]: %s", organizationId, e);
  }

  void loadAccountUserInfo() {
    putSubscription(2,
      interactor.getUserInfo(organizationId)
        .observeOn(scheduler)
        .subscribe(
          this::showAccountUserInfo,
          this::logAccountUserInfoError));
  }

  private void showAccountUserInfo(UserInfo userInfo) {
    getView().setUserInfo(userInfo);
  }

  final void logAccountUserInfoError(Throwable e) {
    TPLog.error("SettingsPresenter", "[getAccountUserInfo] failed[%s]: %s", organizationId, e);
  }

  public void loadOrganization() {
    putSubscription(3, organizationService.getOrganization(organizationId)
      .doOnNext(SettingsPresenter::logOrganizationLoaded)
      .observeOn(scheduler)
      .subscribe(
        this::showOrganization,
        this::logOrganizationError));
  }

  private static void logOrganizationLoaded(Organization organization) {
    TPLog.debug("SettingsPresenter", "[getOrganization] completed: %s", organization);
  }

  private void showOrganization(Organization organization) {
    getView().setOrganization(organization);
  }

  final void logOrganizationError(Throwable e) {
    TPLog.error("SettingsPresenter", "[getOrganization] failed[%s]: %s", organizationId, e);
  }


  /**
   * Each call records one tap with the manager, which decides when enough have arrived to call
   * onTapsReached.
   */
  void resetTapCounter() {
    tapAndTimeManager.onTap();
  }

  /**
   * Reached only through tapAndTimeManager; tells the view to mark its settings as changed.
   */
  @Override
  public void onTapsReached() {
    getView().markSettingsChanged();
  }

}
