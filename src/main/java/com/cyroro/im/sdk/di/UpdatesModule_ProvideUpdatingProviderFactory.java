package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.UpdatingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideUpdatingProviderFactory implements Factory<UpdatingProvider> {
  private final UpdatesModule module;
  private final Provider<StateHandler> stateHandlerProvider;

  public UpdatesModule_ProvideUpdatingProviderFactory(UpdatesModule module, Provider<StateHandler> stateHandlerProvider) {
    assert module != null;
    this.module = module;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public UpdatingProvider get() {
    return Preconditions.checkNotNull(
        module.provideUpdatingProvider(stateHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdatingProvider> create(UpdatesModule module, Provider<StateHandler> stateHandlerProvider) {
    return new UpdatesModule_ProvideUpdatingProviderFactory(module, stateHandlerProvider);
  }
}
