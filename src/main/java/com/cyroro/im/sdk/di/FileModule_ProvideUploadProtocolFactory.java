/*
 * Adapts FileModule.createUploadProtocol to Dagger's Factory. The constructor stores the module
 * and an OrganizationSession provider, and get feeds the session to the module.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.file.upload.UploadProtocol;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileModule_ProvideUploadProtocolFactory implements Factory<UploadProtocol> {
  private final FileModule module;
  private final Provider<OrganizationSession> sessionProvider;
  public FileModule_ProvideUploadProtocolFactory(FileModule module, Provider<OrganizationSession> sessionProvider) {  
    // These asserts run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }
  
  @Override 
  public UploadProtocol get() {    
    // Asks sessionProvider on each call and returns a new UploadProtocolImpl. checkNotNull throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.createUploadProtocol(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<UploadProtocol> create(FileModule module, Provider<OrganizationSession> sessionProvider) {  
    return new FileModule_ProvideUploadProtocolFactory(module, sessionProvider);
  }
}
