/*
 * Assembles the SDK's shared objects and hands them out through the SdkComponent accessor methods.
 * A Builder collects one instance per module and checks that the required ones were supplied. It
 * then calls the private constructor, which fills one Provider field per dependency in dependency
 * order. Nearly every field wraps its factory in DoubleCheck, so the first get builds the object
 * once and every later get returns that same instance for the life of this component. The media
 * interactor and messages notification resolver providers are not wrapped, so their factories run
 * again on each get.
 */
package com.cyroro.im.sdk.di;

import android.app.Application;
import android.content.Context;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.analytics.AnalyticsManager;
import com.cyroro.im.analytics.di.AnalyticsModule;
import com.cyroro.im.analytics.di.AnalyticsModule_ProvideAnalyticsHelperFactory;
import com.cyroro.im.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory;
import com.cyroro.im.sdk.call.AnswerManager;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.CallProtocol;
import com.cyroro.im.sdk.call.CallTimeProvider;
import com.cyroro.im.sdk.call.OfferManager;
import com.cyroro.im.sdk.call.PermissionChecker;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioManagerAdapter;
import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.ProximityObserver;
import com.cyroro.im.sdk.call.components.audio.interfaces.VolumeObserver;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenObserver;
import com.cyroro.im.sdk.call.components.screen.interfaces.WakeLockAdapter;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideAnswerManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideAudioDeviceManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideAudioManagerAdapterFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideCallEngineFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideCallListenerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideHeadsetManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideOfferManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideProximityObserverFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideRegularCallManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideScreenManagerFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideScreenObserverFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideVolumeObserverFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideWakeLockAdapterFactory;
import com.cyroro.im.sdk.call.di.AbstractCallModule_ProvideWebRtcManagerFactoryFactory;
import com.cyroro.im.sdk.call.factory.WebRtcManagerFactory;
import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.config.ConfigModule;
import com.cyroro.im.sdk.config.ConfigModule_ProvideConfigInteractorFactory;
import com.cyroro.im.sdk.config.ConfigModule_ProvideConfigRepositoryFactory;
import com.cyroro.im.sdk.config.ConfigModule_ProvideConfigStoreFactory;
import com.cyroro.im.sdk.config.ConfigRepository;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.ContactsListener;
import com.cyroro.im.sdk.contacts.ContactsModule;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvideContactInteractorFactory;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvideContactsListenerFactory;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvideContactsStoreFactory;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvideContactsUpdatesAdapterFactory;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvideInputContactsProviderFactory;
import com.cyroro.im.sdk.contacts.ContactsModule_ProvidePhoneContactsManagerFactory;
import com.cyroro.im.sdk.contacts.ContactsStore;
import com.cyroro.im.sdk.contacts.ContactsUpdatesAdapter;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.countries.data.CountriesStreamProvider;
import com.cyroro.im.sdk.countries.data.CountryIsoHelper;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.countries.domain.CountriesRepository;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.file.ConnectivityManager;
import com.cyroro.im.sdk.file.UriResolver;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideConnectivityManagerFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideDownloadDAOFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideDownloadManagerFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideDownloaderFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideUploadDAOFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideUploadManagerFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideUploaderFactory;
import com.cyroro.im.sdk.file.di.AbstractFileModule_ProvideUriResolverFactory;
import com.cyroro.im.sdk.file.download.DownloadDAO;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.download.DownloadProtocol;
import com.cyroro.im.sdk.file.download.Downloader;
import com.cyroro.im.sdk.file.upload.UploadDAO;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.file.upload.UploadProtocol;
import com.cyroro.im.sdk.file.upload.Uploader;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.TurnInteractor;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.AccountNotificationService;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.EnvironmentService;
import com.cyroro.im.sdk.service.LogsService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.SessionsService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.EnvironmentStore;
import com.cyroro.im.sdk.session.MTAuthenticationStatusProvider;
import com.cyroro.im.sdk.session.MTAuthenticator;
import com.cyroro.im.sdk.session.MTContextBuilder;
import com.cyroro.im.sdk.session.MTEndpointsCache;
import com.cyroro.im.sdk.session.MTEndpointsSupportManager;
import com.cyroro.im.sdk.session.NewMessageReceiver;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.RandomIdGenerator;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.SessionStore;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.TPContextProvider;
import com.cyroro.im.sdk.session.TimeDiffStore;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.session.UpdateListener;
import com.cyroro.im.sdk.session.UpdatingProvider;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver_Factory;
import com.cyroro.im.sdk.typing.AbstractTypingModule_ProvideTypingConverterFactory;
import com.cyroro.im.sdk.typing.AbstractTypingModule_ProvideTypingEngineFactory;
import com.cyroro.im.sdk.typing.AbstractTypingModule_ProvideTypingInteractorFactory;
import com.cyroro.im.sdk.typing.AbstractTypingModule_ProvideTypingListenerFactory;
import com.cyroro.im.sdk.typing.AbstractTypingModule_ProvideTypingResourcesFactory;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.typing.TypingListener;
import com.cyroro.im.sdk.typing.TypingModule;
import com.cyroro.im.sdk.typing.TypingModule_ProvideTypingProtocolFactory;
import com.cyroro.im.sdk.typing.TypingModule_ProvideTypingTimeProviderFactory;
import com.cyroro.im.sdk.typing.TypingProtocol;
import com.cyroro.im.sdk.typing.TypingResources;
import com.cyroro.im.sdk.typing.TypingTimeProvider;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.UnreadListener;
import com.cyroro.im.sdk.unread.UnreadProtocol;
import com.cyroro.im.sdk.unread.UnreadStore;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapter;
import com.cyroro.im.sdk.util.InputContactsProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every Provider field below is assigned exactly once, during construction, and is only read after
 * that. Two components built from separate build calls keep separate singleton graphs, even when
 * they share module objects.
 */
