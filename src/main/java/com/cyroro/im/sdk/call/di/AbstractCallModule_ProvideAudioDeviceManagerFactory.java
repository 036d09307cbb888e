/*
 * Dagger Factory for AudioDeviceManager: it holds the module and four providers, and on each get()
 * it resolves all four and hands them to createAudioDeviceManager. Nothing is cached here, so
 * every get() runs the module method again; with the shown module, that means a new
 * AudioDeviceManagerImpl each time.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;
import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.ProximityObserver;
import com.cyroro.im.sdk.call.components.audio.interfaces.VolumeObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideAudioDeviceManagerFactory implements Factory<AudioDeviceManager> {
  private final AbstractCallModule module;
  private final Provider<AudioManagerAdapter> audioManagerAdapterProvider;
  private final Provider<HeadsetManager> headsetManagerProvider;
  private final Provider<ProximityObserver> proximityObserverProvider;
  private final Provider<VolumeObserver> volumeObserverProvider;

  public AbstractCallModule_ProvideAudioDeviceManagerFactory(
      AbstractCallModule module, Provider<AudioManagerAdapter> audioManagerAdapterProvider, Provider<HeadsetManager> headsetManagerProvider, Provider<ProximityObserver> proximityObserverProvider, Provider<VolumeObserver> volumeObserverProvider) {
    // Asserts fire only when JVM assertions are enabled; without them, a null argument is stored
    // and surfaces as a NullPointerException when get() dereferences it.
    assert module != null;
    this.module = module;
    assert audioManagerAdapterProvider != null;
    this.audioManagerAdapterProvider = audioManagerAdapterProvider;
    assert headsetManagerProvider != null;
    this.headsetManagerProvider = headsetManagerProvider;
    assert proximityObserverProvider != null;
    this.proximityObserverProvider = proximityObserverProvider;
    assert volumeObserverProvider != null;
    this.volumeObserverProvider = volumeObserverProvider;
  }

  @Override
  public AudioDeviceManager get() {
    // Java evaluates arguments left to right, so the providers are queried in the order adapter,
    // headset, proximity, volume, and an exception from one leaves the later ones unasked. Each
    // argument has a distinct type, so swapping two would not compile. A null result becomes a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull(module.createAudioDeviceManager(audioManagerAdapterProvider.get(), headsetManagerProvider.get(), proximityObserverProvider.get(), volumeObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AudioDeviceManager> create(
      AbstractCallModule module, Provider<AudioManagerAdapter> audioManagerAdapterProvider, Provider<HeadsetManager> headsetManagerProvider, Provider<ProximityObserver> proximityObserverProvider, Provider<VolumeObserver> volumeObserverProvider) {
    return new AbstractCallModule_ProvideAudioDeviceManagerFactory(module, audioManagerAdapterProvider, headsetManagerProvider, proximityObserverProvider, volumeObserverProvider);
  }
}
