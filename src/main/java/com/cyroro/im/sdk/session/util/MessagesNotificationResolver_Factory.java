/*
 * Dagger factory for MessagesNotificationResolver. Each get() builds a new resolver around a
 * DoubleCheck lazy over the DaoManager provider, so the DaoManager is fetched on that resolver's
 * first use and then reused by it.
 */
package com.cyroro.im.sdk.session.util;

import com.cyroro.im.sdk.dao.DaoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesNotificationResolver_Factory implements Factory<MessagesNotificationResolver> {
    private final Provider<DaoManager> daoManagerProvider;

  public MessagesNotificationResolver_Factory(Provider<DaoManager> daoManagerProvider) {
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public MessagesNotificationResolver get() {
    return new MessagesNotificationResolver(DoubleCheck.lazy(daoManagerProvider));
  }

  public static Factory<MessagesNotificationResolver> create(Provider<DaoManager> daoManagerProvider) {
    return new MessagesNotificationResolver_Factory(daoManagerProvider);
  }
}
