/*
 * Factory producing a DownloadManager by pulling a Downloader from its provider and passing it to
 * AbstractFileModule.createDownloadManager. No result is cached, so each get() creates a new
 * manager.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.download.Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractFileModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final AbstractFileModule module;
  private final Provider<Downloader> downloaderProvider;

  public AbstractFileModule_ProvideDownloadManagerFactory(AbstractFileModule module, Provider<Downloader> downloaderProvider) {  
    assert module != null;
    this.module = module;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public DownloadManager get() {  
    // downloaderProvider.get() runs on every call, so whether managers share a Downloader depends
    // on how that provider is scoped. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createDownloadManager(downloaderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadManager> create(AbstractFileModule module, Provider<Downloader> downloaderProvider) {  
    return new AbstractFileModule_ProvideDownloadManagerFactory(module, downloaderProvider);
  }
}
