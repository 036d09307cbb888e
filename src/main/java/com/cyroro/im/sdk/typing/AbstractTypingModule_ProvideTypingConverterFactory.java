/*
 * Supplies a TypingConverter on every get() call by pulling TypingResources from the injected
 * provider and handing them to the module's createTypingConverter.
 */
package com.cyroro.im.sdk.typing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractTypingModule_ProvideTypingConverterFactory
        implements Factory<TypingConverter> {
    private final AbstractTypingModule module;
    private final Provider<TypingResources> provider;

    public AbstractTypingModule_ProvideTypingConverterFactory(
            AbstractTypingModule module, Provider<TypingResources> provider) {
        // These asserts run only when assertions are enabled; otherwise a null argument surfaces
        // later, inside get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public TypingConverter get() {
        // Each call yields a new converter, and a null result throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(
                module.createTypingConverter(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TypingConverter> create(
            AbstractTypingModule module, Provider<TypingResources> provider) {
        return new AbstractTypingModule_ProvideTypingConverterFactory(module, provider);
    }
}
