/*
 * Factory wrapping AbstractFileModule.createDownloadDAO. Every get() builds a new DownloadDAOImpl
 * through the module, and a null result is rejected by Preconditions.checkNotNull with
 * NullPointerException.
 */
package com.cyroro.im.sdk.file.di;

import com.cyroro.im.sdk.file.download.DownloadDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstractFileModule_ProvideDownloadDAOFactory implements Factory<DownloadDAO> {
  private final AbstractFileModule module;

  public AbstractFileModule_ProvideDownloadDAOFactory(AbstractFileModule module) {  
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadDAO get() {  
    return Preconditions.checkNotNull(
        module.createDownloadDAO(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static Factory<DownloadDAO> create(AbstractFileModule module) {  
    return new AbstractFileModule_ProvideDownloadDAOFactory(module);
  }
}
