/*
 * Fills a FindPeerPresenter's peerService field by calling the provider on each injectMembers
 * call. A null instance throws NullPointerException. The constructor's null check on the provider
 * runs only when Java assertions are enabled.
 */
package com.cyroro.im;

import com.cyroro.im.sdk.service.PeerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPeerPresenter_MembersInjector implements MembersInjector<FindPeerPresenter> {
  private final Provider<PeerService> peerServiceProvider;

  public FindPeerPresenter_MembersInjector(Provider<PeerService> peerServiceProvider) {  
    assert peerServiceProvider != null;
    this.peerServiceProvider = peerServiceProvider;
  }

  public static MembersInjector<FindPeerPresenter> create(Provider<PeerService> peerServiceProvider) {  
      return new FindPeerPresenter_MembersInjector(peerServiceProvider);
  }

  @Override
  public void injectMembers(FindPeerPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.peerService = peerServiceProvider.get();
  }
}