public final class DaggerSdkComponent implements SdkComponent {
    /**
     * Shared NetworkManager. It is read by the SessionExt, ContactInteractor, OrganizationService
     * and LinkInteractor factories and by networkManager(), so all of them see one instance.
     */
    private Provider<NetworkManager> networkManagerProvider;
    /**
     * The Application-typed provider feeds the session-level stores and caches: EnvironmentStore,
     * MTEndpointsCache, MTContextBuilder, MTAuthenticationStatusProvider, SessionStore and
     * TimeDiffStore. Most other objects take the Context-typed provider at providesContextProvider
     * instead.
     */
    private Provider<Application> providesApplicationProvider;
    private Provider<EnvironmentStore> provideEnvironmentStoreProvider;
    private Provider<MTEndpointsSupportManager> provideMTEndpointsSupportManagerProvider;
    private Provider<MTEndpointsCache> provideMTEndpointsCacheProvider;
    private Provider<MTContextBuilder> provideMTContextBuilderProvider;
    private Provider<MTAuthenticator> provideMTAuthenticatorProvider;
    private Provider<MTAuthenticationStatusProvider> provideMTAuthenticationStatusProvider;
    /**
     * Holds a TPContextProvider despite the field name. It combines the MT context builder,
     * authenticator, authentication status, environment store and endpoints cache, and its only
     * consumer in this class is the SessionExt factory.
     */
    private Provider<TPContextProvider> provideContextProvider;
    /**
     * Context-typed provider from the same ContextModule as the Application one. DAOs, contacts,
     * typing resources, call hardware adapters, analytics and several interactors receive it.
     */
    private Provider<Context> providesContextProvider;
    private Provider<ConfigStore> provideConfigStoreProvider;
    private Provider<DaoManager> provideDaoManagerProvider;
    private Provider<PhoneContactsManager> providePhoneContactsManagerProvider;
    private Provider<StateHandler> provideStateHandlerProvider;
    private Provider<SessionStore> provideSessionStoreProvider;
    /**
     * SessionExt is the hub of the graph. Session, OrganizationSession, TimeSynchronizer,
     * ConfigRepository, UpdateListener, ImageSaverFactory, TypingProtocol, UsersInteractor,
     * ContactInteractor, AuthService, NavigationInteractor and EnvironmentService are all built
     * from this one memoized instance.
     */
    private Provider<SessionExt> provideSessionExtProvider;
    /**
     * Session is derived from SessionExt alone. The unread protocol, download protocol, sessions
     * service, account notifications service and organization service read it.
     */
    private Provider<Session> provideSessionProvider;
    private Provider<TimeDiffStore> provideTimeDiffStoreProvider;
    private Provider<TimeSynchronizer> provideTimeSynchronizerProvider;
    private Provider<ConfigRepository> provideConfigRepositoryProvider;
    private Provider<ConfigInteractor> provideConfigInteractorProvider;
    /**
     * OrganizationSession is also derived from SessionExt alone. It is the most widely injected
     * session object here: message, call, upload, unread, chat, conversation, profile, settings,
     * notifications, media, link and organization code all receive it.
     */
    private Provider<OrganizationSession> provideOrganizationSessionProvider;
    private Provider<UpdateListener> provideUpdateListenerProvider;
    private Provider<UpdatingProvider> provideUpdatingProvider;
    private Provider<RandomIdGenerator> provideRandomIdGeneratorProvider;
    /**
     * Rx flavour of the DAO layer, built from Context, DaoManager and RandomIdGenerator. Only the
     * MessagesInteractor factory consumes it.
     */
    private Provider<DaoManagerRx> provideDaoManagerRxProvider;
    private Provider<TypingTimeProvider> provideTypingTimeProvider;
    private Provider<TypingEngine> provideTypingEngineProvider;
    private Provider<TypingResources> provideTypingResourcesProvider;
    private Provider<TypingConverter> provideTypingConverterProvider;
    private Provider<TypingListener> provideTypingListenerProvider;
    private Provider<NewMessageReceiver> provideNewMessageReceiverProvider;
    private Provider<UnreadProtocol> provideUnreadProtocolProvider;
    private Provider<UnreadStore> provideUnreadStoreProvider;
    private Provider<UnreadEngine> provideUnreadEngineProvider;
    private Provider<UnreadListener> provideUnreadListenerProvider;
    private Provider<UnreadUpdatesAdapter> provideUnreadUpdatesAdapterProvider;
    private Provider<CallTimeProvider> provideCallTimeProvider;
    private Provider<TurnInteractor> provideTurnInteractorProvider;
    private Provider<CallProtocol> provideCallProtocolProvider;
    private Provider<WebRtcManagerFactory> provideWebRtcManagerFactoryProvider;
    private Provider<OfferManager> provideOfferManagerProvider;
    private Provider<AnswerManager> provideAnswerManagerProvider;
    private Provider<RegularCallManager> provideRegularCallManagerProvider;
    private Provider<PermissionChecker> providePermissionCheckerProvider;
    private Provider<CallEngine> provideCallEngineProvider;
    private Provider<CallListener> provideCallListenerProvider;
    private Provider<DownloadDAO> provideDownloadDAOProvider;
    private Provider<DownloadProtocol> provideDownloadProtocolProvider;
    private Provider<UriResolver> provideUriResolverProvider;
    private Provider<ConnectivityManager> provideConnectivityManagerProvider;
    private Provider<Downloader> provideDownloaderProvider;
    private Provider<DownloadManager> provideDownloadManagerProvider;
    private Provider<UploadDAO> provideUploadDAOProvider;
    private Provider<UploadProtocol> provideUploadProtocolProvider;
    private Provider<Uploader> provideUploaderProvider;
    private Provider<UploadManager> provideUploadManagerProvider;
    private Provider<AudioManagerAdapter> provideAudioManagerAdapterProvider;
    private Provider<HeadsetManager> provideHeadsetManagerProvider;
    private Provider<ProximityObserver> provideProximityObserverProvider;
    private Provider<VolumeObserver> provideVolumeObserverProvider;
    private Provider<AudioDeviceManager> provideAudioDeviceManagerProvider;
    private Provider<WakeLockAdapter> provideWakeLockAdapterProvider;
    private Provider<ScreenObserver> provideScreenObserverProvider;
    private Provider<ScreenManager> provideScreenManagerProvider;
    private Provider<ImageSaverFactory> provideImageSaverFactoryProvider;
    /**
     * Provides the MeDAO returned by meDAO(). It is built from Context and the shared DaoManager.
     */
    private Provider<MeDAO> providesProvider;
    private Provider<TypingProtocol> provideTypingProtocolProvider;
    private Provider<TypingInteractor> provideTypingInteractorProvider;
    private Provider<BroadcastInteractor> provideBroadcastInteractorProvider;
    /**
     * Holds the MessagesInteractor returned by messagesInteractor(), filled from the factory whose
     * name says message service. AuthService also receives this same instance.
     */
    private Provider<MessagesInteractor> provideMessageServiceProvider;
    private Provider<UsersInteractor> provideUsersInteractorProvider;
    private Provider<InputContactsProvider> provideInputContactsProvider;
    private Provider<ContactsStore> provideContactsStoreProvider;
    private Provider<ContactInteractor> provideContactInteractorProvider;
    private Provider<AuthService> provideAuthServiceProvider;
    private Provider<ChatService> provideChatServiceProvider;
    private Provider<ContactsListener> provideContactsListenerProvider;
    private Provider<ContactsUpdatesAdapter> provideContactsUpdatesAdapterProvider;
    private Provider<ContactListInteractor> provideContactListInteractorProvider;
    private Provider<SettingsInteractor> provideSettingsInteractorProvider;
    private Provider<ConversationService> provideConversationServiceProvider;
    private Provider<PeerService> providePeerServiceProvider;
    private Provider<ProfileService> provideProfileServiceProvider;
    private Provider<NavigationInteractor> provideNavigationInteractorProvider;
    private Provider<SessionsService> provideSessionsServiceProvider;
    private Provider<UserNotificationsService> provideUserNotificationsServiceProvider;
    private Provider<AccountNotificationService> provideAccountNotificationsServiceProvider;
    private Provider<LogsService> provideLogsServiceProvider;
    /**
     * Left unwrapped in initialize, so every get reaches the factory again instead of returning a
     * cached instance.
     */
    private Provider<MediaInteractor> provideMediaInteractorProvider;
    private Provider<OrganizationService> provideOrganizationServiceProvider;
    private Provider<EnvironmentService> provideEnvironmentServiceProvider;
    private Provider<AnalyticsManager> provideAnalyticsManagerProvider;
    private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;
    private Provider<LinkInteractor> provideLinkInteractorProvider;
    private Provider<UnreadMessagesInteractor> provideUnreadMessagesInteractorProvider;
    /**
     * Also unwrapped. messagesNotificationResolver() goes straight to the
     * MessagesNotificationResolver factory with the shared DaoManager on each call.
     */
    private Provider<MessagesNotificationResolver> messagesNotificationResolverProvider;
    private Provider<CountryIsoHelper> provideCountryIsoHelperProvider;
    private Provider<CountriesStreamProvider> provideCountriesStreamProvider;
    private Provider<CountriesRepository> provideCountriesRepositoryProvider;
    /**
     * This is the only field not set in initialize; initializeCountries assigns it.
     */
    private Provider<CountriesInteractor> provideCountriesInteractorProvider;

