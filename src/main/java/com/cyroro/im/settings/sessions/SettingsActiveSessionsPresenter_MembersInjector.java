/*
 * Sets the presenter's package-private sessionsService field from a Provider. injectMembers takes
 * a value from the provider on every call, and create is a static factory around the constructor.
 */
package com.cyroro.im.settings.sessions;

import com.cyroro.im.sdk.service.SessionsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActiveSessionsPresenter_MembersInjector implements MembersInjector<SettingsActiveSessionsPresenter> {
  private final Provider<SessionsService> sessionsProvider;

  public SettingsActiveSessionsPresenter_MembersInjector(Provider<SessionsService> sessionsProvider) {
    // This check only runs when JVM assertions are enabled.
    assert sessionsProvider != null;
    this.sessionsProvider = sessionsProvider;
  }

  @Override
  public void injectMembers(SettingsActiveSessionsPresenter instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionsService = sessionsProvider.get();
  }

  public static MembersInjector<SettingsActiveSessionsPresenter> create(Provider<SessionsService> sessionsProvider) {
    return new SettingsActiveSessionsPresenter_MembersInjector(sessionsProvider);
  }
}
