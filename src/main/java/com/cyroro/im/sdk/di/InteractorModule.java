/*
 * Builds the SDK's services and interactors, each from the collaborators passed in as parameters
 * plus one rx Scheduler fixed when the module is constructed. Every provide method calls the
 * matching implementation constructor. All of them except the logs service hand over that same
 * scheduler, so the background work of these objects runs on whatever scheduler the module was
 * given. Most methods take the database manager as a dagger Lazy, which defers building it until a
 * service first calls get() on it. The factory classes in this package call these methods,
 * resolving the parameters from their providers on each call.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.config.ConfigInteractor;
import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.file.upload.UploadManager;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.BroadcastInteractorImpl;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractorImpl;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.interactor.LinkInteractorImpl;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.interactor.MediaInteractorImpl;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractorImpl;
import com.cyroro.im.sdk.interactor.TurnInteractor;
import com.cyroro.im.sdk.interactor.TurnInteractorImpl;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractor;
import com.cyroro.im.sdk.interactor.UnreadMessagesInteractorImpl;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.AccountNotificationService;
import com.cyroro.im.sdk.service.AccountNotificationServiceImpl;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.AuthServiceImpl;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ChatServiceImpl;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.ConversationServiceImpl;
import com.cyroro.im.sdk.service.EnvironmentService;
import com.cyroro.im.sdk.service.EnvironmentServiceImpl;
import com.cyroro.im.sdk.service.LogsService;
import com.cyroro.im.sdk.service.LogsServiceImpl;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.MessagesInteractorImpl;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.NavigationInteractorImpl;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.PeerServiceImpl;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.ProfileServiceImpl;
import com.cyroro.im.sdk.service.SessionsService;
import com.cyroro.im.sdk.service.SessionsServiceImpl;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.UserNotificationsServiceImpl;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.service.organizations.OrganizationServiceImpl;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.RandomIdGenerator;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.TimeSynchronizer;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.unread.UnreadListener;
import com.cyroro.im.sdk.users.UsersInteractorImpl;

import dagger.Lazy;

import rx.Scheduler;

/**
 * Holds only the shared scheduler and keeps none of the objects it builds, so every provide call
 * returns a new instance.
 */
public class InteractorModule {

    /**
     * The one scheduler handed to every service built below except the logs service; it is
     * assigned only in the constructor.
     */
    private Scheduler scheduler;

