/*
 * Holds the SDK's dependency graph and core services in one eagerly created singleton. init builds
 * the component from modules that share one scheduler. It then wires update, call and typing
 * listeners into the StateHandler, and only after that creates the injector from the component.
 * Until init has run, getComponent and getInjector return null, and getConfig and getServerTime
 * throw NullPointerException.
 */
package com.cyroro.im.sdk;

import android.app.Application;

import com.cyroro.im.model.config.Config;
import com.cyroro.im.sdk.config.ConfigModule;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.ContactsModule;
import com.cyroro.im.sdk.di.CallModule;
import com.cyroro.im.sdk.di.ContextModule;
import com.cyroro.im.sdk.di.CountriesModule;
import com.cyroro.im.sdk.di.DaggerSdkComponent;
import com.cyroro.im.sdk.di.DaoModule;
import com.cyroro.im.sdk.di.FileModule;
import com.cyroro.im.sdk.di.ImageSaverFactoryModule;
import com.cyroro.im.sdk.di.InteractorModule;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.di.SessionModule;
import com.cyroro.im.sdk.di.UnreadModule;
import com.cyroro.im.sdk.di.UpdatesModule;
import com.cyroro.im.sdk.image.TPImageCache;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.session.UpdatesHandler;
import com.cyroro.im.sdk.typing.TypingModule;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class SdkManager {

    private static final SdkManager instance = new SdkManager();

    /**
     * Wraps Session.scheduler as an Rx scheduler; every module that takes a scheduler receives
     * this same instance, and AudioService reads it for its database queries.
     */
    private final Scheduler scheduler = Schedulers.from(Session.scheduler);
    private SdkComponent component;
    private SdkInjector injector;
    private TimeSynchronizer timeSynchronizer;
    private ConfigStore configStore;

    private SdkManager() {}

    public static SdkManager getInstance() {
        return instance;
    }

    public static void init(Application context, String accountName, String accountType) {
        getInstance().buildComponents(context, accountName, accountType);
    }

    private void buildComponents(Application context, String accountName, String accountType) {
        // The image cache is set up with the app cache directory before any component exists.
        TPImageCache.getInstance().init(context.getCacheDir());

        component = DaggerSdkComponent.builder()
                .setContextModule(new ContextModule(context))
                .setDaoModule(new DaoModule())
                .setConfigModule(new ConfigModule(context, scheduler))
                .setContactsModule(new ContactsModule(accountType, accountName, scheduler))
                .setSessionModule(new SessionModule(scheduler))
                .setUpdatesModule(new UpdatesModule(scheduler))
                .setInteractorModule(new InteractorModule(scheduler))
                .setImageSaverFactoryModule(new ImageSaverFactoryModule())
                .setTypingModule(new TypingModule())
                .setUnreadModule(new UnreadModule())
                .setCallModule(new CallModule())
                .setFileModule(new FileModule(context))
                .setCountriesModule(new CountriesModule(context))
                        .build();

        timeSynchronizer = component.timeSynchronizer();
        configStore = component.configStore();

        StateHandler stateHandler = component.stateHandler();

        stateHandler.registerUpdatesHandler(component.unreadUpdatesAdapter());
        stateHandler.registerUpdatesHandler(component.contactsUpdatesAdapter());
        // The synchronizer is registered through a cast, which throws ClassCastException if the
        // component's TimeSynchronizer does not also implement UpdatesHandler.
        stateHandler.registerUpdatesHandler((UpdatesHandler) timeSynchronizer);
        stateHandler.registerUpdatesHandler(component.newMessageReceiver());
        stateHandler.addCallListener(component.callListener());
        stateHandler.addTypingListener(component.typingListener());

        // The injector reads from the finished component, so it is built last; services that
        // inject themselves need init to have run first.
        injector = DaggerSdkInjector.builder().setComponent(component).build();
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public SdkComponent getComponent() {
        return component;
    }

    /**
     * Delegates to the ConfigStore taken from the component at init.
     */
    public Config getConfig() {
        return configStore.loadFallback();
    }

    public SdkInjector getInjector() {
        return injector;
    }

    /**
     * Delegates to the TimeSynchronizer captured at init, which is also registered above to
     * receive state updates.
     */
    public long getServerTime() {
        return timeSynchronizer.getServerTime();
    }
}
