/*
 * Dagger members injector for TPFcmService. Each injectMembers call takes a value from the
 * UpdateListener provider and writes it into the service's package-private updateListener field,
 * throwing NullPointerException for a null instance. Whether the listener is shared depends on the
 * provider's binding.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.session.UpdateListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TPFcmService_MembersInjector implements MembersInjector<TPFcmService> {
  private final Provider<UpdateListener> updateListenerProvider;

  public TPFcmService_MembersInjector(Provider<UpdateListener> updateListenerProvider) {
    assert updateListenerProvider != null;
    this.updateListenerProvider = updateListenerProvider;
  }

  public static MembersInjector<TPFcmService> create(
      Provider<UpdateListener> updateListenerProvider) {
    return new TPFcmService_MembersInjector(updateListenerProvider);
  }

  @Override
  public void injectMembers(TPFcmService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updateListener = updateListenerProvider.get();
  }
}
