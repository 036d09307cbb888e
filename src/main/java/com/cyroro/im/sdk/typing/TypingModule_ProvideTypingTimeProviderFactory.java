/*
 * Dagger factory that supplies a TypingTimeProvider by passing the TimeSynchronizer from its
 * provider to TypingModule.createTypingTimeProvider.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.sdk.session.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TypingModule_ProvideTypingTimeProviderFactory implements Factory<TypingTimeProvider> {
  private final TypingModule typingModule;
  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  public TypingModule_ProvideTypingTimeProviderFactory(
      TypingModule typingModule, Provider<TimeSynchronizer> timeSynchronizerProvider) {  
    // These checks run only when assertions are enabled, so a null here otherwise shows up as a
    // NullPointerException in get.
    assert typingModule != null;
    this.typingModule = typingModule;
    assert timeSynchronizerProvider != null;
    this.timeSynchronizerProvider = timeSynchronizerProvider;
  }

  @Override
  public TypingTimeProvider get() {  
    // Nothing is cached: each call reads the provider and runs the module method again, and a null
    // result is rejected with this message.
    return Preconditions.checkNotNull(typingModule.createTypingTimeProvider(timeSynchronizerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TypingTimeProvider> create(
      TypingModule typingModule, Provider<TimeSynchronizer> timeSynchronizerProvider) {  
    return new TypingModule_ProvideTypingTimeProviderFactory(
        typingModule, timeSynchronizerProvider);
  }
}
