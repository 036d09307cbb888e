/*
 * Fills CallErrorPresenter's sessionExt and callEngine fields from two Providers. The constructor
 * asserts both providers are non-null, a check that only runs when Java assertions are enabled.
 * injectMembers rejects a null instance with NullPointerException and asks each Provider again on
 * every call.
 */
package com.cyroro.im.call;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.session.SessionExt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallErrorPresenter_MembersInjector
    implements MembersInjector<CallErrorPresenter> {
  private final Provider<SessionExt> sessionProvider;
  private final Provider<CallEngine> callEngineProvider;

  public CallErrorPresenter_MembersInjector(
      Provider<SessionExt> sessionProvider, Provider<CallEngine> callEngineProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert callEngineProvider != null;
    this.callEngineProvider = callEngineProvider;
  }

  public static MembersInjector<CallErrorPresenter> create(
      Provider<SessionExt> sessionProvider, Provider<CallEngine> callEngineProvider) {
    return new CallErrorPresenter_MembersInjector(sessionProvider, callEngineProvider);
  }

  @Override
  public void injectMembers(CallErrorPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionExt = sessionProvider.get();
    instance.callEngine = callEngineProvider.get();
  }
}
