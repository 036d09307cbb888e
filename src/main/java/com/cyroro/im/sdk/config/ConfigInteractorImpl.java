/*
 * Derives the user and conversation config sections from the repository's Config stream and
 * delivers each result on the injected scheduler.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.ConversationConfig;
import com.cyroro.im.model.config.UserConfig;

import rx.Observable;
import rx.Scheduler;

public class ConfigInteractorImpl implements ConfigInteractor {

    private final ConfigRepository repository;

    private final Scheduler scheduler;

    /**
     * Package-private; instances come from ConfigModule.createConfigInteractor.
     */
    ConfigInteractorImpl(ConfigRepository repository, Scheduler scheduler) {
        this.repository = repository;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<UserConfig> getUserConfig() {
        // observeOn comes before map, so the section is extracted on the scheduler rather than on
        // the thread the repository emits on. Each emitted Config yields one section.
        return repository.getConfig()
                .observeOn(scheduler)
                .map(config -> config.getUserConfig());
    }

    @Override
    public Observable<ConversationConfig> getConversationConfig() {
        return repository.getConfig()
                .observeOn(scheduler)
                .map(config -> config.getConversationConfig());
    }
}
