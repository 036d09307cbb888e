/*
 * Produces a ConversationService per request from the OrganizationSession and a lazily resolved
 * DaoManager, passing both to the module and rejecting a null result.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideConversationServiceFactory implements Factory<ConversationService> {
  private final InteractorModule module;
  private final Provider<OrganizationSession> organizationSessionProvider;
  private final Provider<DaoManager> daoManagerProvider;

  /**
   * The null checks rely on asserts, so they are skipped unless assertions are enabled.
   */
  public InteractorModule_ProvideConversationServiceFactory(InteractorModule module, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    assert module != null;
    this.module = module;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
  }

  @Override
  public ConversationService get() {
    return createInstance();
  }

  /**
   * The session is resolved on every call, while the DaoManager is fetched only when the service
   * first calls get() on its Lazy. Preconditions converts a null return into a
   * NullPointerException with the given message.
   */
  public ConversationService createInstance() {
    return Preconditions.checkNotNull(
        module.provideConversationService(organizationSessionProvider.get(), DoubleCheck.lazy(daoManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator whose parameters must follow the constructor order.
   */
  public static Factory<ConversationService> create(InteractorModule module, Provider<OrganizationSession> organizationSessionProvider, Provider<DaoManager> daoManagerProvider) {
    return new InteractorModule_ProvideConversationServiceFactory(module, organizationSessionProvider, daoManagerProvider);
  }
}
