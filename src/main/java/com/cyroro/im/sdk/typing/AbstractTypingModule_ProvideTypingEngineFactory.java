/*
 * Supplies a TypingEngine on every get() call by pulling a TypingTimeProvider from the injected
 * provider and passing it to the module's createTypingEngine.
 */
package com.cyroro.im.sdk.typing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractTypingModule_ProvideTypingEngineFactory
        implements Factory<TypingEngine> {
    private final AbstractTypingModule module;
    private final Provider<TypingTimeProvider> provider;

    public AbstractTypingModule_ProvideTypingEngineFactory(
            AbstractTypingModule module, Provider<TypingTimeProvider> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public TypingEngine get() {
        // Each call builds a new engine with its own scheduler over the module's shared executor,
        // and a null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.createTypingEngine(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TypingEngine> create(
            AbstractTypingModule module, Provider<TypingTimeProvider> provider) {
        return new AbstractTypingModule_ProvideTypingEngineFactory(module, provider);
    }
}
