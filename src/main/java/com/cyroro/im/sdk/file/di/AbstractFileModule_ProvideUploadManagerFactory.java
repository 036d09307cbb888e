/*
 * Factory producing an UploadManager from an Uploader and a UriResolver. Both are drawn from their
 * providers on every get() and passed to AbstractFileModule.createUploadManager, so each call
 * yields a new manager.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.Uploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractFileModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
  private final AbstractFileModule module;
  private final Provider<Uploader> uploaderProvider;
  private final Provider<UriResolver> uriResolverProvider;

  public AbstractFileModule_ProvideUploadManagerFactory(AbstractFileModule module, Provider<Uploader> uploaderProvider, Provider<UriResolver> uriResolverProvider) {  
    // Asserts run only when assertions are enabled. With them off, a null provider is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert uploaderProvider != null;
    this.uploaderProvider = uploaderProvider;
    assert uriResolverProvider != null;
    this.uriResolverProvider = uriResolverProvider;
  }

  @Override
  public UploadManager get() {  
    // The uploader is fetched before the resolver. A null manager makes checkNotNull throw
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.createUploadManager(uploaderProvider.get(), uriResolverProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadManager> create(AbstractFileModule module, Provider<Uploader> uploaderProvider, Provider<UriResolver> uriResolverProvider) {  
    return new AbstractFileModule_ProvideUploadManagerFactory(module, uploaderProvider, uriResolverProvider);
  }
}
