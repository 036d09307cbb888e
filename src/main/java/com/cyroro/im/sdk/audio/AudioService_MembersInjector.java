/*
 * Fills an AudioService's daoManager field with a lazy wrapper around a DaoManager provider, so
 * the DaoManager is requested only when the service first uses it.
 */
package com.cyroro.im.sdk.audio;

import com.cyroro.im.sdk.dao.DaoManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<DaoManager> daoManagerProvider;

  public AudioService_MembersInjector(Provider<DaoManager> daoManagerProvider) {  
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  public static MembersInjector<AudioService> create(Provider<DaoManager> daoManagerProvider) {
      return new AudioService_MembersInjector(daoManagerProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy caches the first value it gets, so each injected service asks the provider
    // at most once.
    instance.daoManager = DoubleCheck.lazy(daoManagerProvider);
  }
}
