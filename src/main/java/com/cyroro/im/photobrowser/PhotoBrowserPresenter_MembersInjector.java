/*
 * Dagger member injector for PhotoBrowserPresenter that keeps one Provider for each of its six
 * injected fields. injectMembers calls get on every provider and writes each result straight into
 * the matching package-private field. This works because the injector lives in the presenter's
 * package.
 */
package com.cyroro.im.photobrowser;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.PeerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoBrowserPresenter_MembersInjector implements MembersInjector<PhotoBrowserPresenter> {
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<MediaInteractor> mediaInteractorProvider;
  private final Provider<MessagesInteractor> messagesInteractorProvider;
  private final Provider<PeerService> peerServiceProvider;
  private final Provider<ImageSaverFactory> imageSaverFactoryProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PhotoBrowserPresenter_MembersInjector(Provider<ChatService> chatServiceProvider, Provider<MediaInteractor> mediaInteractorProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<PeerService> peerServiceProvider, Provider<ImageSaverFactory> imageSaverFactoryProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {  
    // Java assert statements run only when assertions are enabled, so with them off a null
    // provider is stored here and fails later at injection time.
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;  
    assert mediaInteractorProvider != null;
    this.mediaInteractorProvider = mediaInteractorProvider;  
    assert messagesInteractorProvider != null;
    this.messagesInteractorProvider = messagesInteractorProvider;  
    assert peerServiceProvider != null;
    this.peerServiceProvider = peerServiceProvider;  
    assert imageSaverFactoryProvider != null;
    this.imageSaverFactoryProvider = imageSaverFactoryProvider;  
    assert analyticsHelperProvider != null;
    this.analyticsHelperProvider = analyticsHelperProvider;  
  }

  public static MembersInjector<PhotoBrowserPresenter> create(Provider<ChatService> chatServiceProvider, Provider<MediaInteractor> mediaInteractorProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<PeerService> peerServiceProvider, Provider<ImageSaverFactory> imageSaverFactoryProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {  
      return new PhotoBrowserPresenter_MembersInjector(chatServiceProvider, mediaInteractorProvider, messagesInteractorProvider, peerServiceProvider, imageSaverFactoryProvider, analyticsHelperProvider);
  }

  /**
   * Each injection calls every provider's get once, so whether a presenter shares an instance with
   * others depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(PhotoBrowserPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    ((PhotoBrowserPresenter) instance).chatService = this.chatServiceProvider.get();
    ((PhotoBrowserPresenter) instance).mediaInteractor = this.mediaInteractorProvider.get();
    ((PhotoBrowserPresenter) instance).messagesInteractor = this.messagesInteractorProvider.get();
    ((PhotoBrowserPresenter) instance).peerService = this.peerServiceProvider.get();
    ((PhotoBrowserPresenter) instance).imageSaverFactory = this.imageSaverFactoryProvider.get();
    ((PhotoBrowserPresenter) instance).analytics = this.analyticsHelperProvider.get();
  }
}
