/*
 * Hands out a new LogsService on each request by calling the module's dependency-free provide
 * method and rejecting a null result.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.service.LogsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProvideLogsServiceFactory implements Factory<LogsService> {
  private final InteractorModule module;

  public InteractorModule_ProvideLogsServiceFactory(InteractorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LogsService get() {
    return createInstance();
  }

  /**
   * No providers are consulted, because the module method takes no parameters.
   */
  public LogsService createInstance() {
    return Preconditions.checkNotNull(
        module.provideLogsService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogsService> create(InteractorModule module) {
    return new InteractorModule_ProvideLogsServiceFactory(module);
  }
}
