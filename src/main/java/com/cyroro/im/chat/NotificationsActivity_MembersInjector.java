package com.cyroro.im.chat;

import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private userNotificationsService field. onCreate reads the peer's settings
 * right after injection, so it must be set by then.
 */
public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<UserNotificationsService> userNotificationsServiceProvider;

  public NotificationsActivity_MembersInjector(
      Provider<UserNotificationsService> userNotificationsServiceProvider) {
    assert userNotificationsServiceProvider != null;
    this.userNotificationsServiceProvider = userNotificationsServiceProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<UserNotificationsService> userNotificationsServiceProvider) {
    return new NotificationsActivity_MembersInjector(userNotificationsServiceProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userNotificationsService = userNotificationsServiceProvider.get();
  }
}
