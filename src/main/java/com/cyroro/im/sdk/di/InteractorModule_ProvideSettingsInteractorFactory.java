/*
 * Builds a SettingsInteractor through InteractorModule.provideSettingsInteractor. Each get() calls
 * the context, users interactor, upload manager, config store and organization session providers
 * in argument order, and wraps the DaoManager provider in a fresh DoubleCheck.lazy. It throws a
 * NullPointerException if the module returns null.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideSettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final InteractorModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(); if UsersInteractor comes from an unscoped factory, each settings
   * interactor gets its own users interactor.
   */
  private final Provider<UsersInteractor> usersInteractorProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<ConfigStore> configStoreProvider;

  /**
   * Only wrapped, never called here; DaoManager is resolved when the settings interactor first
   * reads it.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<OrganizationSession> organizationSessionProvider;

  /**
   * Stores fields only; with assertions disabled, null arguments are accepted here.
   */
  public InteractorModule_ProvideSettingsInteractorFactory(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<OrganizationSession> organizationSessionProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert usersInteractorProvider != null;
    this.usersInteractorProvider = usersInteractorProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
  }

  /**
   * The lazy DaoManager sits fifth in the call, matching the parameter order of
   * provideSettingsInteractor; every call returns a new interactor.
   */
  @Override
  public SettingsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideSettingsInteractor(contextProvider.get(), usersInteractorProvider.get(), uploadManagerProvider.get(), configStoreProvider.get(), DoubleCheck.lazy(daoManagerProvider), organizationSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as Factory<SettingsInteractor>.
   */
  public static Factory<SettingsInteractor> create(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UsersInteractor> usersInteractorProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<OrganizationSession> organizationSessionProvider) {  
    return new InteractorModule_ProvideSettingsInteractorFactory(module, contextProvider, usersInteractorProvider, uploadManagerProvider, configStoreProvider, daoManagerProvider, organizationSessionProvider);
  }
}
