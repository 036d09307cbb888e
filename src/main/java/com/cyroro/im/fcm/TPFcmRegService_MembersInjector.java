/*
 * Sets TPFcmRegService's package-private session field from a Provider of Session, calling get()
 * once for each injection.
 */
package com.cyroro.im.fcm;

import com.cyroro.im.sdk.session.Session;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TPFcmRegService_MembersInjector implements MembersInjector<TPFcmRegService> {
  private final Provider<Session> sessionProvider;

  public TPFcmRegService_MembersInjector(Provider<Session> sessionProvider) {
    // This assert only checks when Java assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<TPFcmRegService> create(Provider<Session> sessionProvider) {
    return new TPFcmRegService_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(TPFcmRegService instance) {
    // A null instance fails fast instead of failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = this.sessionProvider.get();
  }
}
