/*
 * Dagger Factory that assembles a CallEngine: get() resolves six providers, for time, protocol,
 * offers, answers, regular calls and permissions, and passes them to the module's
 * createCallEngine. The providers are held rather than their values, so each get() pulls current
 * objects and, with the shown module, builds a new CallEngineImpl.
 */
package com.cyroro.im.sdk.call.di;

import com.cyroro.im.sdk.call.AnswerManager;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallProtocol;
import com.cyroro.im.sdk.call.CallTimeProvider;
import com.cyroro.im.sdk.call.OfferManager;
import com.cyroro.im.sdk.call.PermissionChecker;
import com.cyroro.im.sdk.call.RegularCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractCallModule_ProvideCallEngineFactory implements Factory<CallEngine> {
  private final AbstractCallModule module;
  private final Provider<CallTimeProvider> timeProvider;
  private final Provider<CallProtocol> protocol;
  private final Provider<OfferManager> offerManager;
  private final Provider<AnswerManager> answerManager;
  private final Provider<RegularCallManager> regularCallManager;
  private final Provider<PermissionChecker> permissionChecker;

  public AbstractCallModule_ProvideCallEngineFactory(
      AbstractCallModule module, Provider<CallTimeProvider> timeProvider, Provider<CallProtocol> protocol, Provider<OfferManager> offerManager, Provider<AnswerManager> answerManager, Provider<RegularCallManager> regularCallManager, Provider<PermissionChecker> permissionChecker) {
    // These null checks run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
    assert protocol != null;
    this.protocol = protocol;
    assert offerManager != null;
    this.offerManager = offerManager;
    assert answerManager != null;
    this.answerManager = answerManager;
    assert regularCallManager != null;
    this.regularCallManager = regularCallManager;
    assert permissionChecker != null;
    this.permissionChecker = permissionChecker;
  }

  @Override
  public CallEngine get() {
    // Arguments are evaluated left to right, so the six providers are asked in parameter order,
    // and an exception from one stops the rest from being asked. A null engine becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.createCallEngine(timeProvider.get(), protocol.get(), offerManager.get(), answerManager.get(), regularCallManager.get(), permissionChecker.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking providers in the same order as createCallEngine's
   * parameters.
   */
  public static Factory<CallEngine> create(
      AbstractCallModule module, Provider<CallTimeProvider> timeProvider, Provider<CallProtocol> protocol, Provider<OfferManager> offerManager, Provider<AnswerManager> answerManager, Provider<RegularCallManager> regularCallManager, Provider<PermissionChecker> permissionChecker) {
    return new AbstractCallModule_ProvideCallEngineFactory(module, timeProvider, protocol, offerManager, answerManager, regularCallManager, permissionChecker);
  }
}
