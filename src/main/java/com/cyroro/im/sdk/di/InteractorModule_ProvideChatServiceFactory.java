/*
 * Builds a ChatService on every call from a Context, the OrganizationSession and a lazily resolved
 * DaoManager. It delegates construction to the module and refuses a null result.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideChatServiceFactory implements Factory<ChatService> {
  private final InteractorModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OrganizationSession> organizationSessionProvider;
  private final Provider<DaoManager> daoManagerProvider;

  /**
   * The asserts guard against null providers only when assertions are enabled.
   */
  public InteractorModule_ProvideChatServiceFactory(InteractorModule module, Provider<Context> contextProvider, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public ChatService get() {
    return createInstance();
  }

  /**
   * The context and session are fetched eagerly on every call. DoubleCheck.lazy produces a fresh
   * Lazy, so the DaoManager is looked up only when the service first needs it, and then at most
   * once for that service.
   */
  public ChatService createInstance() {
    return Preconditions.checkNotNull(
        module.provideChatService(contextProvider.get(), organizationSessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator mirroring the constructor's argument order.
   */
  public static Factory<ChatService> create(InteractorModule module, Provider<Context> contextProvider, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    return new InteractorModule_ProvideChatServiceFactory(module, contextProvider, organizationSessionProvider, daoManagerProvider);
  }
}
