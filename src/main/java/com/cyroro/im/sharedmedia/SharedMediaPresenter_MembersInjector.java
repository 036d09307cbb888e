/*
 * Fills a presenter's media interactor, chat service and messages interactor fields from three
 * providers. create builds the injector. injectMembers must run on an existing presenter before
 * that presenter uses those fields. Each call asks every provider again, so whether instances are
 * shared depends on how each provider is bound.
 */
package com.cyroro.im.sharedmedia;

import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.MessagesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedMediaPresenter_MembersInjector implements MembersInjector<SharedMediaPresenter> {
  private final Provider<MediaInteractor> mediaInteractorProvider;
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<MessagesInteractor> messagesInteractorProvider;

  public SharedMediaPresenter_MembersInjector(
      Provider<MediaInteractor> mediaInteractorProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessagesInteractor> messagesInteractorProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // during injection.
    assert mediaInteractorProvider != null;
    this.mediaInteractorProvider = mediaInteractorProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert messagesInteractorProvider != null;
    this.messagesInteractorProvider = messagesInteractorProvider;
  }

  public static MembersInjector<SharedMediaPresenter> create(
      Provider<MediaInteractor> mediaInteractorProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<MessagesInteractor> messagesInteractorProvider) {
    return new SharedMediaPresenter_MembersInjector(
        mediaInteractorProvider, chatServiceProvider, messagesInteractorProvider);
  }

  @Override
  public void injectMembers(SharedMediaPresenter instance) {
    // A null target is rejected with an explicit exception before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mediaInteractor = mediaInteractorProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.messagesInteractor = messagesInteractorProvider.get();
  }
}
