/*
 * Supplies a LinkInteractor on each get() from the config store, OrganizationSession and network
 * manager, all resolved immediately, plus a DaoManager deferred behind a lazy wrapper. The module
 * then reorders them for the implementation constructor, and a null result is refused.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideLinkInteractorFactory implements Factory<LinkInteractor> {
  private final InteractorModule module;
  private final Provider<ConfigStore> configStoreProvider;
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<OrganizationSession> organizationSessionProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Each provider is asserted non-null, which has an effect only when assertions are enabled.
   */
  public InteractorModule_ProvideLinkInteractorFactory(InteractorModule module, Provider<ConfigStore> configStoreProvider, Provider<DaoManager> daoManagerProvider, Provider<OrganizationSession> organizationSessionProvider, Provider<NetworkManager> networkManagerProvider) {
    assert module != null;
    this.module = module;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public LinkInteractor get() {
    return createInstance();
  }

  /**
   * The providers are called in the module method's parameter order, so the config store is
   * resolved first. Any failure while building the session or network manager propagates from this
   * call. A null from the module becomes a NullPointerException.
   */
  public LinkInteractor createInstance() {
    return Preconditions.checkNotNull(
        module.provideLinkInteractor(configStoreProvider.get(), DoubleCheck.lazy(daoManagerProvider), organizationSessionProvider.get(), networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator; its arguments follow the constructor's order.
   */
  public static Factory<LinkInteractor> create(InteractorModule module, Provider<ConfigStore> configStoreProvider, Provider<DaoManager> daoManagerProvider, Provider<OrganizationSession> organizationSessionProvider, Provider<NetworkManager> networkManagerProvider) {
    return new InteractorModule_ProvideLinkInteractorFactory(module, configStoreProvider, daoManagerProvider, organizationSessionProvider, networkManagerProvider);
  }
}
