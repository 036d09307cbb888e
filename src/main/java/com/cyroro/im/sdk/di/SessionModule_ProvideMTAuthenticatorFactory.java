package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.MTAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideMTAuthenticatorFactory implements Factory<MTAuthenticator> {
  private final SessionModule module;

  public SessionModule_ProvideMTAuthenticatorFactory(SessionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MTAuthenticator get() {
    return Preconditions.checkNotNull(
        module.provideMTAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MTAuthenticator> create(SessionModule module) {
    return new SessionModule_ProvideMTAuthenticatorFactory(module);
  }
}
