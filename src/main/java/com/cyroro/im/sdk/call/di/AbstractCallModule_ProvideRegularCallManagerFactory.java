/*
 * Dagger Factory that produces a RegularCallManager by handing its Context provider's current
 * value to createRegularCallManager.
 */
package com.cyroro.im.sdk.call.di;

import android.content.Context;

import com.cyroro.im.sdk.call.RegularCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideRegularCallManagerFactory implements Factory<RegularCallManager> {
  private final AbstractCallModule module;
  private final Provider<Context> contextProvider;

  public AbstractCallModule_ProvideRegularCallManagerFactory(
      AbstractCallModule module, Provider<Context> contextProvider) {
    // Enforced only when JVM assertions are enabled; otherwise a null shows up in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegularCallManager get() {
    // Each call builds anew through the module; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.createRegularCallManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegularCallManager> create(
      AbstractCallModule module, Provider<Context> contextProvider) {
    return new AbstractCallModule_ProvideRegularCallManagerFactory(module, contextProvider);
  }
}
