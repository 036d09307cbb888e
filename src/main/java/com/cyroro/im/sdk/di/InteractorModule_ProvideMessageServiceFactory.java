/*
 * Turns InteractorModule.provideMessagesInteractor into a Dagger Factory. The constructor and the
 * static create only store the module and its providers, and all the work happens in get(). That
 * method reads eight providers, wraps the DaoManager provider in DoubleCheck.lazy, calls the
 * module and rejects a null result. The MessagesInteractor therefore receives a Lazy wrapper that
 * resolves DaoManager on its own first get() and caches it from then on.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.typing.TypingInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a MessagesInteractor by passing nine dependencies to
 * InteractorModule.provideMessagesInteractor. The factory keeps no instance, so every get() calls the
 * module method again.
 */
public final class InteractorModule_ProvideMessageServiceFactory implements Factory<MessagesInteractor> {
  /**
   * The module instance that does the actual construction; get() delegates to it every time and
   * adds only the null check.
   */
  private final InteractorModule module;

  /**
   * Each provider field is read only inside get(), so no dependency is resolved when the factory
   * is created, only when an interactor is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * Never called directly here. get() wraps it in DoubleCheck.lazy, so DaoManager is resolved only
   * when the interactor first asks for it, and at most once per interactor.
   */
  private final Provider<DaoManager> daoManagerProvider;

  private final Provider<DaoManagerRx> daoManagerRxProvider;

  private final Provider<TypingInteractor> typingInteractorProvider;

  private final Provider<OrganizationSession> organizationSessionProvider;

  private final Provider<BroadcastInteractor> broadcastInteractorProvider;

  private final Provider<TimeSynchronizer> timeSynchronizerProvider;

  public InteractorModule_ProvideMessageServiceFactory(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<DaoManagerRx> daoManagerRxProvider,
      Provider<TypingInteractor> typingInteractorProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<BroadcastInteractor> broadcastInteractorProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; with them off, a null
    // argument is stored as is.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert daoManagerRxProvider != null;
    this.daoManagerRxProvider = daoManagerRxProvider;
    assert typingInteractorProvider != null;
    this.typingInteractorProvider = typingInteractorProvider;
    assert organizationSessionProvider != null;
    this.organizationSessionProvider = organizationSessionProvider;
    assert broadcastInteractorProvider != null;
    this.broadcastInteractorProvider = broadcastInteractorProvider;
    assert timeSynchronizerProvider != null;
    this.timeSynchronizerProvider = timeSynchronizerProvider;
  }

  /**
   * Each call builds a new DoubleCheck.lazy wrapper as well as a new interactor, so two
   * interactors made here never share one cached DaoManager through that wrapper.
   */
  @Override
  public MessagesInteractor get() {
    // Java evaluates arguments left to right, so the providers are resolved in exactly this order
    // on each call. DaoManager is the only one passed through DoubleCheck.b rather than get(). Its
    // position, fourth, must match the parameter list of provideMessagesInteractor. If the module
    // returns null, get() throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMessagesInteractor(contextProvider.get(), uploadManagerProvider.get(), downloadManagerProvider.get(), DoubleCheck.lazy(daoManagerProvider), daoManagerRxProvider.get(), typingInteractorProvider.get(), organizationSessionProvider.get(), broadcastInteractorProvider.get(), timeSynchronizerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same result as the constructor, typed as Factory<MessagesInteractor>; no argument is
   * checked beyond the constructor's asserts.
   */
  public static Factory<MessagesInteractor> create(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DaoManager> daoManagerProvider,
      Provider<DaoManagerRx> daoManagerRxProvider,
      Provider<TypingInteractor> typingInteractorProvider,
      Provider<OrganizationSession> organizationSessionProvider,
      Provider<BroadcastInteractor> broadcastInteractorProvider,
      Provider<TimeSynchronizer> timeSynchronizerProvider) {  
    return new InteractorModule_ProvideMessageServiceFactory(module, contextProvider, uploadManagerProvider, downloadManagerProvider, daoManagerProvider, daoManagerRxProvider, typingInteractorProvider, organizationSessionProvider, broadcastInteractorProvider, timeSynchronizerProvider);
  }
}
