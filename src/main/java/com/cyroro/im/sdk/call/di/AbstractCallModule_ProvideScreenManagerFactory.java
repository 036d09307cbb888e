/*
 * Dagger Factory for ScreenManager: get() resolves a wake-lock adapter, a screen observer and an
 * AudioDeviceManager, then hands them to createScreenManager. The AudioDeviceManager provider
 * needs four audio parts of its own, so a single get() here can trigger that whole audio chain,
 * depending on how the provider is bound.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenObserver;
import com.cyroro.im.sdk.call.components.screen.interfaces.WakeLockAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideScreenManagerFactory implements Factory<ScreenManager> {
  private final AbstractCallModule module;
  private final Provider<WakeLockAdapter> wakeLockAdapterProvider;
  private final Provider<ScreenObserver> screenObserverProvider;
  private final Provider<AudioDeviceManager> audioDeviceManagerProvider;

  public AbstractCallModule_ProvideScreenManagerFactory(
      AbstractCallModule module, Provider<WakeLockAdapter> wakeLockAdapterProvider, Provider<ScreenObserver> screenObserverProvider, Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise nulls surface in get().
    assert module != null;
    this.module = module;
    assert wakeLockAdapterProvider != null;
    this.wakeLockAdapterProvider = wakeLockAdapterProvider;
    assert screenObserverProvider != null;
    this.screenObserverProvider = screenObserverProvider;
    assert audioDeviceManagerProvider != null;
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
  }

  @Override
  public ScreenManager get() {
    // Providers are asked left to right: wake lock, then screen observer, then audio device
    // manager, and a failure in an earlier one leaves the later ones unasked. A null result throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.createScreenManager(wakeLockAdapterProvider.get(), screenObserverProvider.get(), audioDeviceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, with the same provider order as createScreenManager's
   * parameters.
   */
  public static Factory<ScreenManager> create(
      AbstractCallModule module, Provider<WakeLockAdapter> wakeLockAdapterProvider, Provider<ScreenObserver> screenObserverProvider, Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    return new AbstractCallModule_ProvideScreenManagerFactory(module, wakeLockAdapterProvider, screenObserverProvider, audioDeviceManagerProvider);
  }
}
