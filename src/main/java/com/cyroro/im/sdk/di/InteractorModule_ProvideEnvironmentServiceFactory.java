/*
 * Creates an EnvironmentService from the extended session alone; no database manager is involved,
 * so nothing is wrapped as a lazy value.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.service.EnvironmentService;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideEnvironmentServiceFactory implements Factory<EnvironmentService> {
  private final InteractorModule module;
  private final Provider<SessionExt> sessionExtProvider;

  /**
   * The asserts only run when assertions are enabled.
   */
  public InteractorModule_ProvideEnvironmentServiceFactory(InteractorModule module, Provider<SessionExt> sessionExtProvider) {
    assert module != null;
    this.module = module;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  @Override
  public EnvironmentService get() {
    return createInstance();
  }

  /**
   * Resolves the extended session anew on each call and throws a NullPointerException if the
   * module returns null.
   */
  public EnvironmentService createInstance() {
    return Preconditions.checkNotNull(
        module.provideEnvironmentService(sessionExtProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnvironmentService> create(InteractorModule module, Provider<SessionExt> sessionExtProvider) {
    return new InteractorModule_ProvideEnvironmentServiceFactory(module, sessionExtProvider);
  }
}
