package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.MTEndpointsSupportManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideMTEndpointsSupportManagerFactory implements Factory<MTEndpointsSupportManager> {
  private final SessionModule module;

  public SessionModule_ProvideMTEndpointsSupportManagerFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MTEndpointsSupportManager get() {
    return Preconditions.checkNotNull(
        module.provideMTEndpointsSupportManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MTEndpointsSupportManager> create(SessionModule module) {
    return new SessionModule_ProvideMTEndpointsSupportManagerFactory(module);
  }
}
