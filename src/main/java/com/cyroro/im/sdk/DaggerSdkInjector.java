/*
 * Turns an SdkComponent into field injection for four services that the platform creates rather
 * than the graph. initialize wraps each needed component getter in a Factory and hands that
 * factory to the generated MembersInjector of each service. The inject methods only delegate to
 * those injectors. Factories call the component on every get(), so any caching or scoping comes
 * from the component itself. A Builder with a component set is needed before any injector exists.
 */
package com.cyroro.im.sdk;

import com.cyroro.im.sdk.audio.AudioService;
import com.cyroro.im.sdk.audio.AudioService_MembersInjector;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.service.ContactsSyncAdapterService;
import com.cyroro.im.sdk.service.ContactsSyncAdapterService_MembersInjector;
import com.cyroro.im.sdk.service.NotificationsAlarmService;
import com.cyroro.im.sdk.service.NotificationsAlarmService_MembersInjector;
import com.cyroro.im.sdk.service.TPFcmService;
import com.cyroro.im.sdk.service.TPFcmService_MembersInjector;
import com.cyroro.im.sdk.session.UpdateListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSdkInjector implements SdkInjector {
    private Provider<UpdateListener> updateListenerProvider;
    private MembersInjector<TPFcmService> tpFcmServiceMembersInjector;
    private Provider<ContactInteractor> contactInteractorProvider;
    private MembersInjector<ContactsSyncAdapterService> contactsSyncAdapterServiceMembersInjector;
    private Provider<DaoManager> daoManagerProvider;
    private MembersInjector<NotificationsAlarmService> notificationsAlarmServiceMembersInjector;
    private MembersInjector<AudioService> audioServiceMembersInjector;

    /**
     * Only Builder.build calls this, and only after checking the component; the assert runs only
     * when assertions are enabled.
     */
    private DaggerSdkInjector(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider field is assigned before the MembersInjector.create call that reads it;
     * reordering would pass null providers into the injectors.
     */
    private void initialize(final Builder builder) {
        // The component is read from the builder when the factory is created, so later builder
        // changes do not affect it.
        this.updateListenerProvider = new Factory<UpdateListener>() {
            private final SdkComponent sdkComponent = builder.component;

            @Override
            public UpdateListener get() {
                return provideUpdateListener();
            }

            public UpdateListener provideUpdateListener() {
                // A null from the component fails here with a NullPointerException carrying this
                // message instead of being injected.
                return Preconditions.checkNotNull(
                        sdkComponent.updateListener(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.tpFcmServiceMembersInjector =
                TPFcmService_MembersInjector.create(updateListenerProvider);
        this.contactInteractorProvider = new Factory<ContactInteractor>(){
            private final SdkComponent sdkComponent = builder.component;

            @Override
            public ContactInteractor get() {
                return provideContactInteractor();
            }

            public ContactInteractor provideContactInteractor() {
                return Preconditions.checkNotNull(
                        sdkComponent.contactInteractor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.contactsSyncAdapterServiceMembersInjector =
                ContactsSyncAdapterService_MembersInjector.create(contactInteractorProvider);
        this.daoManagerProvider = new Factory<DaoManager>(){
            private final SdkComponent sdkComponent = builder.component;

            @Override
            public DaoManager get() {
                return provideDaoManager();
            }

            public DaoManager provideDaoManager() {
                return Preconditions.checkNotNull(
                        sdkComponent.daoManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // One DaoManager factory backs both the alarm service injector and the audio service
        // injector.
        this.notificationsAlarmServiceMembersInjector =
                NotificationsAlarmService_MembersInjector.create(daoManagerProvider);
        this.audioServiceMembersInjector =
                AudioService_MembersInjector.create(daoManagerProvider);
    }

    /**
     * Sets the injected fields of an already constructed service; AudioService does this from its
     * onCreate.
     */
    @Override
    public void injectTpFcmService(TPFcmService tpFcmService) {
        tpFcmServiceMembersInjector.injectMembers(tpFcmService);
    }

    @Override
    public void injectContactsSyncAdapterService(
            ContactsSyncAdapterService contactsSyncAdapterService) {
        contactsSyncAdapterServiceMembersInjector.injectMembers(contactsSyncAdapterService);
    }

    @Override
    public void injectNotificationsAlarmService(NotificationsAlarmService notificationsAlarmService) {
        notificationsAlarmServiceMembersInjector.injectMembers(notificationsAlarmService);
    }

    @Override
    public void injectAudioService(AudioService audioService) {
        audioServiceMembersInjector.injectMembers(audioService);
    }

    public static final class Builder {
        private SdkComponent component;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException naming SdkComponent if setComponent was never called.
         */
        public SdkInjector build() {
            if (component == null) {
                throw new IllegalStateException(SdkComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSdkInjector(this);
        }

        /**
         * Rejects null at once with a NullPointerException and returns the builder so calls can be
         * chained; a second call replaces the component.
         */
        public Builder setComponent(SdkComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
