/*
 * Dagger Factory that produces a WebRtcManagerFactory by passing its Context provider's current
 * value to createWebRtcManagerFactory, which with the shown module also supplies RxAndroid's
 * main-thread scheduler.
 */
package com.cyroro.im.sdk.call.di;

import android.content.Context;

import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideWebRtcManagerFactoryFactory implements Factory<WebRtcManagerFactory> {
  private final AbstractCallModule module;
  private final Provider<Context> contextProvider;

  public AbstractCallModule_ProvideWebRtcManagerFactoryFactory(
      AbstractCallModule module, Provider<Context> contextProvider) {
    // These checks run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebRtcManagerFactory get() {
    // Not cached: every call builds again through the module, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createWebRtcManagerFactory(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebRtcManagerFactory> create(
      AbstractCallModule module, Provider<Context> contextProvider) {
    return new AbstractCallModule_ProvideWebRtcManagerFactoryFactory(module, contextProvider);
  }
}
