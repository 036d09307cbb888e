/*
 * Creates the config store, repository and interactor, and shares one application Context and one
 * Scheduler across them. The repository and interactor take their collaborators as arguments, so
 * the store must exist before the repository, and the repository before the interactor.
 */
package com.cyroro.im.sdk.config;

import android.content.Context;

import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeSynchronizer;

import rx.Scheduler;

public class ConfigModule {
    private final Context context;
    private final Scheduler scheduler;

    public ConfigModule(Context context, Scheduler scheduler) {
        // Keeps the application context rather than the Context passed in, so a short-lived
        // Context such as an Activity is not held.
        this.context = context.getApplicationContext();
        this.scheduler = scheduler;
    }

    public ConfigStore createConfigStore() {
        return new TPConfigStore(context);
    }

    public ConfigRepository createConfigRepository(
            SessionExt sessionExt,
            ConfigStore configStore,
            TimeSynchronizer timeSynchronizer) {
        return new ConfigRepositoryImpl(sessionExt, configStore, timeSynchronizer, scheduler);
    }

    public ConfigInteractor createConfigInteractor(ConfigRepository configRepository) {
        return new ConfigInteractorImpl(configRepository, scheduler);
    }
}