    /**
     * Reached only through Builder.build, after build has filled in or rejected every module. The
     * two init calls must stay in this order, because initializeCountries passes
     * provideCountriesRepositoryProvider, which initialize assigns; swapped, the interactor
     * factory would receive null.
     */
    private DaggerSdkComponent(Builder builder) {
        // The assert runs only when the JVM has assertions enabled. build always passes its own
        // non-null Builder, so it cannot fire on the normal path.
        assert builder != null;
        initialize(builder);
        initializeCountries(builder);
    }

    /**
     * Entry point for creating a component. The returned Builder has no modules set, so the eight
     * required ones must be supplied through setters before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory's create receives the current values of the fields it depends on, so any field
     * used as an argument must be assigned on an earlier line. Moving a line above its
     * dependencies would hand the factory null. DoubleCheck.provider does not call the inner
     * provider until its own get, so no SDK object is constructed while this method runs. Because
     * dependencies are passed as these memoized providers, one object injected into several
     * consumers is the same instance in all of them.
     */
    private void initialize(final Builder builder) {
        // NetworkManager depends only on ContextModule. It is assigned first because SessionExt
        // and several interactors receive it later.
        this.networkManagerProvider = DoubleCheck.provider(ContextModule_ProvideNetworkManagerFactory.create(builder.contextModule));
        this.providesApplicationProvider = DoubleCheck.provider(ContextModule_ProvidesApplicationFactory.create(builder.contextModule));
        // EnvironmentStore comes before the MT context builder, the TPContextProvider, SessionExt
        // and RandomIdGenerator, which all take it.
        this.provideEnvironmentStoreProvider = DoubleCheck.provider(SessionModule_ProvideEnvironmentStoreFactory.create(builder.sessionModule, providesApplicationProvider));
        this.provideMTEndpointsSupportManagerProvider = DoubleCheck.provider(SessionModule_ProvideMTEndpointsSupportManagerFactory.create(builder.sessionModule));
        // The endpoints cache needs the support manager from the previous line. Both are then
        // passed to the context builder.
        this.provideMTEndpointsCacheProvider = DoubleCheck.provider(SessionModule_ProvideMTEndpointsCacheFactory.create(builder.sessionModule, providesApplicationProvider, provideMTEndpointsSupportManagerProvider));
        // Combines Application, EnvironmentStore, endpoints support manager and endpoints cache.
        // It has to follow all three MT endpoint assignments above.
        this.provideMTContextBuilderProvider = DoubleCheck.provider(SessionModule_ProvideMTContextBuilderFactory.create(builder.sessionModule, providesApplicationProvider, provideEnvironmentStoreProvider, provideMTEndpointsSupportManagerProvider, provideMTEndpointsCacheProvider));
        this.provideMTAuthenticatorProvider = DoubleCheck.provider(SessionModule_ProvideMTAuthenticatorFactory.create(builder.sessionModule));
        this.provideMTAuthenticationStatusProvider = DoubleCheck.provider(SessionModule_ProvideMTAuthenticationStatusProviderFactory.create(builder.sessionModule, providesApplicationProvider));
        // This object is passed to SessionExt below, so its five inputs, ending with the endpoints
        // cache, must already be in place.
        this.provideContextProvider = DoubleCheck.provider(SessionModule_ProvideContextProviderFactory.create(builder.sessionModule, provideMTContextBuilderProvider, provideMTAuthenticatorProvider, provideMTAuthenticationStatusProvider, provideEnvironmentStoreProvider, provideMTEndpointsCacheProvider));
        this.providesContextProvider = DoubleCheck.provider(ContextModule_ProvidesContextFactory.create(builder.contextModule));
        this.provideConfigStoreProvider = DoubleCheck.provider(ConfigModule_ProvideConfigStoreFactory.create(builder.configModule));
        // DaoManager needs only the Context. It is assigned early because most interactors,
        // services and receivers below take it.
        this.provideDaoManagerProvider = DoubleCheck.provider(DaoModule_ProvideDaoManagerFactory.create(builder.daoModule, providesContextProvider));
        this.providePhoneContactsManagerProvider = DoubleCheck.provider(ContactsModule_ProvidePhoneContactsManagerFactory.create(builder.contactsModule, providesContextProvider));
        // StateHandler depends on ConfigStore, DaoManager and PhoneContactsManager, which explains
        // the placement of the two preceding lines. SessionExt and UpdatingProvider both receive
        // this instance.
        this.provideStateHandlerProvider = DoubleCheck.provider(UpdatesModule_ProvideStateHandlerFactory.create(builder.updatesModule, providesContextProvider, provideConfigStoreProvider, provideDaoManagerProvider, providePhoneContactsManagerProvider));
        this.provideSessionStoreProvider = DoubleCheck.provider(SessionModule_ProvideSessionStoreFactory.create(builder.sessionModule, providesApplicationProvider));
        // SessionExt needs six providers: network manager, TPContextProvider, StateHandler,
        // EnvironmentStore, SessionStore and authentication status. Everything that depends on the
        // session comes after this line.
        this.provideSessionExtProvider = DoubleCheck.provider(SessionModule_ProvideSessionExtFactory.create(builder.sessionModule, networkManagerProvider, provideContextProvider, provideStateHandlerProvider, provideEnvironmentStoreProvider, provideSessionStoreProvider, provideMTAuthenticationStatusProvider));
        this.provideSessionProvider = DoubleCheck.provider(SessionModule_ProvideSessionFactory.create(builder.sessionModule, provideSessionExtProvider));
        this.provideTimeDiffStoreProvider = DoubleCheck.provider(SessionModule_ProvideTimeDiffStoreFactory.create(builder.sessionModule, providesApplicationProvider));
        // TimeSynchronizer combines the persisted TimeDiffStore with SessionExt. ConfigRepository,
        // typing time, call time and MessagesInteractor all read this one shared synchronizer.
        this.provideTimeSynchronizerProvider = DoubleCheck.provider(SessionModule_ProvideTimeSynchronizerFactory.create(builder.sessionModule, provideTimeDiffStoreProvider, provideSessionExtProvider));
        // ConfigRepository uses SessionExt, ConfigStore and TimeSynchronizer. ConfigInteractor on
        // the next line wraps it, and typing protocol and users interactor consume that.
        this.provideConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvideConfigRepositoryFactory.create(builder.configModule, provideSessionExtProvider, provideConfigStoreProvider, provideTimeSynchronizerProvider));
        this.provideConfigInteractorProvider = DoubleCheck.provider(ConfigModule_ProvideConfigInteractorFactory.create(builder.configModule, provideConfigRepositoryProvider));
        this.provideOrganizationSessionProvider = DoubleCheck.provider(SessionModule_ProvideOrganizationSessionFactory.create(builder.sessionModule, provideSessionExtProvider));
        this.provideUpdateListenerProvider = DoubleCheck.provider(UpdatesModule_ProvideUpdateListenerFactory.create(builder.updatesModule, provideSessionExtProvider));
        // UpdatingProvider is built from StateHandler, not from SessionExt. It shares the same
        // StateHandler instance that SessionExt received.
        this.provideUpdatingProvider = DoubleCheck.provider(UpdatesModule_ProvideUpdatingProviderFactory.create(builder.updatesModule, provideStateHandlerProvider));
        // RandomIdGenerator is built from EnvironmentStore. DaoManagerRx and BroadcastInteractor
        // share it.
        this.provideRandomIdGeneratorProvider = DoubleCheck.provider(SessionModule_ProvideRandomIdGeneratorFactory.create(builder.sessionModule, provideEnvironmentStoreProvider));
        this.provideDaoManagerRxProvider = DoubleCheck.provider(DaoModule_ProvideDaoManagerRxFactory.create(builder.daoModule, providesContextProvider, provideDaoManagerProvider, provideRandomIdGeneratorProvider));
        // Typing time is derived from the shared TimeSynchronizer. Both TypingEngine and
        // TypingProtocol read it.
        this.provideTypingTimeProvider = DoubleCheck.provider(TypingModule_ProvideTypingTimeProviderFactory.create(builder.typingModule, provideTimeSynchronizerProvider));
        // The Abstract typing factories take builder.typingModule, the same TypingModule instance
        // used by the TypingModule factories.
        this.provideTypingEngineProvider = DoubleCheck.provider(AbstractTypingModule_ProvideTypingEngineFactory.create(builder.typingModule, provideTypingTimeProvider));
        this.provideTypingResourcesProvider = DoubleCheck.provider(AbstractTypingModule_ProvideTypingResourcesFactory.create(builder.typingModule, providesContextProvider));
        this.provideTypingConverterProvider = DoubleCheck.provider(AbstractTypingModule_ProvideTypingConverterFactory.create(builder.typingModule, provideTypingResourcesProvider));
        // TypingListener is built on the same TypingEngine that typingEngine() returns.
        this.provideTypingListenerProvider = DoubleCheck.provider(AbstractTypingModule_ProvideTypingListenerFactory.create(builder.typingModule, provideTypingEngineProvider));
        // NewMessageReceiver combines OrganizationSession with DaoManager.
        this.provideNewMessageReceiverProvider = DoubleCheck.provider(UpdatesModule_ProvideNewMessageReceiverFactory.create(builder.updatesModule, provideOrganizationSessionProvider, provideDaoManagerProvider));
        // The unread chain runs protocol and store into engine, then listener, then updates
        // adapter. Each step receives the memoized provider of the previous one, so unreadEngine()
        // and the adapter's engine are one object.
        this.provideUnreadProtocolProvider = DoubleCheck.provider(UnreadModule_ProvideUnreadProtocolFactory.create(builder.unreadModule, provideSessionProvider, provideOrganizationSessionProvider));
        this.provideUnreadStoreProvider = DoubleCheck.provider(UnreadModule_ProvideUnreadStoreFactory.create(builder.unreadModule, providesContextProvider));
        this.provideUnreadEngineProvider = DoubleCheck.provider(UnreadModule_ProvideUnreadEngineFactory.create(builder.unreadModule, provideUnreadProtocolProvider, provideUnreadStoreProvider));
        this.provideUnreadListenerProvider = DoubleCheck.provider(UnreadModule_ProvideUnreadListenerFactory.create(builder.unreadModule, provideUnreadEngineProvider));
        // The adapter also takes DaoManager. The listener it wraps is the same one later passed to
        // AuthService.
        this.provideUnreadUpdatesAdapterProvider = DoubleCheck.provider(UnreadModule_ProvideUnreadUpdatesAdapterFactory.create(builder.unreadModule, provideUnreadListenerProvider, provideDaoManagerProvider));
        // Call time uses the shared TimeSynchronizer, like typing time.
        this.provideCallTimeProvider = DoubleCheck.provider(CallModule_ProvideCallTimeProviderFactory.create(builder.callModule, provideTimeSynchronizerProvider));
        // TurnInteractor needs only DaoManager. CallProtocol and turnInteractor() both get this
        // single instance.
        this.provideTurnInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideTurnInteractorFactory.create(builder.interactorModule, provideDaoManagerProvider));
        this.provideCallProtocolProvider = DoubleCheck.provider(CallModule_ProvideCallProtocolFactory.create(builder.callModule, provideOrganizationSessionProvider, provideTurnInteractorProvider));
        // The WebRtcManagerFactory is assigned before the offer and answer managers because both
        // take it. Since it is memoized, they share one factory.
        this.provideWebRtcManagerFactoryProvider = DoubleCheck.provider(AbstractCallModule_ProvideWebRtcManagerFactoryFactory.create(builder.callModule, providesContextProvider));
        this.provideOfferManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideOfferManagerFactory.create(builder.callModule, provideWebRtcManagerFactoryProvider));
        this.provideAnswerManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideAnswerManagerFactory.create(builder.callModule, provideWebRtcManagerFactoryProvider));
        this.provideRegularCallManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideRegularCallManagerFactory.create(builder.callModule, providesContextProvider));
        this.providePermissionCheckerProvider = DoubleCheck.provider(CallModule_ProvidePermissionCheckerFactory.create(builder.callModule, providesContextProvider));
        // CallEngine combines six call providers: time, protocol, offer, answer, regular call
        // manager and permission checker. Any new dependency of the engine must be assigned above
        // this line.
        this.provideCallEngineProvider = DoubleCheck.provider(AbstractCallModule_ProvideCallEngineFactory.create(builder.callModule, provideCallTimeProvider, provideCallProtocolProvider, provideOfferManagerProvider, provideAnswerManagerProvider, provideRegularCallManagerProvider, providePermissionCheckerProvider));
        // CallListener wraps the same CallEngine that callEngine() returns.
        this.provideCallListenerProvider = DoubleCheck.provider(AbstractCallModule_ProvideCallListenerFactory.create(builder.callModule, provideCallEngineProvider));
        this.provideDownloadDAOProvider = DoubleCheck.provider(AbstractFileModule_ProvideDownloadDAOFactory.create(builder.fileModule));
        // The download protocol is built from Session, while the upload protocol below is built
        // from OrganizationSession.
        this.provideDownloadProtocolProvider = DoubleCheck.provider(FileModule_ProvideDownloadProtocolFactory.create(builder.fileModule, provideSessionProvider));
        this.provideUriResolverProvider = DoubleCheck.provider(AbstractFileModule_ProvideUriResolverFactory.create(builder.fileModule));
        this.provideConnectivityManagerProvider = DoubleCheck.provider(AbstractFileModule_ProvideConnectivityManagerFactory.create(builder.fileModule));
        // Downloader combines DAO, protocol, UriResolver and ConnectivityManager. Its resolver and
        // connectivity manager are the same instances the Uploader receives.
        this.provideDownloaderProvider = DoubleCheck.provider(AbstractFileModule_ProvideDownloaderFactory.create(builder.fileModule, provideDownloadDAOProvider, provideDownloadProtocolProvider, provideUriResolverProvider, provideConnectivityManagerProvider));
        this.provideDownloadManagerProvider = DoubleCheck.provider(AbstractFileModule_ProvideDownloadManagerFactory.create(builder.fileModule, provideDownloaderProvider));
        this.provideUploadDAOProvider = DoubleCheck.provider(AbstractFileModule_ProvideUploadDAOFactory.create(builder.fileModule));
        this.provideUploadProtocolProvider = DoubleCheck.provider(FileModule_ProvideUploadProtocolFactory.create(builder.fileModule, provideOrganizationSessionProvider));
        this.provideUploaderProvider = DoubleCheck.provider(AbstractFileModule_ProvideUploaderFactory.create(builder.fileModule, provideUploadDAOProvider, provideUploadProtocolProvider, provideUriResolverProvider, provideConnectivityManagerProvider));
        // UploadManager receives the UriResolver directly as well as through the Uploader. Both
        // references point to one memoized resolver.
        this.provideUploadManagerProvider = DoubleCheck.provider(AbstractFileModule_ProvideUploadManagerFactory.create(builder.fileModule, provideUploaderProvider, provideUriResolverProvider));
        this.provideAudioManagerAdapterProvider = DoubleCheck.provider(AbstractCallModule_ProvideAudioManagerAdapterFactory.create(builder.callModule, providesContextProvider));
        this.provideHeadsetManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideHeadsetManagerFactory.create(builder.callModule, providesContextProvider));
        this.provideProximityObserverProvider = DoubleCheck.provider(AbstractCallModule_ProvideProximityObserverFactory.create(builder.callModule, providesContextProvider));
        this.provideVolumeObserverProvider = DoubleCheck.provider(AbstractCallModule_ProvideVolumeObserverFactory.create(builder.callModule, providesContextProvider));
        // AudioDeviceManager is built from four hardware adapters assigned on the previous four
        // lines, each created from the Context.
        this.provideAudioDeviceManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideAudioDeviceManagerFactory.create(builder.callModule, provideAudioManagerAdapterProvider, provideHeadsetManagerProvider, provideProximityObserverProvider, provideVolumeObserverProvider));
        this.provideWakeLockAdapterProvider = DoubleCheck.provider(AbstractCallModule_ProvideWakeLockAdapterFactory.create(builder.callModule, providesContextProvider));
        this.provideScreenObserverProvider = DoubleCheck.provider(AbstractCallModule_ProvideScreenObserverFactory.create(builder.callModule, providesContextProvider));
        // ScreenManager depends on the AudioDeviceManager, so audioDeviceManager() and the screen
        // manager's audio device manager are one object.
        this.provideScreenManagerProvider = DoubleCheck.provider(AbstractCallModule_ProvideScreenManagerFactory.create(builder.callModule, provideWakeLockAdapterProvider, provideScreenObserverProvider, provideAudioDeviceManagerProvider));
        // ImageSaverFactory needs Context and SessionExt.
        this.provideImageSaverFactoryProvider = DoubleCheck.provider(ImageSaverFactoryModule_ProvideImageSaverFactoryFactory.create(builder.imageSaverFactoryModule, providesContextProvider, provideSessionExtProvider));
        this.providesProvider = DoubleCheck.provider(DaoModule_ProvidesFactory.create(builder.daoModule, providesContextProvider, provideDaoManagerProvider));
        // TypingProtocol combines ConfigInteractor, typing time and SessionExt. TypingInteractor
        // wraps it on the next line, and MessagesInteractor takes that interactor.
        this.provideTypingProtocolProvider = DoubleCheck.provider(TypingModule_ProvideTypingProtocolFactory.create(builder.typingModule, provideConfigInteractorProvider, provideTypingTimeProvider, provideSessionExtProvider));
        this.provideTypingInteractorProvider = DoubleCheck.provider(AbstractTypingModule_ProvideTypingInteractorFactory.create(builder.typingModule, provideTypingProtocolProvider));
        // BroadcastInteractor uses DaoManager, RandomIdGenerator and OrganizationSession.
        // MessagesInteractor and ProfileService receive it.
        this.provideBroadcastInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideBroadcastInteractorFactory.create(builder.interactorModule, provideDaoManagerProvider, provideRandomIdGeneratorProvider, provideOrganizationSessionProvider));
        // This factory has the widest input set in the message path. Upload and download managers,
        // both DAO managers, TypingInteractor, BroadcastInteractor and TimeSynchronizer all have
        // to be assigned before this line.
        this.provideMessageServiceProvider = DoubleCheck.provider(InteractorModule_ProvideMessageServiceFactory.create(builder.interactorModule, providesContextProvider, provideUploadManagerProvider, provideDownloadManagerProvider, provideDaoManagerProvider, provideDaoManagerRxProvider, provideTypingInteractorProvider, provideOrganizationSessionProvider, provideBroadcastInteractorProvider, provideTimeSynchronizerProvider));
        // UsersInteractor must precede ContactInteractor and SettingsInteractor, which both take
        // it.
        this.provideUsersInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideUsersInteractorFactory.create(builder.interactorModule, provideConfigInteractorProvider, provideDaoManagerProvider, provideSessionExtProvider));
        this.provideInputContactsProvider = DoubleCheck.provider(ContactsModule_ProvideInputContactsProviderFactory.create(builder.contactsModule, providePhoneContactsManagerProvider));
        this.provideContactsStoreProvider = DoubleCheck.provider(ContactsModule_ProvideContactsStoreFactory.create(builder.contactsModule, providesContextProvider));
        this.provideContactInteractorProvider = DoubleCheck.provider(ContactsModule_ProvideContactInteractorFactory.create(builder.contactsModule, networkManagerProvider, provideUsersInteractorProvider, provideSessionExtProvider, provideOrganizationSessionProvider, provideInputContactsProvider, providePhoneContactsManagerProvider, provideDaoManagerProvider, provideContactsStoreProvider));
        // AuthService depends on the MessagesInteractor, ContactInteractor and UnreadListener
        // instances created above. It must therefore stay after all three.
        this.provideAuthServiceProvider = DoubleCheck.provider(InteractorModule_ProvideAuthServiceFactory.create(builder.interactorModule, providesContextProvider, provideUploadManagerProvider, provideDownloadManagerProvider, providePhoneContactsManagerProvider, provideDaoManagerProvider, provideSessionExtProvider, provideMessageServiceProvider, provideContactInteractorProvider, provideUnreadListenerProvider));
        this.provideChatServiceProvider = DoubleCheck.provider(InteractorModule_ProvideChatServiceFactory.create(builder.interactorModule, providesContextProvider, provideOrganizationSessionProvider, provideDaoManagerProvider));
        // ContactsListener wraps ContactInteractor, and ContactsUpdatesAdapter wraps that listener
        // on the next line.
        this.provideContactsListenerProvider = DoubleCheck.provider(ContactsModule_ProvideContactsListenerFactory.create(builder.contactsModule, provideContactInteractorProvider));
        this.provideContactsUpdatesAdapterProvider = DoubleCheck.provider(ContactsModule_ProvideContactsUpdatesAdapterFactory.create(builder.contactsModule, provideContactsListenerProvider));
        this.provideContactListInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideContactListInteractorFactory.create(builder.interactorModule, providePhoneContactsManagerProvider, provideDaoManagerProvider));
        this.provideSettingsInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideSettingsInteractorFactory.create(builder.interactorModule, providesContextProvider, provideUsersInteractorProvider, provideUploadManagerProvider, provideConfigStoreProvider, provideDaoManagerProvider, provideOrganizationSessionProvider));
        this.provideConversationServiceProvider = DoubleCheck.provider(InteractorModule_ProvideConversationServiceFactory.create(builder.interactorModule, provideOrganizationSessionProvider, provideDaoManagerProvider));
        this.providePeerServiceProvider = DoubleCheck.provider(InteractorModule_ProvidePeerServiceFactory.create(builder.interactorModule, provideDaoManagerProvider));
        this.provideProfileServiceProvider = DoubleCheck.provider(InteractorModule_ProvideProfileServiceFactory.create(builder.interactorModule, providesContextProvider, provideUploadManagerProvider, provideDaoManagerProvider, provideOrganizationSessionProvider, provideBroadcastInteractorProvider));
        this.provideNavigationInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideNavigationInteractorFactory.create(builder.interactorModule, provideDaoManagerProvider, provideSessionExtProvider));
        this.provideSessionsServiceProvider = DoubleCheck.provider(InteractorModule_ProvideSessionsServiceFactory.create(builder.interactorModule, provideSessionProvider));
        this.provideUserNotificationsServiceProvider = DoubleCheck.provider(InteractorModule_ProvideUserNotificationsServiceFactory.create(builder.interactorModule, provideOrganizationSessionProvider, provideDaoManagerProvider));
        this.provideAccountNotificationsServiceProvider = DoubleCheck.provider(InteractorModule_ProvideAccountNotificationsServiceFactory.create(builder.interactorModule, provideSessionProvider, provideDaoManagerProvider));
        // LogsService depends only on its module.
        this.provideLogsServiceProvider = DoubleCheck.provider(InteractorModule_ProvideLogsServiceFactory.create(builder.interactorModule));
        // This is the single DoubleCheck-free assignment in this method's chain of services. Each
        // mediaInteractor() call therefore invokes the factory with OrganizationSession and
        // DaoManager again.
        this.provideMediaInteractorProvider = InteractorModule_ProvideMediaInteractorFactory.create(builder.interactorModule, provideOrganizationSessionProvider, provideDaoManagerProvider);
        // OrganizationService uses both Session and OrganizationSession, together with
        // UploadManager, DaoManager and NetworkManager.
        this.provideOrganizationServiceProvider = DoubleCheck.provider(InteractorModule_ProvideOrganizationServiceFactory.create(builder.interactorModule, providesContextProvider, provideSessionProvider, provideOrganizationSessionProvider, provideUploadManagerProvider, provideDaoManagerProvider, networkManagerProvider));
        this.provideEnvironmentServiceProvider = DoubleCheck.provider(InteractorModule_ProvideEnvironmentServiceFactory.create(builder.interactorModule, provideSessionExtProvider));
        // AnalyticsManager is only reachable through AnalyticsHelper, which the next line builds
        // from it.
        this.provideAnalyticsManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsManagerFactory.create(builder.analyticsModule, providesContextProvider));
        this.provideAnalyticsHelperProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsHelperFactory.create(builder.analyticsModule, provideAnalyticsManagerProvider));
        this.provideLinkInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideLinkInteractorFactory.create(builder.interactorModule, provideConfigStoreProvider, provideDaoManagerProvider, provideOrganizationSessionProvider, networkManagerProvider));
        this.provideUnreadMessagesInteractorProvider = DoubleCheck.provider(InteractorModule_ProvideUnreadMessagesInteractorFactory.create(builder.interactorModule, provideDaoManagerProvider));
        // Uses the resolver's own factory with no module and no DoubleCheck, so instances are not
        // cached here.
        this.messagesNotificationResolverProvider = MessagesNotificationResolver_Factory.create(provideDaoManagerProvider);
        this.provideCountryIsoHelperProvider = DoubleCheck.provider(CountriesModule_ProvideCountryIsoHelperFactory.create(builder.countriesModule));
        this.provideCountriesStreamProvider = DoubleCheck.provider(CountriesModule_ProvideCountriesStreamProviderFactory.create(builder.countriesModule));
        // CountriesRepository combines the ISO helper and the stream provider assigned on the two
        // lines above. initializeCountries reads this field afterwards.
        this.provideCountriesRepositoryProvider = DoubleCheck.provider(CountriesModule_ProvideCountriesRepositoryFactory.create(builder.countriesModule, provideCountryIsoHelperProvider, provideCountriesStreamProvider));
    }

    /**
     * Runs after initialize. It relies on provideCountriesRepositoryProvider already being set.
     */
    private void initializeCountries(final Builder builder) {
        // The interactor is memoized, so countriesInteractor() returns one instance for this
        // component.
        this.provideCountriesInteractorProvider = DoubleCheck.provider(CountriesModule_ProvideCountriesInteractorFactory.create(builder.countriesModule, provideCountriesRepositoryProvider));
    }

    /**
     * The first call builds SessionExt and, through DoubleCheck, every provider it depends on.
     * Later calls, and all objects that took SessionExt, see the same instance.
     */
    @Override
    public SessionExt sessionExt() {
        return provideSessionExtProvider.get();
    }

    /**
     * Returns the Session derived from the SessionExt above. Calling this also creates that
     * SessionExt if it did not exist yet.
     */
    @Override
    public Session session() {
        return provideSessionProvider.get();
    }

    @Override
    public ConfigStore configStore() {
        return provideConfigStoreProvider.get();
    }

    @Override
    public EnvironmentStore environmentStore() {
        return provideEnvironmentStoreProvider.get();
    }

    /**
     * Returns the StateHandler that SessionExt and UpdatingProvider were given.
     */
    @Override
    public StateHandler stateHandler() {
        return provideStateHandlerProvider.get();
    }

    @Override
    public UpdateListener updateListener() {
        return provideUpdateListenerProvider.get();
    }

    @Override
    public UpdatingProvider updatingProvider() {
        return provideUpdatingProvider.get();
    }

    /**
     * Returns the single TimeSynchronizer also used by config, typing, call and messages code.
     */
    @Override
    public TimeSynchronizer timeSynchronizer() {
        return provideTimeSynchronizerProvider.get();
    }

    /**
     * Returns the DaoManager instance shared by nearly every interactor and service in this
     * component.
     */
    @Override
    public DaoManager daoManager() {
        return provideDaoManagerProvider.get();
    }

    @Override
    public TypingEngine typingEngine() {
        return provideTypingEngineProvider.get();
    }

    @Override
    public TypingConverter typingConverter() {
        return provideTypingConverterProvider.get();
    }

    @Override
    public TypingListener typingListener() {
        return provideTypingListenerProvider.get();
    }

    @Override
    public NewMessageReceiver newMessageReceiver() {
        return provideNewMessageReceiverProvider.get();
    }

    @Override
    public UnreadUpdatesAdapter unreadUpdatesAdapter() {
        return provideUnreadUpdatesAdapterProvider.get();
    }

    /**
     * Returns the same engine that the CallListener from callListener() wraps.
     */
    @Override
    public CallEngine callEngine() {
        return provideCallEngineProvider.get();
    }

    @Override
    public CallListener callListener() {
        return provideCallListenerProvider.get();
    }

    /**
     * Returns the engine behind UnreadListener and UnreadUpdatesAdapter, so state seen here
     * matches theirs.
     */
    @Override
    public UnreadEngine unreadEngine() {
        return provideUnreadEngineProvider.get();
    }

    @Override
    public DownloadManager downloadManager() {
        return provideDownloadManagerProvider.get();
    }

    @Override
    public UploadManager uploadManager() {
        return provideUploadManagerProvider.get();
    }

    /**
     * Returns the RegularCallManager instance that was also passed into CallEngine.
     */
    @Override
    public RegularCallManager regularCallManager() {
        return provideRegularCallManagerProvider.get();
    }

    /**
     * Returns the AudioDeviceManager that ScreenManager was built with.
     */
    @Override
    public AudioDeviceManager audioDeviceManager() {
        return provideAudioDeviceManagerProvider.get();
    }

    @Override
    public ScreenManager screenManager() {
        return provideScreenManagerProvider.get();
    }

    @Override
    public ImageSaverFactory imageSaverFactory() {
        return provideImageSaverFactoryProvider.get();
    }

    /**
     * Reads providesProvider, the MeDAO provider built from Context and DaoManager.
     */
    @Override
    public MeDAO meDAO() {
        return providesProvider.get();
    }

    /**
     * The first call builds AuthService together with its MessagesInteractor, ContactInteractor
     * and UnreadListener dependencies, if they are not cached yet.
     */
    @Override
    public AuthService authService() {
        return provideAuthServiceProvider.get();
    }

    @Override
    public ChatService chatService() {
        return provideChatServiceProvider.get();
    }

    /**
     * Backed by provideMessageServiceProvider. The returned interactor is the same one AuthService
     * holds.
     */
    @Override
    public MessagesInteractor messagesInteractor() {
        return provideMessageServiceProvider.get();
    }

    @Override
    public UsersInteractor usersInteractor() {
        return provideUsersInteractorProvider.get();
    }

    @Override
    public ContactInteractor contactInteractor() {
        return provideContactInteractorProvider.get();
    }

    @Override
    public ContactsUpdatesAdapter contactsUpdatesAdapter() {
        return provideContactsUpdatesAdapterProvider.get();
    }

    @Override
    public ContactListInteractor contactListInteractor() {
        return provideContactListInteractorProvider.get();
    }

    @Override
    public SettingsInteractor settingsInteractor() {
        return provideSettingsInteractorProvider.get();
    }

    @Override
    public ConversationService conversationService() {
        return provideConversationServiceProvider.get();
    }

    @Override
    public PeerService peerService() {
        return providePeerServiceProvider.get();
    }

    /**
     * Returns the TypingInteractor that MessagesInteractor was also given.
     */
    @Override
    public TypingInteractor typingInteractor() {
        return provideTypingInteractorProvider.get();
    }

    @Override
    public ProfileService profileService() {
        return provideProfileServiceProvider.get();
    }

    @Override
    public NavigationInteractor navigationInteractor() {
        return provideNavigationInteractorProvider.get();
    }

    @Override
    public SessionsService sessionsService() {
        return provideSessionsServiceProvider.get();
    }

    @Override
    public UserNotificationsService userNotificationsService() {
        return provideUserNotificationsServiceProvider.get();
    }

    @Override
    public AccountNotificationService accountNotificationService() {
        return provideAccountNotificationsServiceProvider.get();
    }

    @Override
    public LogsService logsService() {
        return provideLogsServiceProvider.get();
    }

    /**
     * Unlike the accessors above, this one does not return a cached instance from this class. Each
     * call goes through the unwrapped media interactor factory.
     */
    @Override
    public MediaInteractor mediaInteractor() {
        return provideMediaInteractorProvider.get();
    }

    @Override
    public OrganizationService organizationService() {
        return provideOrganizationServiceProvider.get();
    }

    @Override
    public EnvironmentService environmentService() {
        return provideEnvironmentServiceProvider.get();
    }

    @Override
    public AnalyticsHelper analyticsHelper() {
        return provideAnalyticsHelperProvider.get();
    }

    /**
     * Returns the NetworkManager shared with SessionExt, ContactInteractor, OrganizationService
     * and LinkInteractor.
     */
    @Override
    public NetworkManager networkManager() {
        return networkManagerProvider.get();
    }

    @Override
    public LinkInteractor linkInteractor() {
        return provideLinkInteractorProvider.get();
    }

    /**
     * Returns the BroadcastInteractor also injected into MessagesInteractor and ProfileService.
     */
    @Override
    public BroadcastInteractor broadcastInteractor() {
        return provideBroadcastInteractorProvider.get();
    }

    @Override
    public UnreadMessagesInteractor unreadMessagesInteractor() {
        return provideUnreadMessagesInteractorProvider.get();
    }

    /**
     * Each call asks the resolver factory again, because that provider is not wrapped in
     * DoubleCheck.
     */
    @Override
    public MessagesNotificationResolver messagesNotificationResolver() {
        return messagesNotificationResolverProvider.get();
    }

    /**
     * Depends on initializeCountries having run, which the constructor guarantees.
     */
    @Override
    public CountriesInteractor countriesInteractor() {
        return provideCountriesInteractorProvider.get();
    }


    /**
     * Returns the TurnInteractor instance that CallProtocol was built with.
     */
    @Override
    public TurnInteractor turnInteractor() {
        return provideTurnInteractorProvider.get();
    }

    /**
     * Collects module objects for the component. Setters reject null and may be called in any
     * order. A later call to the same setter replaces the earlier module.
     */
    public static final class Builder {
        /**
         * Eight of these fields are required by build: context, session, config, contacts,
         * updates, interactor, file and countries. The other six get a new default module when
         * left null.
         */
        private ContextModule contextModule;
        private SessionModule sessionModule;
        private ConfigModule configModule;
        private DaoModule daoModule;
        private ContactsModule contactsModule;
        private UpdatesModule updatesModule;
        private TypingModule typingModule;
        private UnreadModule unreadModule;
        private CallModule callModule;
        private InteractorModule interactorModule;
        private FileModule fileModule;
        private ImageSaverFactoryModule imageSaverFactoryModule;
        /**
         * There is no setter for this field, so build always replaces its null value with a new
         * AnalyticsModule.
         */
        private AnalyticsModule analyticsModule;
        private CountriesModule countriesModule;

        /**
         * Private so that instances come only from DaggerSdkComponent.builder().
         */
        private Builder() {
        }

        /**
         * Checks modules in declaration order and throws IllegalStateException naming the first
         * missing required one. Defaults assigned before that point stay on this Builder. For
         * example, with only fileModule missing, dao and typing and unread and call modules are
         * filled in before the file check throws. If only the eight required modules were set, six
         * defaults are created. Calling build again yields a second, independent component over
         * the same module objects.
         */
        public SdkComponent build() {
            if (contextModule == null) {
                throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
            }
            if (sessionModule == null) {
                throw new IllegalStateException(SessionModule.class.getCanonicalName() + " must be set");
            }
            if (configModule == null) {
                throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
            }
            // DaoModule is optional; a new one is created here if none was set.
            if (daoModule == null) {
                this.daoModule = new DaoModule();
            }
            if (contactsModule == null) {
                throw new IllegalStateException(ContactsModule.class.getCanonicalName() + " must be set");
            }
            if (updatesModule == null) {
                throw new IllegalStateException(UpdatesModule.class.getCanonicalName() + " must be set");
            }
            if (typingModule == null) {
                this.typingModule = new TypingModule();
            }
            if (unreadModule == null) {
                this.unreadModule = new UnreadModule();
            }
            if (callModule == null) {
                this.callModule = new CallModule();
            }
            if (interactorModule == null) {
                throw new IllegalStateException(InteractorModule.class.getCanonicalName() + " must be set");
            }
            if (fileModule == null) {
                throw new IllegalStateException(FileModule.class.getCanonicalName() + " must be set");
            }
            if (imageSaverFactoryModule == null) {
                this.imageSaverFactoryModule = new ImageSaverFactoryModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (countriesModule == null) {
                throw new IllegalStateException(CountriesModule.class.getCanonicalName() + " must be set");
            }
            // All fourteen module fields are non-null at this point, which the constructor's
            // initialize relies on when it reads builder fields.
            return new DaggerSdkComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for a null argument, so a null
         * never reaches the field. Returns this for chaining. The same rule applies to every
         * setter below.
         */
        public Builder setContextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        /**
         * Optional: overrides the DaoModule that build would otherwise create.
         */
        public Builder setDaoModule(DaoModule daoModule) {
            this.daoModule = Preconditions.checkNotNull(daoModule);
            return this;
        }

        public Builder setContactsModule(ContactsModule contactsModule) {
            this.contactsModule = Preconditions.checkNotNull(contactsModule);
            return this;
        }

        public Builder setSessionModule(SessionModule sessionModule) {
            this.sessionModule = Preconditions.checkNotNull(sessionModule);
            return this;
        }

        public Builder setUpdatesModule(UpdatesModule updatesModule) {
            this.updatesModule = Preconditions.checkNotNull(updatesModule);
            return this;
        }

        public Builder setInteractorModule(InteractorModule interactorModule) {
            this.interactorModule = Preconditions.checkNotNull(interactorModule);
            return this;
        }

        /**
         * Optional: without it, build creates a new ImageSaverFactoryModule.
         */
        public Builder setImageSaverFactoryModule(ImageSaverFactoryModule imageSaverFactoryModule) {
            this.imageSaverFactoryModule = Preconditions.checkNotNull(imageSaverFactoryModule);
            return this;
        }

        /**
         * Optional: the same TypingModule instance serves both the TypingModule and
         * AbstractTypingModule factories in initialize.
         */
        public Builder setTypingModule(TypingModule typingModule) {
            this.typingModule = Preconditions.checkNotNull(typingModule);
            return this;
        }

        /**
         * Optional: the same CallModule instance feeds the CallModule and AbstractCallModule
         * factories, including the audio and screen adapters.
         */
        public Builder setCallModule(CallModule callModule) {
            this.callModule = Preconditions.checkNotNull(callModule);
            return this;
        }

        public Builder setUnreadModule(UnreadModule unreadModule) {
            this.unreadModule = Preconditions.checkNotNull(unreadModule);
            return this;
        }

        /**
         * Required: build throws if this was never set. The same FileModule instance feeds both
         * FileModule and AbstractFileModule factories.
         */
        public Builder setFileModule(FileModule fileModule) {
            this.fileModule = Preconditions.checkNotNull(fileModule);
            return this;
        }

        /**
         * Required: build checks this last, so an IllegalStateException for countries means every
         * earlier required module was set.
         */
        public Builder setCountriesModule(CountriesModule countriesModule) {
            this.countriesModule = Preconditions.checkNotNull(countriesModule);
            return this;
        }

        /**
         * Required: build checks config right after context and session.
         */
        public Builder setConfigModule(ConfigModule configModule) {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }
    }
}
