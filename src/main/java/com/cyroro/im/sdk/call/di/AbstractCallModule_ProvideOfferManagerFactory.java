/*
 * Dagger Factory that yields an OfferManager by calling the module's createOfferManager with the
 * current value of its WebRtcManagerFactory provider, just as the AnswerManager factory does.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.OfferManager;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideOfferManagerFactory implements Factory<OfferManager> {
  private final AbstractCallModule module;
  private final Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider;

  public AbstractCallModule_ProvideOfferManagerFactory(
      AbstractCallModule module, Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider) {
    // These checks run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert webRtcManagerFactoryProvider != null;
    this.webRtcManagerFactoryProvider = webRtcManagerFactoryProvider;
  }

  @Override
  public OfferManager get() {
    // Every call re-queries the provider and re-runs the module method; a null result throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.createOfferManager(webRtcManagerFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfferManager> create(
      AbstractCallModule module, Provider<WebRtcManagerFactory> webRtcManagerFactoryProvider) {
    return new AbstractCallModule_ProvideOfferManagerFactory(module, webRtcManagerFactoryProvider);
  }
}
