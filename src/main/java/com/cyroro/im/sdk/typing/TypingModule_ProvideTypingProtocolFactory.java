/*
 * Dagger factory that supplies a TypingProtocol by calling TypingModule.createTypingProtocol with
 * a ConfigInteractor, a TypingTimeProvider and a SessionExt taken from its three providers.
 * Instances come from the constructor or the static create method, and get can then be called any
 * number of times.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TypingModule_ProvideTypingProtocolFactory implements Factory<TypingProtocol> {
  private final TypingModule typingModule;
  private final Provider<ConfigInteractor> configProvider;
  private final Provider<TypingTimeProvider> typingTimeProviderProvider;
  private final Provider<SessionExt> sessionProvider;

  public TypingModule_ProvideTypingProtocolFactory(
      TypingModule typingModule,
      Provider<ConfigInteractor> configProvider,
      Provider<TypingTimeProvider> typingTimeProviderProvider,
      Provider<SessionExt> sessionProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails with a NullPointerException later in get.
    assert typingModule != null;
    this.typingModule = typingModule;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert typingTimeProviderProvider != null;
    this.typingTimeProviderProvider = typingTimeProviderProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TypingProtocol get() {  
    // Each call reads all three providers and runs the module method again, with nothing cached
    // here; a null result from the module fails with this message instead of being returned.
    return Preconditions.checkNotNull(
        typingModule.createTypingProtocol(
            configProvider.get(), typingTimeProviderProvider.get(), sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TypingProtocol> create(
      TypingModule typingModule,
      Provider<ConfigInteractor> configProvider,
      Provider<TypingTimeProvider> typingTimeProviderProvider,
      Provider<SessionExt> sessionProvider) {  
    return new TypingModule_ProvideTypingProtocolFactory(
        typingModule, configProvider, typingTimeProviderProvider, sessionProvider);
  }
}
