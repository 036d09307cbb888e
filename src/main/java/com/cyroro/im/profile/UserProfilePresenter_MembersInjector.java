/*
 * Fills the six service fields of UserProfilePresenter from Dagger providers. The providers are
 * captured once when the injector is built. Each injectMembers call then pulls a value from every
 * provider and writes it straight into the presenter's package-private fields. attachView relies
 * on this running before analytics or any interactor is used.
 */
package com.cyroro.im.profile;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfilePresenter_MembersInjector implements MembersInjector<UserProfilePresenter> {
  private final Provider<AnalyticsHelper> analyticsProvider;
  private final Provider<ContactInteractor> contactInteractorProvider;
  private final Provider<UsersInteractor> usersInteractorProvider;
  private final Provider<NavigationInteractor> navigationInteractorProvider;
  private final Provider<UserNotificationsService> notificationsServiceProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public UserProfilePresenter_MembersInjector(
      Provider<AnalyticsHelper> analyticsProvider, 
      Provider<ContactInteractor> contactInteractorProvider, 
      Provider<UsersInteractor> usersInteractorProvider, 
      Provider<NavigationInteractor> navigationInteractorProvider, 
      Provider<UserNotificationsService> notificationsServiceProvider, 
      Provider<NetworkManager> networkManagerProvider) {  
    // These asserts only run when the JVM enables assertions. Otherwise a null provider is stored
    // here and fails later, with a NullPointerException at its get call in injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;  
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;  
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;  
    assert navigationInteractorProvider != null;
    this.navigationInteractorProvider = navigationInteractorProvider;  
    assert notificationsServiceProvider != null;
    this.notificationsServiceProvider = notificationsServiceProvider;  
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;  
  }

  /**
   * This static factory is equivalent to the constructor and returns the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<UserProfilePresenter> create(
      Provider<AnalyticsHelper> analyticsProvider, 
      Provider<ContactInteractor> contactInteractorProvider, 
      Provider<UsersInteractor> usersInteractorProvider, 
      Provider<NavigationInteractor> navigationInteractorProvider, 
      Provider<UserNotificationsService> notificationsServiceProvider, 
      Provider<NetworkManager> networkManagerProvider) {  
    return new UserProfilePresenter_MembersInjector(
        analyticsProvider, 
        contactInteractorProvider, 
        usersInteractorProvider, 
        navigationInteractorProvider, 
        notificationsServiceProvider, 
        networkManagerProvider);
  }

  @Override
  public void injectMembers(UserProfilePresenter instance) {
    // The explicit check fails fast with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Provider.get is called on every injection, so whether two presenters share an instance
    // depends on how each provider is scoped.
    instance.analytics = analyticsProvider.get();
    instance.contactInteractor = contactInteractorProvider.get();
    instance.usersInteractor = usersInteractorProvider.get();
    instance.navigationInteractor = navigationInteractorProvider.get();
    instance.notificationsService = notificationsServiceProvider.get();
    instance.networkManager = networkManagerProvider.get();
  }
}
