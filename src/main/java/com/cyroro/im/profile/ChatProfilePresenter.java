/*
 * Keeps a chat's profile screen in step with the app's event bus and the profile, settings,
 * notification and navigation services. attachView first injects the services, then subscribes to
 * six bus event types; each pipeline logs on the emitting thread, switches to the given scheduler,
 * optionally keeps only events for this chat, and then calls the view. One-shot loads and member
 * actions are stored under numeric keys 1 to 5 via putSubscription. A ChatChangedEvent or
 * ConversationStaffChangedEvent for this chat triggers a reload of the chat info. pendingUploadId
 * is shared between the upload-progress handler and cancelPhotoUpload.
 */
package com.cyroro.im.profile;

import android.net.Uri;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.model.settings.PeerNotifySettings;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ChatChangedEvent;
import com.cyroro.im.sdk.event.ConversationStaffChangedEvent;
import com.cyroro.im.sdk.event.NotifySettingsClearedEvent;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.event.ProfileChangedEvent;
import com.cyroro.im.sdk.event.ProfilePhotoUploadingEvent;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.util.RxBus;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class ChatProfilePresenter extends BaseMvpPresenter<ChatProfileView> {
  private static final String LOG_TAG = "ChatProfilePresenter";
  /**
   * Scheduler on which every result and event handler runs, so all view calls happen there.
   */
  private final Scheduler scheduler;
  private final Chat chat;

  @Inject
  ProfileService profileService;
  @Inject
  NavigationInteractor navigationInteractor;
  @Inject
  UserNotificationsService userNotificationsService;
  @Inject
  AnalyticsHelper analytics;
  @Inject
  SettingsInteractor settingsInteractor;

  /**
   * Id of the last reported upload, or -1 when none has been seen or it was already passed on by
   * cancelPhotoUpload.
   */
  private long pendingUploadId = -1;

  /**
   * The service fields are still null here; they are filled only in attachView, so attachView must
   * run before any load or action method.
   */
  ChatProfilePresenter(Chat chat, Scheduler scheduler) {
    this.chat = chat;
    this.scheduler = scheduler;
  }

  @Override
  public void attachView(ChatProfileView mvpView) {
    super.attachView(mvpView);

    // Must come after super.attachView and before the analytics call below, which would otherwise
    // hit a null field.
    DIContext.getInstance().getPresenterComponent().inject(this);

    analytics.trackEvent("GroupDetails_Shown");

    subscribeProfileChanged();
    subscribeChatChanged();
    subscribeStaffChanged();
    subscribePhotoUploading();
    subscribeNotifySettingsUpdated();
    subscribeNotifySettingsCleared();
  }

  private void subscribeProfileChanged() {
    // doOnNext sits before observeOn, so logging happens on the bus thread while the handler runs
    // on the scheduler. There is no chat filter, so profile events of any peer reach the view.
    addSubscription(RxBus.getInstance().observe(ProfileChangedEvent.class)
        .doOnNext(event -> logProfileChanged(event))
        .observeOn(scheduler)
        .subscribe(event -> onProfileChanged(event), e -> onProfileChangedError(e)));
  }

  private static void logProfileChanged(ProfileChangedEvent event) {
    TPLog.debug(LOG_TAG, "[observeProfileChanged] event: %s", event);
  }

  /**
   * A failed event only hides the progress. A successful PHOTO_DELETED also clears the avatar, a
   * successful PHOTO_CHANGED only hides the progress, and any other successful action leaves the
   * view untouched.
   */
  private void onProfileChanged(ProfileChangedEvent event) {
    if (!event.isSuccess()) {
      getView().hideUploadProgress();
    } else if (event.action == ProfileChangedEvent.Action.PHOTO_DELETED) {
      getView().clearAvatar();
      getView().hideUploadProgress();
    } else if (event.action == ProfileChangedEvent.Action.PHOTO_CHANGED) {
      getView().hideUploadProgress();
    }
  }

  static void onProfileChangedError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeProfileChanged] failed: %s", e);
  }

  private void subscribeChatChanged() {
    addSubscription(RxBus.getInstance().observe(ChatChangedEvent.class)
        .doOnNext(event -> logChatChanged(event))
        .observeOn(scheduler)
        .filter(event -> isChatChanged(event))
        .subscribe(event -> onChatChanged(event), e -> onChatChangedError(e)));
  }

  private static void logChatChanged(ChatChangedEvent event) {
    TPLog.debug(LOG_TAG, "[observeChatChanged] event: %s", event);
  }

  private Boolean isChatChanged(ChatChangedEvent event) {
    return chat.equals(event.getChat());
  }

  /**
   * Reacts by reloading the chat info through clearSubscriptions, which stores the load under key
   * 1.
   */
  private void onChatChanged(ChatChangedEvent event) {
    clearSubscriptions();
  }

  static void onChatChangedError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeChatChanged] failed: %s", e);
  }

  private void subscribeStaffChanged() {
    addSubscription(RxBus.getInstance().observe(ConversationStaffChangedEvent.class)
        .doOnNext(event -> logStaffChanged(event))
        .observeOn(scheduler)
        .filter(event -> isStaffChangedForChat(event))
        .subscribe(event -> onStaffChanged(event), e -> onStaffChangedError(e)));
  }

  private static void logStaffChanged(ConversationStaffChangedEvent event) {
    TPLog.debug(LOG_TAG, "[observeConversationStaffChanged] event: %s", event);
  }

  private Boolean isStaffChangedForChat(ConversationStaffChangedEvent event) {
    // Matches the event's group, not a chat field, against this presenter's chat.
    return chat.equals(event.getGroup());
  }

  /**
   * Same reload as for a chat change, so a staff change redraws the group from freshly loaded
   * data.
   */
  private void onStaffChanged(ConversationStaffChangedEvent event) {
    clearSubscriptions();
  }

  static void onStaffChangedError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeConversationStaffChanged] failed: %s", e);
  }

  private void subscribePhotoUploading() {
    addSubscription(RxBus.getInstance().observe(ProfilePhotoUploadingEvent.class)
        .doOnNext(event -> logPhotoUploading(event))
        .observeOn(scheduler)
        .subscribe(event -> onPhotoUploading(event), e -> onPhotoUploadingError(e)));
  }

  private static void logPhotoUploading(ProfilePhotoUploadingEvent event) {
    TPLog.debug(LOG_TAG, "[observeProfilePhotoUploading] event: %s", event);
  }

  /**
   * An id of -1 leaves the stored id as it was, so later events without an id still keep the
   * earlier upload cancellable.
   */
  private void onPhotoUploading(ProfilePhotoUploadingEvent event) {
    int percentsLoaded = event.percentsLoaded;
    if (event.randomId != -1) {
      pendingUploadId = event.randomId;
    }

    // progress shown to the view never exceeds 99
    int progress = (percentsLoaded >= 100) ? 99 : percentsLoaded;
    // The capped percentage is passed as the argument of showMemberCount.
    getView().showMemberCount(progress);
  }

  static void onPhotoUploadingError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeProfilePhotoUploading] failed: %s", e);
  }

  private void subscribeNotifySettingsUpdated() {
    addSubscription(RxBus.getInstance().observe(NotifySettingsUpdatedEvent.class)
        .doOnNext(event -> logNotifySettingsUpdated(event))
        .observeOn(scheduler)
        .filter(event -> isNotifySettingsForChat(event))
        .subscribe(event -> onNotifySettingsUpdated(event), e -> onNotifySettingsUpdatedError(e)));
  }

  private static void logNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
    TPLog.debug(LOG_TAG, "[observeNotifySettingsUpdated] event: %s", event);
  }

  private Boolean isNotifySettingsForChat(NotifySettingsUpdatedEvent event) {
    // True only for peer settings of this chat in its organization.
    NotifySettings settings = event.getNotifySettings();
    return settings instanceof PeerNotifySettings && PeerUtil.isSamePeer(settings.getOrganizationId(),
        ((PeerNotifySettings) settings).getPeerRid(), chat);
  }

  /**
   * Receives only events that passed isNotifySettingsForChat, so the cast-free NotifySettings
   * shown here is always a PeerNotifySettings for this chat.
   */
  private void onNotifySettingsUpdated(NotifySettingsUpdatedEvent event) {
    getView().showNotifySettings(event.getNotifySettings());
  }

  static void onNotifySettingsUpdatedError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeNotifySettingsUpdated] failed: %s", e);
  }

  private void subscribeNotifySettingsCleared() {
    // No filter is applied, so every cleared event resets the mute state, whatever peer it
    // concerns.
    addSubscription(RxBus.getInstance().observe(NotifySettingsClearedEvent.class)
        .doOnNext(event -> logNotifySettingsCleared(event))
        .observeOn(scheduler)
        .subscribe(event -> onNotifySettingsCleared(event), e -> onNotifySettingsClearedError(e)));
  }

  private static void logNotifySettingsCleared(NotifySettingsClearedEvent event) {
    TPLog.debug(LOG_TAG, "[observeNotifySettingsCleared] event: %s", event);
  }

  private void onNotifySettingsCleared(NotifySettingsClearedEvent event) {
    getView().resetMuteState();
  }

  static void onNotifySettingsClearedError(Throwable e) {
    TPLog.fail(LOG_TAG, "[observeNotifySettingsCleared] failed: %s", e);
  }

  /**
   * Loads the group by organization id and rid and shows it. Failures are logged on the source
   * thread by doOnError and then shown on the view through showError.
   */
  void clearSubscriptions() {
    TPLog.debug(LOG_TAG, "[getChat] peer: %s", chat);

    // Key 1 ties this load to its own slot in the base presenter, separate from the loads under
    // keys 2 to 5.
    putSubscription(1, profileService.loadChatInfo(chat.getOrganizationId(), chat.getRid())
        .doOnNext(result -> logChatLoaded(result))
        .doOnError(e -> onLoadChatError(e))
        .observeOn(scheduler)
        .subscribe(result -> onChatLoaded(result), e -> showError(e)));
  }

  private static void logChatLoaded(ProfileService.GetGroupResult result) {
    TPLog.debug(LOG_TAG, "[getChat] completed: %s", result);
  }

  static void onLoadChatError(Throwable e) {
    TPLog.fail(LOG_TAG, "[getChat] failed: %s", e);
  }

  private void onChatLoaded(ProfileService.GetGroupResult result) {
    getView().showGroup(result);
  }

  final void showError(Throwable e) {
    getView().showError(e);
  }

  void loadSelfUser() {
    // Loads the user for the chat's organization under key 2. A failure is logged twice: once by
    // doOnError and once by the error handler, with the same message. The view is not told.
    putSubscription(2, settingsInteractor.getUser(chat.getOrganizationId())
        .doOnNext(user -> logSelfUser(user))
        .doOnError(e -> onGetSelfUserError(e))
        .observeOn(scheduler)
        .subscribe(user -> onSelfUserLoaded(user), e -> onSelfUserError(e)));
  }

  private static void logSelfUser(User user) {
    TPLog.debug(LOG_TAG, "[getUserSelf] completed: %s", user);
  }

  static void onGetSelfUserError(Throwable e) {
    TPLog.fail(LOG_TAG, "[getUserSelf] failed: %s", e);
  }

  private void onSelfUserLoaded(User user) {
    getView().showUser(user);
  }

  static void onSelfUserError(Throwable e) {
    TPLog.fail(LOG_TAG, "[getUserSelf] failed: %s", e);
  }

  void sendNavInfo() {
    TPLog.debug(LOG_TAG, "[sendNavInfo] peer: %s", chat);

    // Fire-and-forget call: nothing is subscribed or observed here.
    navigationInteractor.navigateChatInfo(chat.getOrganizationId(), chat.getRid());
  }

  void loadNotifySettings() {
    TPLog.debug(LOG_TAG, "[getNotifySettings] peer: %s", chat);

    // Key 3. Errors are only logged, so the view keeps whatever settings it showed before.
    putSubscription(3, userNotificationsService.getPeerNotifySettings(chat)
        .doOnNext(settings -> logNotifySettings(settings))
        .observeOn(scheduler)
        .subscribe(settings -> onNotifySettingsLoaded(settings), e -> onNotifySettingsLoadError(e)));
  }

  private static void logNotifySettings(PeerNotifySettings settings) {
    TPLog.debug(LOG_TAG, "[getNotifySettings] completed: %s", settings);
  }

  private void onNotifySettingsLoaded(PeerNotifySettings settings) {
    getView().showNotifySettings(settings);
  }

  static void onNotifySettingsLoadError(Throwable e) {
    TPLog.fail(LOG_TAG, "[getNotifySettings] failed: %s", e);
  }

  void deletePhoto() {
    TPLog.debug(LOG_TAG, "[deletePhoto] peer: %s", chat);

    // Passes the whole chat. The view changes only when a ProfileChangedEvent arrives on the bus.
    profileService.deleteGroup(chat);
  }

  void changePhoto(Uri photoPath) {
    // No result is observed here. Progress and completion reach the view only through the bus
    // handlers above.
    profileService.setGroupAvatar(chat, photoPath);
  }

  void changeRole(List<User> users, Role role) {
    TPLog.debug(LOG_TAG, "[changeRole] peer: %s", chat);

    // Key 4. The completion value is ignored and only logged, and errors are only logged, so the
    // view is not updated by this call.
    putSubscription(4, profileService.addGroupMembersWithRole(chat, users, role)
        .observeOn(scheduler)
        .subscribe(none -> logRoleChanged(none), e -> onChangeRoleError(e)));
  }

  private static void logRoleChanged(None none) {
    TPLog.debug(LOG_TAG, "[changeRole] completed");
  }

  static void onChangeRoleError(Throwable e) {
    TPLog.fail(LOG_TAG, "[changeRole] failed: %s", e);
  }

  void removeUser(User user) {
    TPLog.debug(LOG_TAG, "[deleteUser] peer: %s, user: %s", chat, user);

    // Key 5. The chat and the given user are passed to addGroupMember, and the outcome is only
    // logged.
    putSubscription(5, profileService.addGroupMember(chat, user)
        .observeOn(scheduler)
        .subscribe(none -> logUserRemoved(none), e -> onRemoveUserError(e)));
  }

  private static void logUserRemoved(None none) {
    TPLog.debug(LOG_TAG, "[deleteUser] completed");
  }

  static void onRemoveUserError(Throwable e) {
    TPLog.fail(LOG_TAG, "[deleteUser] failed: %s", e);
  }

  void cancelPhotoUpload() {
    // Does nothing until an upload id has been seen. Resetting to -1 afterwards makes a second
    // call a no-op until a new id arrives.
    if (pendingUploadId != -1) {
      profileService.updateLastRead(chat.getOrganizationId(), pendingUploadId);
      pendingUploadId = -1;
    }
  }
}
