/*
 * Factory producing an Uploader from AbstractFileModule.createUploader, fed by four providers
 * stored at construction. On each get(), the protocol, resolver and connectivity providers are
 * queried immediately, in that argument order. The DAO provider is instead wrapped with
 * DoubleCheck.lazy and is queried only when that Lazy is first read. A null Uploader from the
 * module becomes a NullPointerException through Preconditions.checkNotNull.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.ConnectivityManager;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.upload.UploadDAO;
import com.cyroro.im.sdk.file.upload.UploadProtocol;
import com.cyroro.im.sdk.file.upload.Uploader;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractFileModule_ProvideUploaderFactory implements Factory<Uploader> {
  private final AbstractFileModule module;
  private final Provider<UploadDAO> uploadDAOProvider;
  private final Provider<UploadProtocol> uploadProtocolProvider;
  private final Provider<UriResolver> uriResolverProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AbstractFileModule_ProvideUploaderFactory(AbstractFileModule module, Provider<UploadDAO> uploadDAOProvider, Provider<UploadProtocol> uploadProtocolProvider, Provider<UriResolver> uriResolverProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert uploadDAOProvider != null;
    this.uploadDAOProvider = uploadDAOProvider;
    assert uploadProtocolProvider != null;
    this.uploadProtocolProvider = uploadProtocolProvider;
    assert uriResolverProvider != null;
    this.uriResolverProvider = uriResolverProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public Uploader get() {  
    // DoubleCheck.lazy memoizes, so the Lazy built here calls uploadDAOProvider at most once and
    // then reuses that DAO. Each get() creates a separate Lazy.
    return Preconditions.checkNotNull(
        module.createUploader(DoubleCheck.lazy(uploadDAOProvider), uploadProtocolProvider.get(), uriResolverProvider.get(), connectivityManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Uploader> create(AbstractFileModule module, Provider<UploadDAO> uploadDAOProvider, Provider<UploadProtocol> uploadProtocolProvider, Provider<UriResolver> uriResolverProvider, Provider<ConnectivityManager> connectivityManagerProvider) {  
    return new AbstractFileModule_ProvideUploaderFactory(module, uploadDAOProvider, uploadProtocolProvider, uriResolverProvider, connectivityManagerProvider);
  }
}
