/*
 * Injects eleven services into a TPApplication's fields, one provider per field. The constructor
 * only stores the providers, so no service is built until injectMembers runs. injectMembers calls
 * get on ten providers immediately, in field order. daoManager instead receives a lazy wrapper
 * whose provider is first called when the application asks for its value. create is a static
 * factory taking the same arguments as the constructor.
 */
package com.cyroro.im.app;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.unread.UnreadEngine;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TPApplication_MembersInjector implements MembersInjector<TPApplication> {
  /**
   * Each final provider field feeds one TPApplication field of the matching type. The daoManager
   * provider feeds a Lazy instead of a direct value.
   */
  private final Provider<SessionExt> sessionProvider;
  private final Provider<CallEngine> callEngineProvider;
  private final Provider<UnreadEngine> unreadEngineProvider;
  private final Provider<UnreadNotificationManager> unreadNotificationManagerProvider;
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<MessagesInteractor> messagesInteractorProvider;
  private final Provider<ContactInteractor> contactInteractorProvider;
  private final Provider<DaoManager> daoManagerProvider;
  private final Provider<EnvironmentStore> environmentStoreProvider;

  public TPApplication_MembersInjector(Provider<SessionExt> sessionProvider, Provider<CallEngine> callEngineProvider, Provider<UnreadEngine> unreadEngineProvider, Provider<UnreadNotificationManager> unreadNotificationManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<AuthService> authServiceProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<DaoManager> daoManagerProvider, Provider<EnvironmentStore> environmentStoreProvider) {  
    // The asserts reject null providers only when assertions are enabled. Without them, a null
    // provider surfaces as a NullPointerException during injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;
    assert unreadEngineProvider != null;
    this.unreadEngineProvider = unreadEngineProvider;
    assert unreadNotificationManagerProvider != null;
    this.unreadNotificationManagerProvider = unreadNotificationManagerProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert messagesInteractorProvider != null;
    this.messagesInteractorProvider = messagesInteractorProvider;
    assert contactInteractorProvider != null;
    this.contactInteractorProvider = contactInteractorProvider;
    assert daoManagerProvider != null;
    this.daoManagerProvider = daoManagerProvider;
    assert environmentStoreProvider != null;
    this.environmentStoreProvider = environmentStoreProvider;
  }

  public static MembersInjector<TPApplication> create(Provider<SessionExt> sessionProvider, Provider<CallEngine> callEngineProvider, Provider<UnreadEngine> unreadEngineProvider, Provider<UnreadNotificationManager> unreadNotificationManagerProvider, Provider<UploadManager> uploadManagerProvider, Provider<DownloadManager> downloadManagerProvider, Provider<AuthService> authServiceProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<DaoManager> daoManagerProvider, Provider<EnvironmentStore> environmentStoreProvider) {  
      // Returns a new injector on each call; nothing is cached here.
      return new TPApplication_MembersInjector(sessionProvider, callEngineProvider, unreadEngineProvider, unreadNotificationManagerProvider, uploadManagerProvider, downloadManagerProvider, authServiceProvider, messagesInteractorProvider, contactInteractorProvider, daoManagerProvider, environmentStoreProvider);
  }

  @Override
  public void injectMembers(TPApplication instance) {
    // A null target fails fast, before any provider is touched, so no service is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If a provider throws, the fields before it are
    // already set and the rest stay unset by this call.
    instance.session = sessionProvider.get();
    instance.callEngine = callEngineProvider.get();
    instance.unreadEngine = unreadEngineProvider.get();
    instance.unreadNotificationManager = unreadNotificationManagerProvider.get();
    instance.uploadManager = uploadManagerProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.authService = authServiceProvider.get();
    instance.messagesInteractor = messagesInteractorProvider.get();
    instance.contactInteractor = contactInteractorProvider.get();
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get and returns the
    // same cached instance afterward. The DAO manager is therefore not built at injection time.
    instance.daoManager = DoubleCheck.lazy(daoManagerProvider);
    instance.environmentStore = environmentStoreProvider.get();
  }

}
