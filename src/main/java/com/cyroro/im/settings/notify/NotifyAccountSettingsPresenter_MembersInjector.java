/*
 * Dagger members injector that fills NotifyAccountSettingsPresenter's notificationService field
 * from a Provider. create wraps the constructor, and injectMembers rejects a null instance with
 * NullPointerException.
 */
package com.cyroro.im.settings.notify;

import com.cyroro.im.sdk.service.AccountNotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyAccountSettingsPresenter_MembersInjector implements MembersInjector<NotifyAccountSettingsPresenter> {
  private final Provider<AccountNotificationService> notificationServiceProvider;

  public NotifyAccountSettingsPresenter_MembersInjector(Provider<AccountNotificationService> notificationServiceProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<NotifyAccountSettingsPresenter> create(Provider<AccountNotificationService> notificationServiceProvider) {  
      return new NotifyAccountSettingsPresenter_MembersInjector(notificationServiceProvider);
  }

  @Override
  public void injectMembers(NotifyAccountSettingsPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() on each injection; the field is not private, so this class in the same
    // package can set it directly.
    instance.notificationService = notificationServiceProvider.get();
  }
}
