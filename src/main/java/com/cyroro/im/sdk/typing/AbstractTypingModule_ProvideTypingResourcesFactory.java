/*
 * Supplies TypingResources on every get() call by pulling a Context from the injected provider and
 * passing it to the module's createTypingResources.
 */
package com.cyroro.im.sdk.typing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AbstractTypingModule_ProvideTypingResourcesFactory
        implements Factory<TypingResources> {
    private final AbstractTypingModule module;
    private final Provider<Context> provider;

    public AbstractTypingModule_ProvideTypingResourcesFactory(
            AbstractTypingModule module, Provider<Context> provider) {
        // These asserts run only when assertions are enabled; otherwise a null module or provider
        // surfaces later, inside get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public TypingResources get() {
        // Each call yields a new resources object, and a null result throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                module.createTypingResources(provider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TypingResources> create(
            AbstractTypingModule module, Provider<Context> provider) {
        return new AbstractTypingModule_ProvideTypingResourcesFactory(module, provider);
    }
}
