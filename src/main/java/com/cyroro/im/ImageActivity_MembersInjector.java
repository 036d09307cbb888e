/*
 * Fills ImageActivity's package-private saverFactory field from a provider. create wraps the
 * provider, and each injectMembers call asks it for a value anew.
 */
package com.cyroro.im;

import com.cyroro.im.sdk.image.ImageSaverFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageActivity_MembersInjector implements MembersInjector<ImageActivity> {
  private final Provider<ImageSaverFactory> saverFactoryProvider;

  public ImageActivity_MembersInjector(Provider<ImageSaverFactory> saverFactoryProvider) {
    // This check runs only when Java assertions are enabled.
    assert saverFactoryProvider != null;
    this.saverFactoryProvider = saverFactoryProvider;
  }

  public static MembersInjector<ImageActivity> create(Provider<ImageSaverFactory> saverFactoryProvider) {
    return new ImageActivity_MembersInjector(saverFactoryProvider);
  }

  @Override
  public void injectMembers(ImageActivity instance) {
    // A null activity is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.saverFactory = saverFactoryProvider.get();
  }
}
