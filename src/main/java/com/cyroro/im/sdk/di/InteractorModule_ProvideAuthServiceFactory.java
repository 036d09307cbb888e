/*
 * Creates an AuthService from nine dependencies each time it is asked. The constructor stores one
 * provider for each dependency of provideAuthService. get() delegates to createInstance, which
 * pulls a value from every provider in parameter order, wraps the DaoManager provider as a lazy
 * value instead of resolving it, and passes everything to the module. No instance is kept, so
 * repeated get() calls build separate services unless something outside this factory caches the
 * result.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.unread.UnreadListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final InteractorModule module;
  private final Provider<Context> contextProvider;
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<PhoneContactsManager> phoneContactsManagerProvider;
  /**
   * Kept as a provider rather than a resolved value because createInstance turns it into a Lazy,
   * deferring database setup until the service needs it.
   */
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<SessionExt> sessionExtProvider;
  private final Provider<MessagesInteractor> messagesInteractorProvider;
  private final Provider<ContactInteractor> contactInteractorProvider;
  private final Provider<UnreadListener> unreadListenerProvider;

  /**
   * The null checks are asserts, active only with assertions enabled; without them a null provider
   * surfaces as a NullPointerException on the first get().
   */
  public InteractorModule_ProvideAuthServiceFactory(InteractorModule module, Provider<Context> contextProvider, Provider<UploadManager> uploadManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<PhoneContactsManager> phoneContactsManagerProvider, Provider<DaoManager> daoManagerProvider, Provider<SessionExt> sessionExtProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<UnreadListener> unreadListenerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert phoneContactsManagerProvider != null;
    this.phoneContactsManagerProvider = phoneContactsManagerProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
    assert messagesInteractorProvider != null;
    this.messagesInteractorProvider = messagesInteractorProvider;
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
    assert unreadListenerProvider != null;
    this.unreadListenerProvider = unreadListenerProvider;
  }

  @Override
  public AuthService get() {
    return createInstance();
  }

  /**
   * The providers are called left to right, so the MessagesInteractor and ContactInteractor, with
   * whatever they depend on, are resolved during this call. Preconditions throws a
   * NullPointerException carrying the given message if the module returns null.
   */
  public AuthService createInstance() {
    return Preconditions.checkNotNull(
        module.provideAuthService(contextProvider.get(), uploadManagerProvider.get(), downloadManagerProvider.get(), phoneContactsManagerProvider.get(), DoubleCheck.lazy(daoManagerProvider), sessionExtProvider.get(), messagesInteractorProvider.get(), contactInteractorProvider.get(), unreadListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static creator equivalent to the constructor; its arguments must be given in the same order.
   */
  public static Factory<AuthService> create(InteractorModule module, Provider<Context> contextProvider, Provider<UploadManager> uploadManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<PhoneContactsManager> phoneContactsManagerProvider, Provider<DaoManager> daoManagerProvider, Provider<SessionExt> sessionExtProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<UnreadListener> unreadListenerProvider) {
    return new InteractorModule_ProvideAuthServiceFactory(module, contextProvider, uploadManagerProvider, downloadManagerProvider, phoneContactsManagerProvider, daoManagerProvider, sessionExtProvider, messagesInteractorProvider, contactInteractorProvider, unreadListenerProvider);
  }
}
