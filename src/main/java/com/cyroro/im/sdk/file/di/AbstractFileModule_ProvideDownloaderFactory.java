/*
 * Factory producing a Downloader from AbstractFileModule.createDownloader, fed by four providers
 * stored at construction. On each get(), the protocol, resolver and connectivity providers are
 * queried immediately, in that argument order. The DAO provider is instead wrapped with
 * DoubleCheck.lazy and is queried only when that Lazy is first read. A null Downloader from the
 * module becomes a NullPointerException through Preconditions.checkNotNull.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.ConnectivityManager;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.download.DownloadDAO;
import com.cyroro.im.sdk.file.download.DownloadProtocol;
import com.cyroro.im.sdk.file.download.Downloader;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractFileModule_ProvideDownloaderFactory implements Factory<Downloader> {
  private final AbstractFileModule module;
  private final Provider<DownloadDAO> downloadDAOProvider;
  private final Provider<DownloadProtocol> downloadProtocolProvider;
  private final Provider<UriResolver> uriResolverProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AbstractFileModule_ProvideDownloaderFactory(AbstractFileModule module, Provider<DownloadDAO> downloadDAOProvider, Provider<DownloadProtocol> downloadProtocolProvider, Provider<UriResolver> uriResolverProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert downloadDAOProvider != null;
    this.downloadDAOProvider = downloadDAOProvider;
    assert downloadProtocolProvider != null;
    this.downloadProtocolProvider = downloadProtocolProvider;
    assert uriResolverProvider != null;
    this.uriResolverProvider = uriResolverProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public Downloader get() {  
    // DoubleCheck.lazy memoizes, so the Lazy built here calls downloadDAOProvider at most once and
    // returns that same DAO afterwards. Each get(), however, creates a separate Lazy.
    return Preconditions.checkNotNull(
        module.createDownloader(DoubleCheck.lazy(downloadDAOProvider), downloadProtocolProvider.get(), uriResolverProvider.get(), connectivityManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Downloader> create(AbstractFileModule module, Provider<DownloadDAO> downloadDAOProvider, Provider<DownloadProtocol> downloadProtocolProvider, Provider<UriResolver> uriResolverProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new AbstractFileModule_ProvideDownloaderFactory(module, downloadDAOProvider, downloadProtocolProvider, uriResolverProvider, connectivityManagerProvider);
  }
}
