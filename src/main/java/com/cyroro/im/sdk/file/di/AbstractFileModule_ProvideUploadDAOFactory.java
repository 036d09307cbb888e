/*
 * Factory wrapping AbstractFileModule.createUploadDAO. Every get() builds a new UploadDAOImpl, and
 * a null result fails through Preconditions.checkNotNull with NullPointerException.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.upload.UploadDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstractFileModule_ProvideUploadDAOFactory implements Factory<UploadDAO> {
  private final AbstractFileModule module;

  public AbstractFileModule_ProvideUploadDAOFactory(AbstractFileModule module) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UploadDAO get() {  
    return Preconditions.checkNotNull(
        module.createUploadDAO(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper equivalent to the constructor.
   */
  public static Factory<UploadDAO> create(AbstractFileModule module) {  
    return new AbstractFileModule_ProvideUploadDAOFactory(module);
  }
}
