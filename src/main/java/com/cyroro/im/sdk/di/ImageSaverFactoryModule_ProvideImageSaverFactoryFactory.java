/*
 * Supplies an ImageSaverFactory by reading a Context and a SessionExt from their providers and
 * passing them to ImageSaverFactoryModule.createImageSaverFactory. The savers themselves are built
 * later by the returned factory, one per conversation id.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageSaverFactoryModule_ProvideImageSaverFactoryFactory implements Factory<ImageSaverFactory> {
  private final ImageSaverFactoryModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SessionExt> sessionExtProvider;
  public ImageSaverFactoryModule_ProvideImageSaverFactoryFactory(ImageSaverFactoryModule module, Provider<Context> contextProvider, Provider<SessionExt> sessionExtProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionExtProvider != null;
    this.sessionExtProvider = sessionExtProvider;
  }
  
  @Override 
  public ImageSaverFactory get() {    
    // Each call takes the current Context and SessionExt and fixes them into a new factory object.
    // checkNotNull throws NullPointerException on a null factory.
    return Preconditions.checkNotNull(
        module.createImageSaverFactory(contextProvider.get(), sessionExtProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<ImageSaverFactory> create(ImageSaverFactoryModule module, Provider<Context> contextProvider, Provider<SessionExt> sessionExtProvider) {  
    return new ImageSaverFactoryModule_ProvideImageSaverFactoryFactory(module, contextProvider, sessionExtProvider);
  }
}
