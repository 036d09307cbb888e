/*
 * Dagger Factory that turns a Context provider into an AudioManagerAdapter through the module's
 * createAudioManagerAdapter, querying the provider afresh on every get().
 */
package com.cyroro.im.sdk.call.di;

import android.content.Context;

import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideAudioManagerAdapterFactory implements Factory<AudioManagerAdapter> {
  private final AbstractCallModule module;
  private final Provider<Context> contextProvider;

  public AbstractCallModule_ProvideAudioManagerAdapterFactory(
      AbstractCallModule module, Provider<Context> contextProvider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManagerAdapter get() {
    // Throws NullPointerException with the given message if the module, for example an overriding
    // subclass, returns null.
    return Preconditions.checkNotNull(module.createAudioManagerAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<AudioManagerAdapter> create(
      AbstractCallModule module, Provider<Context> contextProvider) {
    return new AbstractCallModule_ProvideAudioManagerAdapterFactory(module, contextProvider);
  }
}
