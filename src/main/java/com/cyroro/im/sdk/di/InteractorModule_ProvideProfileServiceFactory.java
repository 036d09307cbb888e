/*
 * Produces a ProfileService by calling InteractorModule.provideProfileService with the context,
 * upload manager, organization session and broadcast interactor taken fresh from their providers.
 * DaoManager goes in as a DoubleCheck.lazy wrapper over its provider. A null result from the
 * module is turned into a NullPointerException, and no instance is kept between calls.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final InteractorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  /**
   * Kept only to be wrapped lazily in get(); the wrapper calls it at most once, on the service's
   * first use of DaoManager.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<OrganizationSession> organizationSessionProvider;

  private final Provider<BroadcastInteractor> broadcastInteractorProvider;

  /**
   * Only assigns fields; the asserts guard against null only when assertions are enabled.
   */
  public InteractorModule_ProvideProfileServiceFactory(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<BroadcastInteractor> broadcastInteractorProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert broadcastInteractorProvider != null;
    this.broadcastInteractorProvider = broadcastInteractorProvider;
  }

  /**
   * Providers are called in argument order, with the lazy DaoManager third as
   * provideProfileService expects; a provider that throws aborts the call before the module runs.
   */
  @Override
  public ProfileService get() {
    return Preconditions.checkNotNull(
        module.provideProfileService(contextProvider.get(), uploadManagerProvider.get(), DoubleCheck.lazy(daoManagerProvider), organizationSessionProvider.get(), broadcastInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, exposed as Factory<ProfileService>.
   */
  public static Factory<ProfileService> create(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<BroadcastInteractor> broadcastInteractorProvider) {  
    return new InteractorModule_ProvideProfileServiceFactory(module, contextProvider, uploadManagerProvider, daoManagerProvider, organizationSessionProvider, broadcastInteractorProvider);
  }
}
