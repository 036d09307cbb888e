/*
 * Dagger Factory that yields an AnswerManager by calling the module's createAnswerManager with
 * whatever its WebRtcManagerFactory provider returns at that moment.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.AnswerManager;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideAnswerManagerFactory implements Factory<AnswerManager> {
  private final AbstractCallModule module;
  private final Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider;

  public AbstractCallModule_ProvideAnswerManagerFactory(
      AbstractCallModule module, Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert webRtcManagerFactoryProvider != null;
    this.webRtcManagerFactoryProvider = webRtcManagerFactoryProvider;
  }

  @Override
  public AnswerManager get() {
    // Resolves the provider on every call, then throws NullPointerException with this message if
    // the module returned null.
    return Preconditions.checkNotNull(module.createAnswerManager(webRtcManagerFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnswerManager> create(
      AbstractCallModule module, Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider) {
    return new AbstractCallModule_ProvideAnswerManagerFactory(module, webRtcManagerFactoryProvider);
  }
}
