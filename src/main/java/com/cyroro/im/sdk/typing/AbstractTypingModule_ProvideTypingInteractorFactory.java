/*
 * Supplies a TypingInteractor by pulling a TypingProtocol from the injected provider and passing
 * it to the module's package-private createTypingInteractor, which this class can call because it
 * is in the same package.
 */
package com.cyroro.im.sdk.typing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractTypingModule_ProvideTypingInteractorFactory
        implements Factory<TypingInteractor> {
    private final AbstractTypingModule module;
    private final Provider<TypingProtocol> provider;

    public AbstractTypingModule_ProvideTypingInteractorFactory(
            AbstractTypingModule module, Provider<TypingProtocol> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public TypingInteractor get() {
        // Each call builds a new interactor, and a null result throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.createTypingInteractor(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<TypingInteractor> create(AbstractTypingModule module, Provider<TypingProtocol> provider) {
        return new AbstractTypingModule_ProvideTypingInteractorFactory(module, provider);
    }
}
