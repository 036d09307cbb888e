package com.cyroro.im.link;

import com.cyroro.im.sdk.interactor.LinkInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills PublicLinkPresenter.interactor from a Provider, calling get
 * on it on every injectMembers call. A null presenter throws NullPointerException, while the
 * provider check is an assert, so it only runs when assertions are enabled.
 */
public final class PublicLinkPresenter_MembersInjector implements MembersInjector<PublicLinkPresenter> {
  private final Provider<LinkInteractor> interactorProvider;

  public PublicLinkPresenter_MembersInjector(Provider<LinkInteractor> interactorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<PublicLinkPresenter> create(Provider<LinkInteractor> interactorProvider) {
    return new PublicLinkPresenter_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(PublicLinkPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
