/*
 * Builds the typing components: resources from a Context, a converter over those resources, an
 * engine from a time provider and an interactor from a protocol. The engine and the interactor
 * each get a new Rx scheduler over one shared static executor.
 */
package com.cyroro.im.sdk.typing;

import android.content.Context;

import java.util.concurrent.Executor;

import rx.schedulers.Schedulers;

public class AbstractTypingModule {
    private static final Executor executor = TypingScheduler.executor;

    public TypingResources createTypingResources(Context context) {
        return new TypingResourcesImpl(context);
    }

    public TypingConverter createTypingConverter(TypingResources typingResources) {
        return new TypingConverterImpl(typingResources);
    }
    public TypingEngine createTypingEngine(TypingTimeProvider typingTimeProvider) {
        return new TypingEngineImpl(typingTimeProvider, Schedulers.from(executor));
    }

    // The engine implementation also acts as the listener.
    public TypingListener createTypingListener(TypingEngine typingEngine) {
        // Throws ClassCastException if the given engine does not implement TypingListener.
        return (TypingListener) typingEngine;
    }

    TypingInteractor createTypingInteractor(TypingProtocol typingProtocol) {
        return new TypingInteractorImpl(typingProtocol, Schedulers.from(executor));
    }

}
