/*
 * Lists the objects the SDK hands to its callers, so client code receives wired services,
 * interactors, stores, engines and managers instead of building them. Each method takes no
 * arguments and returns one object. Several of the returned types, such as MessagesInteractor,
 * SettingsInteractor, UsersInteractor and DaoManager, are the products or inputs of the
 * InteractorModule factories in this package. The interface sets no lifetimes itself: whether two
 * calls to the same method return one instance depends on how that type is bound.
 */
package com.cyroro.im.sdk.di;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.call.components.audio.interfaces.AudioDeviceManager;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenManager;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.ContactsUpdatesAdapter;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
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
import com.cyroro.im.sdk.session.NewMessageReceiver;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.session.UpdateListener;
import com.cyroro.im.sdk.session.UpdatingProvider;
import com.cyroro.im.sdk.session.util.MessagesNotificationResolver;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.typing.TypingListener;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapter;

public interface SdkComponent {

    ChatService chatService();

    /**
     * Same type that InteractorModule_ProvideMessageServiceFactory builds from nine dependencies;
     * if supplied through that factory alone, every call gives a new instance.
     */
    MessagesInteractor messagesInteractor();

    /**
     * Also an input of the SettingsInteractor factory, which resolves it anew on each of its get()
     * calls.
     */
    UsersInteractor usersInteractor();

    ContactInteractor contactInteractor();

    ContactsUpdatesAdapter contactsUpdatesAdapter();

    ContactListInteractor contactListInteractor();

    /**
     * Matches the output of InteractorModule_ProvideSettingsInteractorFactory, which needs a
     * UsersInteractor and a lazily resolved DaoManager.
     */
    SettingsInteractor settingsInteractor();

    ConversationService conversationService();

    PeerService peerService();

    TypingInteractor typingInteractor();

    ProfileService profileService();

    NavigationInteractor navigationInteractor();

    /**
     * SessionsService is built from a Session, which session() below also exposes directly.
     */
    SessionsService sessionsService();

    UserNotificationsService userNotificationsService();

    AccountNotificationService accountNotificationService();

    LogsService logsService();

    MediaInteractor mediaInteractor();

    OrganizationService organizationService();

    EnvironmentService environmentService();

    AnalyticsHelper analyticsHelper();

    NetworkManager networkManager();

    LinkInteractor linkInteractor();

    BroadcastInteractor broadcastInteractor();

    UnreadMessagesInteractor unreadMessagesInteractor();

    MessagesNotificationResolver messagesNotificationResolver();

    CountriesInteractor countriesInteractor();

    TurnInteractor turnInteractor();

    /**
     * SessionExt feeds both the NavigationInteractor and UsersInteractor factories in this
     * package.
     */
    SessionExt sessionExt();

    Session session();

    ConfigStore configStore();

    EnvironmentStore environmentStore();

    StateHandler stateHandler();

    UpdateListener updateListener();

    UpdatingProvider updatingProvider();

    /**
     * TimeSynchronizer is one of the inputs the MessagesInteractor factory resolves eagerly.
     */
    TimeSynchronizer timeSynchronizer();

    /**
     * Hands out DaoManager directly, whereas the factories in this package take it only through
     * DoubleCheck.lazy wrappers that resolve it on first use.
     */
    DaoManager daoManager();

    TypingEngine typingEngine();

    TypingConverter typingConverter();

    TypingListener typingListener();

    NewMessageReceiver newMessageReceiver();

    UnreadUpdatesAdapter unreadUpdatesAdapter();

    CallEngine callEngine();

    CallListener callListener();

    UnreadEngine unreadEngine();

    /**
     * DownloadManager is also passed to the MessagesInteractor factory.
     */
    DownloadManager downloadManager();

    /**
     * UploadManager is resolved by the message, organization, profile and settings factories in
     * this package on each of their get() calls.
     */
    UploadManager uploadManager();

    RegularCallManager regularCallManager();

    AudioDeviceManager audioDeviceManager();

    ScreenManager screenManager();

    ImageSaverFactory imageSaverFactory();

    MeDAO meDAO();

    AuthService authService();
}
