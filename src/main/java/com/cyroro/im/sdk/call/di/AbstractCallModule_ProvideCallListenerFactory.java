/*
 * Dagger Factory for CallListener: it asks its CallEngine provider and passes the engine to
 * createCallListener, which with the shown module casts the engine rather than building anything.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideCallListenerFactory implements Factory<CallListener> {
  private final AbstractCallModule module;
  private final Provider<CallEngine> engineProvider;

  public AbstractCallModule_ProvideCallListenerFactory(
      AbstractCallModule module, Provider<CallEngine> engineProvider) {
    // Runs only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert engineProvider != null;
    this.engineProvider = engineProvider;
  }

  @Override
  public CallListener get() {
    // If the engine doesn't implement CallListener, the cast in the module throws
    // ClassCastException before the null check is reached.
    return Preconditions.checkNotNull(module.createCallListener(engineProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallListener> create(
      AbstractCallModule module, Provider<CallEngine> engineProvider) {
    return new AbstractCallModule_ProvideCallListenerFactory(module, engineProvider);
  }
}
