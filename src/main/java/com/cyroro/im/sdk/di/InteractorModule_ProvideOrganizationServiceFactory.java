/*
 * Builds an OrganizationService through InteractorModule.provideOrganizationService. On each get()
 * it resolves the context, session, organization session, upload manager and network manager
 * eagerly, and passes DaoManager as a DoubleCheck.lazy wrapper. A null result is refused with a
 * NullPointerException, and the factory holds no service instance between calls.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.Session;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideOrganizationServiceFactory implements Factory<OrganizationService> {
  private final InteractorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<OrganizationSession> organizationSessionProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  /**
   * Wrapped in DoubleCheck.lazy rather than called, so DaoManager is obtained on the service's
   * first use and then reused by that service only.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Stores the seven arguments without calling any provider; the asserts run only with assertions
   * enabled, and otherwise null values are kept as is.
   */
  public InteractorModule_ProvideOrganizationServiceFactory(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers run in parameter order, with the lazy
   * DaoManager fifth to match provideOrganizationService. A provider that throws stops the call
   * before the module is reached.
   */
  @Override
  public OrganizationService get() {
    return Preconditions.checkNotNull(
        module.provideOrganizationService(contextProvider.get(), sessionProvider.get(), organizationSessionProvider.get(), uploadManagerProvider.get(), DoubleCheck.lazy(daoManagerProvider), networkManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as Factory<OrganizationService>.
   */
  public static Factory<OrganizationService> create(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<Session> sessionProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {  
    return new InteractorModule_ProvideOrganizationServiceFactory(module, contextProvider, sessionProvider, organizationSessionProvider, uploadManagerProvider, daoManagerProvider, networkManagerProvider);
  }
}
