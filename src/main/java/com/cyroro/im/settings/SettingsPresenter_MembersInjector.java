/*
 * Dagger members injector for SettingsPresenter: it keeps one provider per injected field and, in
 * injectMembers, asks each provider for a value and writes it into the presenter's package-private
 * fields. Instances come from create, and SettingsPresenter.attachView requests injection through
 * the presenter component.
 */
package com.cyroro.im.settings;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<SettingsInteractor> interactorProvider;
  private final Provider<OrganizationService> organizationServiceProvider;
  private final Provider<NavigationInteractor> navigationInteractorProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SettingsPresenter_MembersInjector(Provider<SettingsInteractor> interactorProvider, Provider<OrganizationService> organizationServiceProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    // These null checks only run when assertions are enabled; otherwise a null provider is stored
    // and fails later when injectMembers calls get.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert organizationServiceProvider != null;
    this.organizationServiceProvider = organizationServiceProvider;
    assert navigationInteractorProvider != null;
    this.navigationInteractorProvider = navigationInteractorProvider;
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<SettingsPresenter> create(Provider<SettingsInteractor> interactorProvider, Provider<OrganizationService> organizationServiceProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SettingsPresenter_MembersInjector(interactorProvider, organizationServiceProvider, navigationInteractorProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    // A null presenter is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches values from every provider again, so whether instances are shared depends
    // on how the providers are scoped.
    instance.interactor = interactorProvider.get();
    instance.organizationService = organizationServiceProvider.get();
    instance.navigationInteractor = navigationInteractorProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
