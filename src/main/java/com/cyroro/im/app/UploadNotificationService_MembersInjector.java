package com.cyroro.im.app;

import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.service.ChatService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of UploadNotificationService.
 */
public final class UploadNotificationService_MembersInjector implements MembersInjector<UploadNotificationService> {
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<ChatService> chatServiceProvider;

  public UploadNotificationService_MembersInjector(Provider<UploadManager> uploadManagerProvider, Provider<ChatService> chatServiceProvider) {
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
  }

  public static MembersInjector<UploadNotificationService> create(Provider<UploadManager> uploadManagerProvider, Provider<ChatService> chatServiceProvider) {
      return new UploadNotificationService_MembersInjector(uploadManagerProvider, chatServiceProvider);
  }

  @Override
  public void injectMembers(UploadNotificationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.uploadManager = uploadManagerProvider.get();
    instance.chatService = chatServiceProvider.get();
  }

}
