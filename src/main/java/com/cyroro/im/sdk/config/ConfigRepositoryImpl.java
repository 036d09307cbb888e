/*
 * Resolves the current Config from an in-memory cache, then the ConfigStore, then a get-config
 * request over the session, stopping at the first one whose date is still after server time. Disk
 * and network results are copied into the memory cache, and network results are also saved to the
 * store. Any failure, or no unexpired config at all, yields the default from ConfigFactory.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.java.tl.api.models.config.TLConfig;
import com.cyroro.im.java.tl.api.requests.config.TLGetConfig;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.config.Config;
import com.cyroro.im.sdk.session.SessionCall;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeSynchronizer;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Scheduler;

public class ConfigRepositoryImpl implements ConfigRepository {
    private final SessionExt session;
    private final ConfigStore store;
    private final TimeSynchronizer timeSynchronizer;
    private final Scheduler scheduler;

    /**
     * Holds the last config read from disk or received from the network, and stays empty until one
     * of those emits. The atomic reference lets a write on the scheduler thread be seen by reads
     * on other threads.
     */
    private final AtomicReference<Config> cachedConfig;


    ConfigRepositoryImpl(SessionExt session, ConfigStore store, TimeSynchronizer timeSynchronizer, Scheduler scheduler) {
        this.session = session;
        this.store = store;
        this.timeSynchronizer = timeSynchronizer;
        this.scheduler = scheduler;

        cachedConfig = new AtomicReference<>();
    }

    // Combines the memory, disk and network sources, keeps configs that are not expired
    // and maps errors to the default config.
    @Override
    public Observable<Config> getConfig() {
        // concat subscribes to a source only after the previous one completes, so a fresh memory
        // hit means disk and network are never read. If all sources complete without an unexpired
        // config, first fails with NoSuchElementException, which onErrorReturn turns into the
        // default config.
        return Observable.concat(memorySource(), diskSource(), networkSource())
                .first(this::isNotExpired)
                .doOnNext(ConfigRepositoryImpl::logConfig)
                .doOnError(ConfigRepositoryImpl::logGetConfigError)
                .onErrorReturn(ConfigRepositoryImpl::fallbackConfig);
    }

    private static void logConfig(Config config) {
        TPLog.debug("ConfigRepository", "[getConfig] config: %s", config);
    }

    static void logGetConfigError(Throwable throwable) {
        TPLog.error("ConfigRepository", "[getConfig] failed: %s", throwable);
    }

    private static Config fallbackConfig(Throwable throwable) {
        return ConfigFactory.createDefaultConfig();
    }

    /**
     * The check is strict and uses synchronized server time: with server time 10:00, a config
     * dated 10:05 passes and one dated exactly 10:00 counts as expired.
     */
    final Boolean isNotExpired(Config config) {
        Date date = new Date(timeSynchronizer.getServerTime());
        return config.getDate().after(date);
    }

    private Observable<Config> memorySource() {
        // defer reads the cache at subscription, not when getConfig builds the chain, so it sees
        // values cached by earlier calls.
        return Observable.defer(this::readMemory)
                .subscribeOn(scheduler);
    }

    final Observable<Config> readMemory() {
        Config config = cachedConfig.get();

        TPLog.debug("ConfigRepository", "[cache] config: %s", config);

        return config == null ? Observable.empty() : Observable.just(config);
    }

    private Observable<Config> diskSource() {
        return Observable.defer(this::readDisk)
                .doOnNext(cachedConfig::set)
                .subscribeOn(scheduler);
    }

    final Observable<Config> readDisk() {
        Config config;
        try {
            config = store.load();

            TPLog.debug("ConfigRepository", "[disk] config: %s", config);

        } catch (Throwable t) {
            config = null;

            TPLog.error("ConfigRepository", "[disk] failed: %s", t);
        }
        return config == null ? Observable.empty() : Observable.just(config);
    }

    private Observable<Config> networkSource() {
        return session.send(SessionCall.ofWithAck(new TLGetConfig()))
                .observeOn(scheduler)
                .map(tlConfig -> ConfigFactory.fromTlConfig((TLConfig) tlConfig))
                .doOnNext(ConfigRepositoryImpl::logNetworkConfig)
                .doOnNext(store::save)
                .doOnNext(cachedConfig::set)
                .doOnError(ConfigRepositoryImpl::logNetworkError);
    }

    private static void logNetworkConfig(Config config) {
        TPLog.debug("ConfigRepository", "[network] config: %s", config);
    }

    private static void logNetworkError(Throwable throwable) {
        TPLog.error("ConfigRepository", "[network] failed: %s", throwable);
    }
}
