/*
 * Adapts FileModule.createDownloadProtocol to Dagger's Factory. The constructor keeps the module
 * and a Session provider, and get reads a Session and passes it on.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.file.download.DownloadProtocol;
import com.cyroro.im.sdk.session.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileModule_ProvideDownloadProtocolFactory implements Factory<DownloadProtocol> {
  private final FileModule module;
  private final Provider<Session> sessionProvider;
  public FileModule_ProvideDownloadProtocolFactory(FileModule module, Provider<Session> sessionProvider) {  
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }
  
  @Override 
  public DownloadProtocol get() {    
    // No caching happens here: each call builds a new DownloadProtocolImpl, and a null result
    // throws NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.createDownloadProtocol(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<DownloadProtocol> create(FileModule module, Provider<Session> sessionProvider) {  
    return new FileModule_ProvideDownloadProtocolFactory(module, sessionProvider);
  }
}
