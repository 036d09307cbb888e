/*
 * Holds three Providers and, on each injectMembers call, takes one value from each and assigns it
 * to the matching CallService field; create is a static shorthand for the constructor.
 */
package com.cyroro.im.call;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallService_MembersInjector implements MembersInjector<CallService> {
  private final Provider<CallEngine> callEngineProvider;

  private final Provider<AudioDeviceManager> audioDeviceManagerProvider;

  private final Provider<ScreenManager> screenManagerProvider;

  public CallService_MembersInjector(
      Provider<CallEngine> callEngineProvider,
      Provider<AudioDeviceManager> audioDeviceManagerProvider,
      Provider<ScreenManager> screenManagerProvider) {
    // These null checks run only when JVM assertions are enabled, so a null provider can otherwise
    // be stored and fail on its first get.
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;
    assert audioDeviceManagerProvider != null;
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
    assert screenManagerProvider != null;
    this.screenManagerProvider = screenManagerProvider;
  }

  public static MembersInjector<CallService> create(
      Provider<CallEngine> callEngineProvider,
      Provider<AudioDeviceManager> audioDeviceManagerProvider,
      Provider<ScreenManager> screenManagerProvider) {
    return new CallService_MembersInjector(
        callEngineProvider, audioDeviceManagerProvider, screenManagerProvider);
  }

  @Override
  public void injectMembers(CallService instance) {
    // A null target is rejected before any provider's get is called, so no dependency is obtained
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so callEngine, audioDeviceManager and screenManager in
    // CallService must stay visible to this package and must not be final.
    instance.callEngine = callEngineProvider.get();
    instance.audioDeviceManager = audioDeviceManagerProvider.get();
    instance.screenManager = screenManagerProvider.get();
  }
}
