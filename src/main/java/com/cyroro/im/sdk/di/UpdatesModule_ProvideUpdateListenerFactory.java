package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.UpdateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesModule_ProvideUpdateListenerFactory implements Factory<UpdateListener> {
  private final UpdatesModule module;
  private final Provider<SessionExt> sessionExtProvider;

  public UpdatesModule_ProvideUpdateListenerFactory(UpdatesModule module, Provider<SessionExt> sessionExtProvider) {
    assert module != null;
    this.module = module;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  @Override
  public UpdateListener get() {
    return Preconditions.checkNotNull(
        module.provideUpdateListener(sessionExtProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateListener> create(UpdatesModule module, Provider<SessionExt> sessionExtProvider) {
    return new UpdatesModule_ProvideUpdateListenerFactory(module, sessionExtProvider);
  }
}
