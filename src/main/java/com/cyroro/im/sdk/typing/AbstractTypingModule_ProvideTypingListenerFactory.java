/*
 * Supplies a TypingListener by pulling a TypingEngine from the injected provider and returning
 * that same object, cast to TypingListener by the module.
 */
package com.cyroro.im.sdk.typing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractTypingModule_ProvideTypingListenerFactory
        implements Factory<TypingListener> {
    private final AbstractTypingModule module;
    private final Provider<TypingEngine> provider;

    public AbstractTypingModule_ProvideTypingListenerFactory(
            AbstractTypingModule module, Provider<TypingEngine> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public TypingListener get() {
        // No new object is made here: the listener is whatever engine the provider yields, and an
        // engine that is not a listener throws ClassCastException before the null check runs.
        return Preconditions.checkNotNull(module.createTypingListener(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TypingListener> create(AbstractTypingModule module, Provider<TypingEngine> provider) {
        return new AbstractTypingModule_ProvideTypingListenerFactory(module, provider);
    }
}
