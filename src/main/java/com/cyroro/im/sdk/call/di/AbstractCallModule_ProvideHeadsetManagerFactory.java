/*
 * Dagger Factory that builds a HeadsetManager from a Context provider via createHeadsetManager,
 * resolving the Context on each get().
 */
package com.cyroro.im.sdk.call.di;

import android.content.Context;

import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideHeadsetManagerFactory implements Factory<HeadsetManager> {
  private final AbstractCallModule module;
  private final Provider<Context> contextProvider;

  public AbstractCallModule_ProvideHeadsetManagerFactory(
      AbstractCallModule module, Provider<Context> contextProvider) {
    // These are assertions only; with JVM assertions disabled, a null gets through to get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeadsetManager get() {
    // A null module result throws NullPointerException with this message; with the shown module,
    // each call yields a new HeadsetManagerImpl.
    return Preconditions.checkNotNull(module.createHeadsetManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeadsetManager> create(
      AbstractCallModule module, Provider<Context> contextProvider) {
    return new AbstractCallModule_ProvideHeadsetManagerFactory(module, contextProvider);
  }
}
