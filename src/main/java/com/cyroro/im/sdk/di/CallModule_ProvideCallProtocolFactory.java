/*
 * Adapts CallModule.createCallProtocol to Dagger's Factory interface. The constructor keeps the
 * module and two providers, and get pulls a session and a TurnInteractor from them and passes both
 * to the module. create is the static way to build one.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.sdk.call.CallProtocol;
import com.cyroro.im.sdk.interactor.TurnInteractor;
import com.cyroro.im.sdk.session.OrganizationSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallModule_ProvideCallProtocolFactory implements Factory<CallProtocol> {
  private final CallModule module;
  private final Provider<OrganizationSession> sessionProvider;
  private final Provider<TurnInteractor> interactorProvider;
  public CallModule_ProvideCallProtocolFactory(CallModule module, Provider<OrganizationSession> sessionProvider, Provider<TurnInteractor> interactorProvider) {  
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // provider fails later in get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }
  
  @Override 
  public CallProtocol get() {    
    // Nothing is cached: each call asks both providers again and builds a new wrapped protocol,
    // and a null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.createCallProtocol(sessionProvider.get(), interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }
  
  public static Factory<CallProtocol> create(CallModule module, Provider<OrganizationSession> sessionProvider, Provider<TurnInteractor> interactorProvider) {  
    return new CallModule_ProvideCallProtocolFactory(module, sessionProvider, interactorProvider);
  }
}
