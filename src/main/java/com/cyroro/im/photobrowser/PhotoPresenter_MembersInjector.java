/*
 * Dagger members injector that fills PhotoPresenter's four @Inject fields from providers. create
 * builds it from the four providers. Each injectMembers call asks every provider for an instance
 * once and assigns it to the matching field, so the presenter holds whatever instance each
 * provider returns.
 */
package com.cyroro.im.photobrowser;

import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.PeerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPresenter_MembersInjector implements MembersInjector<PhotoPresenter> {
    private final Provider<MediaInteractor> mediaInteractorProvider;
    private final Provider<MessagesInteractor> messagesInteractorProvider;
    private final Provider<PeerService> peerServiceProvider;
    private final Provider<DownloadManager> downloadManagerProvider;

    public PhotoPresenter_MembersInjector(Provider<MediaInteractor> mediaInteractorProvider,
            Provider<MessagesInteractor> messagesInteractorProvider,
            Provider<PeerService> peerServiceProvider,
            Provider<DownloadManager> downloadManagerProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later as a NullPointerException in injectMembers.
        assert mediaInteractorProvider != null;
        this.mediaInteractorProvider = mediaInteractorProvider;
        assert messagesInteractorProvider != null;
        this.messagesInteractorProvider = messagesInteractorProvider;
        assert peerServiceProvider != null;
        this.peerServiceProvider = peerServiceProvider;
        assert downloadManagerProvider != null;
        this.downloadManagerProvider = downloadManagerProvider;
    }

    @Override
    public void injectMembers(PhotoPresenter instance) {
        // A null instance fails fast, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are package-private in PhotoPresenter, which lets this same-package class
        // assign them directly.
        instance.mediaInteractor = mediaInteractorProvider.get();
        instance.messagesInteractor = messagesInteractorProvider.get();
        instance.peerService = peerServiceProvider.get();
        instance.downloadManager = downloadManagerProvider.get();
    }

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<PhotoPresenter> create(
            Provider<MediaInteractor> mediaInteractorProvider,
            Provider<MessagesInteractor> messagesInteractorProvider,
            Provider<PeerService> peerServiceProvider,
            Provider<DownloadManager> downloadManagerProvider) {
        return new PhotoPresenter_MembersInjector(mediaInteractorProvider,
                messagesInteractorProvider, peerServiceProvider, downloadManagerProvider);
    }
}
