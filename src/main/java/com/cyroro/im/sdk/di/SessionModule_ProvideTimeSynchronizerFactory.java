package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeDiffStore;
import com.cyroro.im.sdk.session.TimeSynchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideTimeSynchronizerFactory implements Factory<TimeSynchronizer> {
  private final SessionModule module;
  private final Provider<TimeDiffStore> timeDiffStoreProvider;
  private final Provider<SessionExt> sessionExtProvider;

  public SessionModule_ProvideTimeSynchronizerFactory(SessionModule module, Provider<TimeDiffStore> timeDiffStoreProvider, Provider<SessionExt> sessionExtProvider) {
    assert module != null;
    this.module = module;
    assert timeDiffStoreProvider != null;
    this.timeDiffStoreProvider = timeDiffStoreProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }

  @Override
  public TimeSynchronizer get() {
    return Preconditions.checkNotNull(
        module.provideTimeSynchronizer(timeDiffStoreProvider.get(), sessionExtProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeSynchronizer> create(SessionModule module, Provider<TimeDiffStore> timeDiffStoreProvider, Provider<SessionExt> sessionExtProvider) {
    return new SessionModule_ProvideTimeSynchronizerFactory(module, timeDiffStoreProvider, sessionExtProvider);
  }
}
