/*
 * Fills a DownloadNotificationService's package-visible downloadManager and chatService fields,
 * calling each provider's get once per injectMembers call. create is a static factory equivalent
 * to the constructor.
 */
package com.cyroro.im.app;

import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.service.ChatService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadNotificationService_MembersInjector implements MembersInjector<DownloadNotificationService> {
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<ChatService> chatServiceProvider;

  public DownloadNotificationService_MembersInjector(Provider<DownloadManager> downloadManagerProvider, Provider<ChatService> chatServiceProvider) {  
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider fails later, at injection.
    assert downloadManagerProvider != null;
    this.downloadManagerProvider = downloadManagerProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
  }

  public static MembersInjector<DownloadNotificationService> create(Provider<DownloadManager> downloadManagerProvider, Provider<ChatService> chatServiceProvider) {  
      return new DownloadNotificationService_MembersInjector(downloadManagerProvider, chatServiceProvider);
  }

  @Override
  public void injectMembers(DownloadNotificationService instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.downloadManager = downloadManagerProvider.get();
    instance.chatService = chatServiceProvider.get();
  }

}
