/*
 * Fills the four @Inject fields of SelectUserPresenter from Dagger providers held since
 * construction. create only wraps the constructor. Each injectMembers call pulls a fresh value
 * from every provider through get() and writes it straight into the presenter's package-visible
 * fields, so this class must share the presenter's package.
 */
package com.cyroro.im.settings.blocked;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.NavigationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUserPresenter_MembersInjector implements MembersInjector<SelectUserPresenter> {
  private final Provider<UsersInteractor> usersInteractorProvider;
  private final Provider<NavigationInteractor> navigationInteractorProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SelectUserPresenter_MembersInjector(Provider<UsersInteractor> usersInteractorProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<NetworkManager> networkManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;  
    assert navigationInteractorProvider != null;
    this.navigationInteractorProvider = navigationInteractorProvider;  
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;  
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<SelectUserPresenter> create(Provider<UsersInteractor> usersInteractorProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<NetworkManager> networkManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {  
      return new SelectUserPresenter_MembersInjector(usersInteractorProvider, navigationInteractorProvider, networkManagerProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(SelectUserPresenter instance) {  
    // A null presenter is rejected before any field is written, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.usersInteractor = (usersInteractorProvider.get());  
    instance.navigationInteractor = (navigationInteractorProvider.get());  
    instance.networkManager = (networkManagerProvider.get());  
    instance.analyticsHelper = (analyticsHelperProvider.get());
  }
}