    /**
     * The scheduler must be supplied before any provide method runs; it is stored as given, so a
     * null here is passed on unchanged to each implementation.
     */
    public InteractorModule(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Needs an already built MessagesInteractor and ContactInteractor, so resolving an AuthService
     * resolves those first; the DaoManager stays lazy while the upload, download and contacts
     * managers arrive ready.
     */
    AuthService provideAuthService(final Context context,
                                   UploadManager uploadManager,
                                   DownloadManager downloadManager,
                                   PhoneContactsManager phoneContactsManager,
                                   Lazy<DaoManager> daoManager,
                                   SessionExt sessionExt,
                                   MessagesInteractor messagesInteractor,
                                   ContactInteractor contactInteractor,
                                   UnreadListener unreadListener) {
        // Arguments keep the parameter order, with the scheduler appended last.
        return new AuthServiceImpl(context, uploadManager, downloadManager, phoneContactsManager,
                daoManager, sessionExt, messagesInteractor, contactInteractor, unreadListener,
                scheduler);
    }

    /**
     * Uses the organization-scoped session, not the plain Session taken by the account
     * notification and sessions services.
     */
    ChatService provideChatService(final Context context,
                                   OrganizationSession session, Lazy<DaoManager> daoManager) {
        return new ChatServiceImpl(context, session, daoManager, scheduler);
    }

    /**
     * Receives the database both as a Lazy DaoManager and as an eagerly resolved DaoManagerRx,
     * plus a BroadcastInteractor that this module can itself build through
     * provideBroadcastInteractor.
     */
    MessagesInteractor provideMessagesInteractor(final Context context,
                                                 UploadManager uploadManager,
                                                 DownloadManager downloadManager,
                                                 Lazy<DaoManager> daoManager,
                                                 DaoManagerRx daoManagerRx,
                                                 TypingInteractor typingInteractor,
                                                 OrganizationSession session,
                                                 BroadcastInteractor broadcastInteractor,
                                                 TimeSynchronizer timeSynchronizer) {
        return new MessagesInteractorImpl(context, uploadManager, downloadManager, daoManager,
                daoManagerRx, typingInteractor, session, broadcastInteractor, timeSynchronizer,
                scheduler);
    }

    /**
     * Takes a ConfigInteractor and the extended session; the UsersInteractor built here is in turn
     * a dependency of provideSettingsInteractor.
     */
    UsersInteractor provideUsersInteractor(ConfigInteractor configInteractor, Lazy<DaoManager> daoManager,
                                           SessionExt sessionExt) {
        return new UsersInteractorImpl(configInteractor, daoManager, sessionExt, scheduler);
    }

    ContactListInteractor provideContactListInteractor(PhoneContactsManager phoneContactsManager,
                                                       Lazy<DaoManager> daoManagerLazy) {
        return new ContactListInteractorImpl(phoneContactsManager, daoManagerLazy, scheduler);
    }

    /**
     * Depends on a UsersInteractor, which this module builds through provideUsersInteractor, so
     * resolving settings also builds a users interactor.
     */
    SettingsInteractor provideSettingsInteractor(final Context context,
                                                 UsersInteractor usersInteractor,
                                                 UploadManager uploadManager,
                                                 ConfigStore configStore,
                                                 Lazy<DaoManager> daoManagerLazy,
                                                 OrganizationSession session) {
        // The argument order differs from the parameter order: daoManagerLazy and session are
        // passed before configStore. Any reordering must follow the SettingsInteractorImpl
        // constructor rather than this method's signature.
        return new SettingsInteractorImpl(context, usersInteractor, uploadManager, daoManagerLazy, session, configStore, scheduler);
    }

    ConversationService provideConversationService(OrganizationSession session, Lazy<DaoManager> daoManagerLazy) {
        return new ConversationServiceImpl(session, daoManagerLazy, scheduler);
    }

    PeerService providePeerService(Lazy<DaoManager> daoManagerLazy) {
        return new PeerServiceImpl(daoManagerLazy, scheduler);
    }

    /**
     * Also receives a BroadcastInteractor, like the messages interactor, alongside the upload
     * manager.
     */
    ProfileService provideProfileService(final Context context,
                                         UploadManager uploadManager,
                                         Lazy<DaoManager> daoManagerLazy,
                                         OrganizationSession organizationSession,
                                         BroadcastInteractor broadcastInteractor) {
        return new ProfileServiceImpl(context, uploadManager, daoManagerLazy, organizationSession, broadcastInteractor, scheduler);
    }

    /**
     * Works from the extended session rather than an organization session.
     */
    NavigationInteractor provideNavigationInteractor(Lazy<DaoManager> daoManagerLazy, SessionExt sessionExt) {
        return new NavigationInteractorImpl(daoManagerLazy, sessionExt, scheduler);
    }

    UserNotificationsService provideUserNotificationsService(OrganizationSession session, Lazy<DaoManager> daoManagerLazy) {
        return new UserNotificationsServiceImpl(session, daoManagerLazy, scheduler);
    }

    /**
     * Takes the plain Session rather than the OrganizationSession used by the user notifications
     * service above.
     */
    AccountNotificationService provideAccountNotificationsService(Session session, Lazy<DaoManager> daoManagerLazy) {
        return new AccountNotificationServiceImpl(session, daoManagerLazy, scheduler);
    }

    /**
     * Like the environment service, needs no database manager and is built from the session and
     * scheduler alone.
     */
    SessionsService provideSessionsService(Session session) {
        return new SessionsServiceImpl(session, scheduler);
    }

    /**
     * Takes no dependencies and, unlike every other method here, no scheduler.
     */
    LogsService provideLogsService() {
        return new LogsServiceImpl();
    }

    MediaInteractor provideMediaInteractor(OrganizationSession session, Lazy<DaoManager> daoManagerLazy) {
        return new MediaInteractorImpl(session, daoManagerLazy, scheduler);
    }

    /**
     * Needs both the plain Session and the OrganizationSession, plus the network manager.
     */
    OrganizationService provideOrganizationService(Context context, Session session, OrganizationSession organizationSession,
                                                   UploadManager uploadManager, Lazy<DaoManager> daoManagerLazy,
                                                   NetworkManager networkManager) {
        // daoManagerLazy is passed before uploadManager, the reverse of their order in the
        // parameter list.
        return new OrganizationServiceImpl(context, session, organizationSession, daoManagerLazy, uploadManager, networkManager, scheduler);
    }

    /**
     * Needs only the extended session and the scheduler.
     */
    EnvironmentService provideEnvironmentService(SessionExt sessionExt) {
        return new EnvironmentServiceImpl(sessionExt, scheduler);
    }

    LinkInteractor provideLinkInteractor(ConfigStore configStore, Lazy<DaoManager> daoManager,
                                         OrganizationSession session, NetworkManager networkManager) {
        // configStore, the first parameter, is passed third, after the DaoManager and the session.
        return new LinkInteractorImpl(daoManager, session, configStore, networkManager, scheduler);
    }

    BroadcastInteractor provideBroadcastInteractor(Lazy<DaoManager> daoManager, RandomIdGenerator randomIdGenerator, OrganizationSession session) {
        // Here the scheduler is passed second rather than last as in the other methods, because
        // the types force the arguments to follow this implementation's constructor order.
        return new BroadcastInteractorImpl(daoManager, scheduler, randomIdGenerator, session);
    }

    /**
     * Needs only the lazy DaoManager and the scheduler.
     */
    UnreadMessagesInteractor provideUnreadMessagesInteractor(Lazy<DaoManager> daoManager) {
        return new UnreadMessagesInteractorImpl(daoManager, scheduler);
    }

    /**
     * Declared public, unlike the other provide methods, so code outside this package can call it
     * directly.
     */
    public TurnInteractor provideTurnInteractor(Lazy<DaoManager> daoManager) {
        return new TurnInteractorImpl(daoManager, scheduler);
    }
}
