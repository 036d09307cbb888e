package com.cyroro.im.auth;

import com.cyroro.im.sdk.service.EnvironmentService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private environmentService field of SelectEnvPresenter.
 */
public final class SelectEnvPresenter_MembersInjector implements MembersInjector<SelectEnvPresenter> {
  private final Provider<EnvironmentService> environmentServiceProvider;

  public SelectEnvPresenter_MembersInjector(Provider<EnvironmentService> environmentServiceProvider) {
    assert environmentServiceProvider != null;
    this.environmentServiceProvider = environmentServiceProvider;
  }

  public static MembersInjector<SelectEnvPresenter> create(
      Provider<EnvironmentService> environmentServiceProvider) {
    return new SelectEnvPresenter_MembersInjector(environmentServiceProvider);
  }

  @Override
  public void injectMembers(SelectEnvPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.environmentService = environmentServiceProvider.get();
  }
}
