/*
 * Wires the presenters' injected members to services taken from one SdkComponent. A caller gets a
 * Builder from builder(), gives it the SdkComponent and calls build(). The private constructor
 * then runs initialize once. initialize wraps SdkComponent accessors in Provider objects and
 * passes them to one MembersInjector per presenter type. Each inject overload later hands a
 * presenter to its matching injector. Providers are shared across injectors, so one Factory
 * object, such as the analytics one, serves many presenters. The SdkComponent reference copied
 * from the Builder is the only state that all providers share.
 */
package com.cyroro.im.app.di;

import com.cyroro.im.ContactListPresenter;
import com.cyroro.im.ContactListPresenter_MembersInjector;
import com.cyroro.im.FindPeerPresenter;
import com.cyroro.im.FindPeerPresenter_MembersInjector;
import com.cyroro.im.FwdToConversationPresenter;
import com.cyroro.im.FwdToConversationPresenter_MembersInjector;
import com.cyroro.im.MainPresenter;
import com.cyroro.im.MainPresenter_MembersInjector;
import com.cyroro.im.NewConversationPresenter;
import com.cyroro.im.NewConversationPresenter_MembersInjector;
import com.cyroro.im.NewGroupDetailsPresenter;
import com.cyroro.im.NewGroupDetailsPresenter_MembersInjector;
import com.cyroro.im.NewGroupMemberPresenter;
import com.cyroro.im.NewGroupMemberPresenter_MembersInjector;
import com.cyroro.im.SendInvitePresenter;
import com.cyroro.im.SendInvitePresenter_MembersInjector;
import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.auth.ConfirmPresenter;
import com.cyroro.im.auth.ConfirmPresenter_MembersInjector;
import com.cyroro.im.auth.CountriesPresenter;
import com.cyroro.im.auth.CountriesPresenter_MembersInjector;
import com.cyroro.im.auth.SelectEnvPresenter;
import com.cyroro.im.auth.SelectEnvPresenter_MembersInjector;
import com.cyroro.im.auth.SignInPresenter;
import com.cyroro.im.auth.SignInPresenter_MembersInjector;
import com.cyroro.im.auth.SignUpPresenter;
import com.cyroro.im.auth.SignUpPresenter_MembersInjector;
import com.cyroro.im.call.CallErrorPresenter;
import com.cyroro.im.call.CallErrorPresenter_MembersInjector;
import com.cyroro.im.call.CallPresenter;
import com.cyroro.im.call.CallPresenter_MembersInjector;
import com.cyroro.im.chat.ConversationPresenter;
import com.cyroro.im.chat.ConversationPresenter_MembersInjector;
import com.cyroro.im.contacts.AddContactPresenter;
import com.cyroro.im.contacts.AddContactPresenter_MembersInjector;
import com.cyroro.im.link.PublicLinkPresenter;
import com.cyroro.im.link.PublicLinkPresenter_MembersInjector;
import com.cyroro.im.organizations.CategoriesPresenter;
import com.cyroro.im.organizations.CategoriesPresenter_MembersInjector;
import com.cyroro.im.organizations.EditOrganizationPresenter;
import com.cyroro.im.organizations.EditOrganizationPresenter_MembersInjector;
import com.cyroro.im.organizations.NewOrganizationPresenter;
import com.cyroro.im.organizations.NewOrganizationPresenter_MembersInjector;
import com.cyroro.im.organizations.OrganizationPresenter;
import com.cyroro.im.organizations.OrganizationPresenter_MembersInjector;
import com.cyroro.im.organizations.OrganizationsListPresenter;
import com.cyroro.im.organizations.OrganizationsListPresenter_MembersInjector;
import com.cyroro.im.organizations.SelectOrganizationPresenter;
import com.cyroro.im.organizations.SelectOrganizationPresenter_MembersInjector;
import com.cyroro.im.organizations.SubcategoriesPresenter;
import com.cyroro.im.organizations.SubcategoriesPresenter_MembersInjector;
import com.cyroro.im.photobrowser.PhotoBrowserPresenter;
import com.cyroro.im.photobrowser.PhotoBrowserPresenter_MembersInjector;
import com.cyroro.im.photobrowser.PhotoPresenter;
import com.cyroro.im.photobrowser.PhotoPresenter_MembersInjector;
import com.cyroro.im.presenter.ChatsListPresenter;
import com.cyroro.im.presenter.ChatsListPresenter_MembersInjector;
import com.cyroro.im.profile.BroadcastProfilePresenter;
import com.cyroro.im.profile.BroadcastProfilePresenter_MembersInjector;
import com.cyroro.im.profile.ChannelProfilePresenter;
import com.cyroro.im.profile.ChannelProfilePresenter_MembersInjector;
import com.cyroro.im.profile.ChatProfilePresenter;
import com.cyroro.im.profile.ChatProfilePresenter_MembersInjector;
import com.cyroro.im.profile.UserProfilePresenter;
import com.cyroro.im.profile.UserProfilePresenter_MembersInjector;
import com.cyroro.im.profile.admins.ChatAdminsPresenter;
import com.cyroro.im.profile.admins.ChatAdminsPresenter_MembersInjector;
import com.cyroro.im.profile.members.GroupMembersPresenter;
import com.cyroro.im.profile.members.GroupMembersPresenter_MembersInjector;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.countries.domain.CountriesInteractor;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.file.download.DownloadManager;
import com.cyroro.im.sdk.image.ImageSaverFactory;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.interactor.MediaInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.TurnInteractor;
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
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.UpdatingProvider;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingInteractor;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.settings.SettingsEditPresenter;
import com.cyroro.im.settings.SettingsEditPresenter_MembersInjector;
import com.cyroro.im.settings.SettingsPresenter;
import com.cyroro.im.settings.SettingsPresenter_MembersInjector;
import com.cyroro.im.settings.SettingsUsernamePresenter;
import com.cyroro.im.settings.SettingsUsernamePresenter_MembersInjector;
import com.cyroro.im.settings.blocked.SelectUserPresenter;
import com.cyroro.im.settings.blocked.SelectUserPresenter_MembersInjector;
import com.cyroro.im.settings.blocked.SettingsBlockedUsersPresenter;
import com.cyroro.im.settings.blocked.SettingsBlockedUsersPresenter_MembersInjector;
import com.cyroro.im.settings.call.SettingsAddTurnPresenter;
import com.cyroro.im.settings.call.SettingsAddTurnPresenter_MembersInjector;
import com.cyroro.im.settings.call.SettingsCallPresenter;
import com.cyroro.im.settings.call.SettingsCallPresenter_MembersInjector;
import com.cyroro.im.settings.call.SettingsTurnPresenter;
import com.cyroro.im.settings.call.SettingsTurnPresenter_MembersInjector;
import com.cyroro.im.settings.logs.LogsSettingsPresenter;
import com.cyroro.im.settings.logs.LogsSettingsPresenter_MembersInjector;
import com.cyroro.im.settings.notify.NotifyAccountSettingsPresenter;
import com.cyroro.im.settings.notify.NotifyAccountSettingsPresenter_MembersInjector;
import com.cyroro.im.settings.notify.NotifyUserSettingsPresenter;
import com.cyroro.im.settings.notify.NotifyUserSettingsPresenter_MembersInjector;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessagePresenter;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessagePresenter_MembersInjector;
import com.cyroro.im.settings.sessions.SettingsActiveSessionsPresenter;
import com.cyroro.im.settings.sessions.SettingsActiveSessionsPresenter_MembersInjector;
import com.cyroro.im.sharedmedia.SharedMediaPresenter;
import com.cyroro.im.sharedmedia.SharedMediaPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one prebuilt MembersInjector per presenter type. Every field is written only inside
 * initialize and only read after that, so the component is fully wired by the time the private
 * constructor returns.
 */
public final class DaggerPresenterComponent implements PresenterComponent {

    /**
     * Shared by five injectors: photo browser, forward-to-conversation, find-peer, conversation
     * and photo. The one Factory object serves all of them, but each get call asks the
     * SdkComponent again.
     */
    private Provider<PeerService> peerServiceProvider;
    /**
     * Read only by the photo browser injector.
     */
    private Provider<ImageSaverFactory> imageSaverFactoryProvider;
    /**
     * The most widely shared provider in this class. Sign-in, sign-up, call, profile, settings and
     * turn injectors all take this same Factory, so the SdkComponent's analyticsHelper accessor
     * backs analytics for every one of those presenters.
     */
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    /**
     * Holds six providers: chat service, media, messages, peer, image saver and analytics. Only
     * inject(PhotoBrowserPresenter) uses it.
     */
    private MembersInjector<PhotoBrowserPresenter> photoBrowserPresenterMembersInjector;
    /**
     * Read only by the contact list and chats list injectors.
     */
    private Provider<MeDAO> meDAOProvider;
    /**
     * Feeds eight injectors: send-invite, contact list, conversation, organizations list, user
     * profile, settings edit, blocked users and select-user. Whatever the SdkComponent returns for
     * users reaches all of them.
     */
    private Provider<UsersInteractor> usersInteractorProvider;
    private MembersInjector<SendInvitePresenter> sendInvitePresenterMembersInjector;
    /**
     * Feeds six injectors: contact list, chats list, conversation, main, user profile and
     * add-contact.
     */
    private Provider<ContactInteractor> contactInteractorProvider;
    /**
     * Feeds seven injectors: contact list, conversation, new group member, new conversation, group
     * members, main and select organization.
     */
    private Provider<ContactListInteractor> contactListInteractorProvider;
    /**
     * Navigation reaches nine injectors. They run from contact list, chats list and conversation
     * to the user, chat and broadcast profiles, settings, select-user and organization screens.
     */
    private Provider<NavigationInteractor> navigationInteractorProvider;
    /**
     * Feeds thirteen injectors. Four of them (new organization, categories, subcategories and edit
     * organization) take this provider and nothing else.
     */
    private Provider<OrganizationService> organizationServiceProvider;
    /**
     * Feeds six injectors: contact list, conversation, new group details, user profile, blocked
     * users and select-user.
     */
    private Provider<NetworkManager> networkManagerProvider;
    /**
     * Holds eight providers. Six of them were created just before it; users and analytics were
     * made earlier.
     */
    private MembersInjector<ContactListPresenter> contactListPresenterMembersInjector;
    /**
     * Feeds the chats list, forward-to-conversation, conversation, new group details and new group
     * member injectors.
     */
    private Provider<ConversationService> conversationServiceProvider;
    /**
     * Feeds seven injectors. The per-user notify settings injector takes it and nothing else.
     */
    private Provider<UserNotificationsService> userNotificationsServiceProvider;
    /**
     * Twelve injectors take the settings interactor. They range from chats list and forwarding to
     * admins, members, profiles, settings screens and organization.
     */
    private Provider<SettingsInteractor> settingsInteractorProvider;
    /**
     * Feeds seven injectors. Confirm and sign-up pair it only with analytics; sign-in also adds
     * countries.
     */
    private Provider<AuthService> authServiceProvider;
    /**
     * Eight injectors take the call engine: chats list, conversation, call, main, call error,
     * organizations list, call settings and organization.
     */
    private Provider<CallEngine> callEngineProvider;
    /**
     * Used only by the chats list and conversation injectors. Both of them also take the typing
     * converter.
     */
    private Provider<TypingEngine> typingEngineProvider;
    /**
     * Feeds the chats list, main and organizations list injectors.
     */
    private Provider<UnreadEngine> unreadEngineProvider;
    private Provider<TypingConverter> typingConverterProvider;
    /**
     * Holds thirteen providers, the second-largest set after the conversation injector.
     */
    private MembersInjector<ChatsListPresenter> chatsListPresenterMembersInjector;
    private MembersInjector<FwdToConversationPresenter> fwdToConversationPresenterMembersInjector;
    private MembersInjector<FindPeerPresenter> findPeerPresenterMembersInjector;
    /**
     * Read by the conversation, main and call error injectors.
     */
    private Provider<SessionExt> sessionExtProvider;
    /**
     * Feeds the photo browser, chats list, conversation and shared media injectors.
     */
    private Provider<ChatService> chatServiceProvider;
    private Provider<TypingInteractor> typingInteractorProvider;
    /**
     * Feeds six injectors: conversation, chat admins, group members and the chat, channel and
     * broadcast profiles.
     */
    private Provider<ProfileService> profileServiceProvider;
    private Provider<RegularCallManager> regularCallManagerProvider;
    private Provider<BroadcastInteractor> broadcastInteractorProvider;
    /**
     * Holds twenty providers, the largest set in this class. It is the only injector given the
     * typing interactor and the regular call manager.
     */
    private MembersInjector<ConversationPresenter> conversationPresenterMembersInjector;
    /**
     * Feeds only the new group details and public link injectors.
     */
    private Provider<LinkInteractor> linkInteractorProvider;
    private MembersInjector<NewGroupDetailsPresenter> newGroupDetailsPresenterMembersInjector;
    private MembersInjector<NewGroupMemberPresenter> newGroupMemberPresenterMembersInjector;
    private Provider<LogsService> logsServiceProvider;
    private MembersInjector<LogsSettingsPresenter> logsSettingsPresenterMembersInjector;
    /**
     * Feeds the photo browser, shared media and photo injectors.
     */
    private Provider<MediaInteractor> mediaInteractorProvider;
    private MembersInjector<SharedMediaPresenter> sharedMediaPresenterMembersInjector;
    private MembersInjector<NotifyUserSettingsPresenter> notifyUserSettingsPresenterMembersInjector;
    private Provider<AccountNotificationService> accountNotificationServiceProvider;
    private MembersInjector<NotifyAccountSettingsPresenter> notifyAccountSettingsPresenterMembersInjector;
    private MembersInjector<NewConversationPresenter> newConversationPresenterMembersInjector;
    /**
     * Feeds the sign-in, add-contact and countries injectors.
     */
    private Provider<CountriesInteractor> countriesInteractorProvider;
    private MembersInjector<SignInPresenter> signInPresenterMembersInjector;
    private MembersInjector<ChatAdminsPresenter> chatAdminsPresenterMembersInjector;
    private MembersInjector<GroupMembersPresenter> groupMembersPresenterMembersInjector;
    private MembersInjector<CallPresenter> callPresenterMembersInjector;
    /**
     * Feeds five injectors. The privacy-message settings injector takes it and nothing else.
     */
    private Provider<MessagesInteractor> messagesInteractorProvider;
    /**
     * Wraps sdkComponent.updatingProvider() and is read only by the main presenter's injector.
     */
    private Provider<UpdatingProvider> updatingProvider;
    /**
     * Holds ten providers. Updating is the only one created for it; the other nine come from
     * earlier steps.
     */
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    private MembersInjector<CallErrorPresenter> callErrorPresenterMembersInjector;
    private MembersInjector<ConfirmPresenter> confirmPresenterMembersInjector;
    private MembersInjector<SignUpPresenter> signUpPresenterMembersInjector;
    private MembersInjector<NewOrganizationPresenter> newOrganizationPresenterMembersInjector;
    private MembersInjector<OrganizationsListPresenter> organizationsListPresenterMembersInjector;
    private MembersInjector<SelectOrganizationPresenter> selectOrganizationPresenterMembersInjector;
    /**
     * Read only by the select-env injector.
     */
    private Provider<EnvironmentService> environmentServiceProvider;
    private MembersInjector<SelectEnvPresenter> selectEnvPresenterMembersInjector;
    private MembersInjector<PublicLinkPresenter> publicLinkPresenterMembersInjector;
    private MembersInjector<UserProfilePresenter> userProfilePresenterMembersInjector;
    private MembersInjector<ChatProfilePresenter> chatProfilePresenterMembersInjector;
    private MembersInjector<ChannelProfilePresenter> channelProfilePresenterMembersInjector;
    private MembersInjector<BroadcastProfilePresenter> broadcastProfilePresenterMembersInjector;
    /**
     * Read only by the active sessions settings injector.
     */
    private Provider<SessionsService> sessionsServiceProvider;
    private MembersInjector<SettingsActiveSessionsPresenter>
            settingsActiveSessionsPresenterMembersInjector;
    private MembersInjector<SettingsPrivacyMessagePresenter>
            settingsPrivacyMessagePresenterMembersInjector;
    /**
     * Feeds three call settings injectors: call, turn and add-turn. Each of them also takes
     * analytics.
     */
    private Provider<TurnInteractor> turnInteractorProvider;
    private MembersInjector<SettingsCallPresenter> settingsCallPresenterMembersInjector;
    private MembersInjector<SettingsTurnPresenter> settingsTurnPresenterMembersInjector;
    private MembersInjector<SettingsAddTurnPresenter> settingsAddTurnPresenterMembersInjector;
    private MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;
    private MembersInjector<SettingsUsernamePresenter> settingsUsernamePresenterMembersInjector;
    private MembersInjector<SettingsEditPresenter> settingsEditPresenterMembersInjector;
    private MembersInjector<SettingsBlockedUsersPresenter>
            settingsBlockedUsersPresenterMembersInjector;
    private MembersInjector<SelectUserPresenter> selectUserPresenterMembersInjector;
    private MembersInjector<AddContactPresenter> addContactPresenterMembersInjector;
    private MembersInjector<CountriesPresenter> countriesPresenterMembersInjector;
    private MembersInjector<OrganizationPresenter> organizationPresenterMembersInjector;
    private MembersInjector<CategoriesPresenter> categoriesPresenterMembersInjector;
    private MembersInjector<SubcategoriesPresenter> subcategoriesPresenterMembersInjector;
    private MembersInjector<PhotoPresenter> photoPresenterMembersInjector;
    private MembersInjector<EditOrganizationPresenter> editOrganizationPresenterMembersInjector;
    /**
     * Assigned last among the providers, just before the photo injector, which is its only user.
     */
    private Provider<DownloadManager> downloadManagerProvider;

    /**
     * Private, so build() is the only way to construct one, and build() has already checked that
     * an SdkComponent was set.
     */
    private DaggerPresenterComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled. build() always passes its own
        // Builder, so this holds on the normal path either way.
        assert builder != null;
        // All wiring happens here, exactly once. No field is assigned again, so each injector
        // keeps the Provider objects it receives now.
        initialize(builder);
    }

    /**
     * Each call returns a new, empty Builder. Its build() throws until sdkComponent(...) has been
     * called on it.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the fields in an order where each provider exists before any injector that takes it.
     * create receives whatever the field holds at that moment, so moving an injector above one of
     * its providers would hand it null. No get() is called in this method, so no SdkComponent
     * accessor runs while the component is built.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Every Factory below has the same shape: an anonymous class that forwards get() to one
        // SdkComponent accessor. Nothing is cached here, so whether repeated get calls see the
        // same object is up to the SdkComponent.
        this.chatServiceProvider =
                new Factory<ChatService>() {
                    // Copies the Builder's reference when this Factory is constructed. Calling
                    // sdkComponent(...) on the same Builder afterwards does not change what this
                    // component reads.
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ChatService get() {
                        // A null from the accessor becomes a NullPointerException with this
                        // message. It is thrown when get() is called, not at build time.
                        return Preconditions.checkNotNull(sdkComponent.chatService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Made this early because the photo browser injector, built a few steps below, needs it.
        this.mediaInteractorProvider =
                new Factory<MediaInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public MediaInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.mediaInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Also needed by the photo browser injector, and later reused by the conversation, shared
        // media, privacy-message and photo injectors.
        this.messagesInteractorProvider =
                new Factory<MessagesInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public MessagesInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.messagesInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The first of five injectors to use this provider is the photo browser one.
        this.peerServiceProvider =
                new Factory<PeerService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public PeerService get() {
                        return Preconditions.checkNotNull(sdkComponent.peerService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Exists only for the photo browser injector.
        this.imageSaverFactoryProvider =
                new Factory<ImageSaverFactory>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ImageSaverFactory get() {
                        return Preconditions.checkNotNull(sdkComponent.imageSaverFactory(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Created once here; every later injector that needs analytics reuses this object instead
        // of getting its own.
        this.analyticsHelperProvider =
                new Factory<AnalyticsHelper>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public AnalyticsHelper get() {
                        return Preconditions.checkNotNull(sdkComponent.analyticsHelper(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // All six providers it takes were assigned just above, making this the first injector
        // built.
        this.photoBrowserPresenterMembersInjector =
                PhotoBrowserPresenter_MembersInjector
                        .create(chatServiceProvider, mediaInteractorProvider, messagesInteractorProvider, peerServiceProvider, imageSaverFactoryProvider, analyticsHelperProvider);

        // Placed right before its first user, the send-invite injector. Seven more injectors reuse
        // it later.
        this.usersInteractorProvider =
                new Factory<UsersInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public UsersInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.usersInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Send-invite presenters receive only the users interactor.
        this.sendInvitePresenterMembersInjector =
                SendInvitePresenter_MembersInjector
                        .create(usersInteractorProvider);

        // The six providers from here through the network manager are new. Together with the
        // existing users and analytics providers, they make up the eight the contact list injector
        // needs.
        this.meDAOProvider =
                new Factory<MeDAO>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public MeDAO get() {
                        return Preconditions.checkNotNull(sdkComponent.meDAO(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.contactInteractorProvider =
                new Factory<ContactInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ContactInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.contactInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Later reused by six more injectors, including new conversation and select organization.
        this.contactListInteractorProvider =
                new Factory<ContactListInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ContactListInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.contactListInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.navigationInteractorProvider =
                new Factory<NavigationInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public NavigationInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.navigationInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Created for the contact list injector and reused by twelve more, down to the edit
        // organization one at the very end.
        this.organizationServiceProvider =
                new Factory<OrganizationService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public OrganizationService get() {
                        return Preconditions.checkNotNull(sdkComponent.organizationService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The last provider the contact list injector still lacked.
        this.networkManagerProvider =
                new Factory<NetworkManager>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public NetworkManager get() {
                        return Preconditions.checkNotNull(sdkComponent.networkManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Passes the users and analytics Factory objects made earlier rather than new ones, so
        // every injector observes the same provider instances.
        this.contactListPresenterMembersInjector =
                ContactListPresenter_MembersInjector
                        .create(meDAOProvider, contactInteractorProvider, contactListInteractorProvider, usersInteractorProvider, navigationInteractorProvider, organizationServiceProvider, networkManagerProvider, analyticsHelperProvider);

        // Starts the block the chats list injector needs. Eight providers are new here
        // (conversation service through typing converter); its other five already exist.
        this.conversationServiceProvider =
                new Factory<ConversationService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ConversationService get() {
                        return Preconditions.checkNotNull(sdkComponent.conversationService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.userNotificationsServiceProvider =
                new Factory<UserNotificationsService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public UserNotificationsService get() {
                        return Preconditions.checkNotNull(sdkComponent.userNotificationsService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.settingsInteractorProvider =
                new Factory<SettingsInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public SettingsInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.settingsInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Reused later by sign-in, main, confirm, sign-up, organizations list and organization.
        this.authServiceProvider =
                new Factory<AuthService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public AuthService get() {
                        return Preconditions.checkNotNull(sdkComponent.authService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Later shared with the conversation, call, main, call error, organizations list, call
        // settings and organization injectors.
        this.callEngineProvider =
                new Factory<CallEngine>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public CallEngine get() {
                        return Preconditions.checkNotNull(sdkComponent.callEngine(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.typingEngineProvider =
                new Factory<TypingEngine>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public TypingEngine get() {
                        return Preconditions.checkNotNull(sdkComponent.typingEngine(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.unreadEngineProvider =
                new Factory<UnreadEngine>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public UnreadEngine get() {
                        return Preconditions.checkNotNull(sdkComponent.unreadEngine(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.typingConverterProvider =
                new Factory<TypingConverter>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public TypingConverter get() {
                        return Preconditions.checkNotNull(sdkComponent.typingConverter(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Of its thirteen providers, chat service, navigation, organization, meDAO and contact
        // interactor were made for earlier injectors.
        this.chatsListPresenterMembersInjector =
                ChatsListPresenter_MembersInjector
                        .create(conversationServiceProvider, userNotificationsServiceProvider, chatServiceProvider, navigationInteractorProvider, settingsInteractorProvider, organizationServiceProvider, authServiceProvider, callEngineProvider, meDAOProvider, typingEngineProvider, unreadEngineProvider, typingConverterProvider, contactInteractorProvider);

        // All four providers it needs already exist, so no new Factory precedes it.
        this.fwdToConversationPresenterMembersInjector =
                FwdToConversationPresenter_MembersInjector
                        .create(conversationServiceProvider, peerServiceProvider, settingsInteractorProvider, organizationServiceProvider);

        // Needs only the peer provider, which has existed since the photo browser step.
        this.findPeerPresenterMembersInjector =
                FindPeerPresenter_MembersInjector
                        .create(peerServiceProvider);

        // Session ext, typing interactor, profile service, regular call manager and broadcast
        // interactor are the five providers the conversation injector still lacks. They are
        // created from here down.
        this.sessionExtProvider =
                new Factory<SessionExt>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public SessionExt get() {
                        return Preconditions.checkNotNull(sdkComponent.sessionExt(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.typingInteractorProvider =
                new Factory<TypingInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public TypingInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.typingInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.profileServiceProvider =
                new Factory<ProfileService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public ProfileService get() {
                        return Preconditions.checkNotNull(sdkComponent.profileService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Only the conversation injector uses this provider.
        this.regularCallManagerProvider =
                new Factory<RegularCallManager>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public RegularCallManager get() {
                        return Preconditions.checkNotNull(sdkComponent.regularCallManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Used by the conversation injector right below and later by the new group details
        // injector.
        this.broadcastInteractorProvider =
                new Factory<BroadcastInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public BroadcastInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.broadcastInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Fifteen of its twenty providers were built for earlier injectors. Example: analytics,
        // created sixth, is the seventeenth argument here.
        this.conversationPresenterMembersInjector =
                ConversationPresenter_MembersInjector
                        .create(sessionExtProvider, peerServiceProvider, chatServiceProvider, contactInteractorProvider, usersInteractorProvider, conversationServiceProvider, messagesInteractorProvider, typingInteractorProvider, profileServiceProvider, navigationInteractorProvider, userNotificationsServiceProvider, organizationServiceProvider, typingEngineProvider, typingConverterProvider, callEngineProvider, regularCallManagerProvider, analyticsHelperProvider, contactListInteractorProvider, networkManagerProvider, broadcastInteractorProvider);

        // The new group details injector just below is the first to need this provider; the public
        // link injector reuses it later.
        this.linkInteractorProvider =
                new Factory<LinkInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public LinkInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.linkInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Mixes the new link provider with four existing ones: conversation service, analytics,
        // network manager and broadcast interactor.
        this.newGroupDetailsPresenterMembersInjector =
                NewGroupDetailsPresenter_MembersInjector
                        .create(conversationServiceProvider, analyticsHelperProvider, linkInteractorProvider, networkManagerProvider, broadcastInteractorProvider);

        // Every provider it takes already exists by this point.
        this.newGroupMemberPresenterMembersInjector =
                NewGroupMemberPresenter_MembersInjector
                        .create(analyticsHelperProvider, settingsInteractorProvider, contactListInteractorProvider, conversationServiceProvider);

        // Exists only for the logs settings injector that follows.
        this.logsServiceProvider =
                new Factory<LogsService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public LogsService get() {
                        return Preconditions.checkNotNull(sdkComponent.logsService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.logsSettingsPresenterMembersInjector =
                LogsSettingsPresenter_MembersInjector
                        .create(logsServiceProvider);

        // All three of its providers have existed since before the photo browser injector.
        this.sharedMediaPresenterMembersInjector =
                SharedMediaPresenter_MembersInjector
                        .create(mediaInteractorProvider, chatServiceProvider, messagesInteractorProvider);

        // Reuses the user notifications provider created for the chats list injector.
        this.notifyUserSettingsPresenterMembersInjector =
                NotifyUserSettingsPresenter_MembersInjector
                        .create(userNotificationsServiceProvider);

        // Exists only for the account notify settings injector that follows.
        this.accountNotificationServiceProvider =
                new Factory<AccountNotificationService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public AccountNotificationService get() {
                        return Preconditions.checkNotNull(sdkComponent.accountNotificationService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.notifyAccountSettingsPresenterMembersInjector =
                NotifyAccountSettingsPresenter_MembersInjector
                        .create(accountNotificationServiceProvider);

        // Takes only the contact list interactor and analytics.
        this.newConversationPresenterMembersInjector =
                NewConversationPresenter_MembersInjector
                        .create(contactListInteractorProvider, analyticsHelperProvider);

        // The sign-in injector just below is its first user; add-contact and countries reuse it
        // later.
        this.countriesInteractorProvider =
                new Factory<CountriesInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public CountriesInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.countriesInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.signInPresenterMembersInjector =
                SignInPresenter_MembersInjector
                        .create(countriesInteractorProvider, authServiceProvider, analyticsHelperProvider);

        // Both of its providers already exist.
        this.chatAdminsPresenterMembersInjector =
                ChatAdminsPresenter_MembersInjector
                        .create(profileServiceProvider, settingsInteractorProvider);

        this.groupMembersPresenterMembersInjector =
                GroupMembersPresenter_MembersInjector
                        .create(analyticsHelperProvider, settingsInteractorProvider, contactListInteractorProvider, profileServiceProvider);

        // The call presenter receives only the call engine and analytics.
        this.callPresenterMembersInjector =
                CallPresenter_MembersInjector
                        .create(callEngineProvider, analyticsHelperProvider);

        // The one provider missing for the main presenter's injector.
        this.updatingProvider =
                new Factory<UpdatingProvider>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public UpdatingProvider get() {
                        return Preconditions.checkNotNull(sdkComponent.updatingProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Nine of its ten providers come from earlier steps; only updating is new.
        this.mainPresenterMembersInjector =
                MainPresenter_MembersInjector
                        .create(sessionExtProvider, updatingProvider, authServiceProvider, callEngineProvider, contactListInteractorProvider, contactInteractorProvider, organizationServiceProvider, settingsInteractorProvider, unreadEngineProvider, analyticsHelperProvider);

        // Takes session ext and the call engine, both created earlier.
        this.callErrorPresenterMembersInjector =
                CallErrorPresenter_MembersInjector
                        .create(sessionExtProvider, callEngineProvider);

        // Confirm and sign-up take the same two providers, auth and analytics, in the same order.
        this.confirmPresenterMembersInjector =
                ConfirmPresenter_MembersInjector
                        .create(authServiceProvider, analyticsHelperProvider);

        this.signUpPresenterMembersInjector =
                SignUpPresenter_MembersInjector
                        .create(authServiceProvider, analyticsHelperProvider);

        // Combines organization, auth, call engine, unread engine and users, all created earlier.
        this.organizationsListPresenterMembersInjector =
                OrganizationsListPresenter_MembersInjector
                        .create(organizationServiceProvider, authServiceProvider, callEngineProvider, unreadEngineProvider, usersInteractorProvider);

        this.selectOrganizationPresenterMembersInjector =
                SelectOrganizationPresenter_MembersInjector
                        .create(contactListInteractorProvider);

        // Exists only for the select-env injector that follows.
        this.environmentServiceProvider =
                new Factory<EnvironmentService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public EnvironmentService get() {
                        return Preconditions.checkNotNull(sdkComponent.environmentService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.selectEnvPresenterMembersInjector =
                SelectEnvPresenter_MembersInjector
                        .create(environmentServiceProvider);

        // Reuses the link provider first created for new group details.
        this.publicLinkPresenterMembersInjector =
                PublicLinkPresenter_MembersInjector
                        .create(linkInteractorProvider);

        // Six existing providers; the user profile injector is the only profile injector without
        // the profile service.
        this.userProfilePresenterMembersInjector =
                UserProfilePresenter_MembersInjector
                        .create(analyticsHelperProvider, contactInteractorProvider, usersInteractorProvider, navigationInteractorProvider, userNotificationsServiceProvider, networkManagerProvider);

        // Chat and broadcast profile injectors take the same five providers in the same order. The
        // channel profile injector takes three of them.
        this.chatProfilePresenterMembersInjector =
                ChatProfilePresenter_MembersInjector
                        .create(analyticsHelperProvider, profileServiceProvider, settingsInteractorProvider, navigationInteractorProvider, userNotificationsServiceProvider);

        this.channelProfilePresenterMembersInjector =
                ChannelProfilePresenter_MembersInjector
                        .create(analyticsHelperProvider, profileServiceProvider, userNotificationsServiceProvider);

        this.broadcastProfilePresenterMembersInjector =
                BroadcastProfilePresenter_MembersInjector
                        .create(analyticsHelperProvider, profileServiceProvider, settingsInteractorProvider, navigationInteractorProvider, userNotificationsServiceProvider);

        // Exists only for the active sessions settings injector that follows.
        this.sessionsServiceProvider =
                new Factory<SessionsService>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public SessionsService get() {
                        return Preconditions.checkNotNull(sdkComponent.sessionsService(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.settingsActiveSessionsPresenterMembersInjector =
                SettingsActiveSessionsPresenter_MembersInjector
                        .create(sessionsServiceProvider);

        // Takes only the messages provider, which was created at the start of initialize.
        this.settingsPrivacyMessagePresenterMembersInjector =
                SettingsPrivacyMessagePresenter_MembersInjector
                        .create(messagesInteractorProvider);

        // The next three injectors all take this provider.
        this.turnInteractorProvider =
                new Factory<TurnInteractor>() {
                    private final SdkComponent sdkComponent = builder.sdkComponent;

                    @Override
                    public TurnInteractor get() {
                        return Preconditions.checkNotNull(sdkComponent.turnInteractor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The only turn-related injector that also gets the call engine.
        this.settingsCallPresenterMembersInjector =
                SettingsCallPresenter_MembersInjector
                        .create(callEngineProvider, analyticsHelperProvider, turnInteractorProvider);

        this.settingsTurnPresenterMembersInjector =
                SettingsTurnPresenter_MembersInjector
                        .create(analyticsHelperProvider, turnInteractorProvider);

        this.settingsAddTurnPresenterMembersInjector =
                SettingsAddTurnPresenter_MembersInjector
                        .create(analyticsHelperProvider, turnInteractorProvider);

        // Takes four existing providers; no new Factory is needed from here until the download
        // manager.
        this.settingsPresenterMembersInjector =
                SettingsPresenter_MembersInjector
                        .create(settingsInteractorProvider, organizationServiceProvider, navigationInteractorProvider, analyticsHelperProvider);

        this.settingsUsernamePresenterMembersInjector =
                SettingsUsernamePresenter_MembersInjector
                        .create(analyticsHelperProvider, settingsInteractorProvider, organizationServiceProvider);

        this.settingsEditPresenterMembersInjector =
                SettingsEditPresenter_MembersInjector
                        .create(analyticsHelperProvider, settingsInteractorProvider, usersInteractorProvider);

        this.settingsBlockedUsersPresenterMembersInjector =
                SettingsBlockedUsersPresenter_MembersInjector
                        .create(analyticsHelperProvider, usersInteractorProvider, networkManagerProvider);

        // Shares the users, network manager and analytics providers with the blocked users
        // injector, and adds navigation.
        this.selectUserPresenterMembersInjector =
                SelectUserPresenter_MembersInjector
                        .create(usersInteractorProvider, navigationInteractorProvider, networkManagerProvider, analyticsHelperProvider);

        // Reuses the countries provider alongside the contact interactor.
        this.addContactPresenterMembersInjector =
                AddContactPresenter_MembersInjector
                        .create(countriesInteractorProvider, contactInteractorProvider);

        this.countriesPresenterMembersInjector =
                CountriesPresenter_MembersInjector
                        .create(countriesInteractorProvider);

        // Takes six providers, the most among the organization screens.
        this.organizationPresenterMembersInjector =
                OrganizationPresenter_MembersInjector
                        .create(settingsInteractorProvider, organizationServiceProvider, navigationInteractorProvider, analyticsHelperProvider, authServiceProvider, callEngineProvider);

        // New organization, categories, subcategories and edit organization injectors each take
        // the organization provider alone.
        this.newOrganizationPresenterMembersInjector =
                NewOrganizationPresenter_MembersInjector
                        .create(organizationServiceProvider);

        this.categoriesPresenterMembersInjector =
                CategoriesPresenter_MembersInjector
                        .create(organizationServiceProvider);

        this.subcategoriesPresenterMembersInjector =
                SubcategoriesPresenter_MembersInjector
                        .create(organizationServiceProvider);

        // Created only now because the photo injector right after it is its first and only user.
        this.downloadManagerProvider = new Factory<DownloadManager>() {
            private final SdkComponent sdkComponent = builder.sdkComponent;

            @Override
            public DownloadManager get() {
                return Preconditions.checkNotNull(sdkComponent.downloadManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Three of its four providers date from the start of initialize; only the download manager
        // is new.
        this.photoPresenterMembersInjector =
                PhotoPresenter_MembersInjector
                        .create(mediaInteractorProvider, messagesInteractorProvider, peerServiceProvider, downloadManagerProvider);

        // The final step; after it every injector field has been assigned.
        this.editOrganizationPresenterMembersInjector =
                EditOrganizationPresenter_MembersInjector
                        .create(organizationServiceProvider);

    }

    /**
     * Overloads are chosen at compile time from the argument's declared type. The injector that
     * runs is the one prepared for that type, not for the object's runtime class.
     */
    @Override
    public void inject(PhotoBrowserPresenter photoBrowserPresenter) {
        photoBrowserPresenterMembersInjector
                .injectMembers(photoBrowserPresenter);
    }

    /**
     * The presenter receives whatever the users Factory yields from the SdkComponent.
     */
    @Override
    public void inject(SendInvitePresenter sendInvitePresenter) {
        sendInvitePresenterMembersInjector
                .injectMembers(sendInvitePresenter);
    }

    /**
     * Example: a contact list presenter passed here goes to an injector holding eight providers,
     * from meDAO through analytics.
     */
    @Override
    public void inject(ContactListPresenter contactListPresenter) {
        contactListPresenterMembersInjector
                .injectMembers(contactListPresenter);
    }

    /**
     * Routes to the thirteen-provider chats list injector, which shares typing engine and
     * converter only with the conversation injector.
     */
    @Override
    public void inject(ChatsListPresenter chatsListPresenter) {
        chatsListPresenterMembersInjector
                .injectMembers(chatsListPresenter);
    }

    /**
     * The forward-to-conversation injector holds conversation service, peer, settings and
     * organization.
     */
    @Override
    public void inject(FwdToConversationPresenter fwdToConversationPresenter) {
        fwdToConversationPresenterMembersInjector
                .injectMembers(fwdToConversationPresenter);
    }

    /**
     * The find-peer injector holds only the peer provider.
     */
    @Override
    public void inject(FindPeerPresenter findPeerPresenter) {
        findPeerPresenterMembersInjector
                .injectMembers(findPeerPresenter);
    }

    /**
     * Example: the conversation presenter goes to the twenty-provider injector, so its
     * SdkComponent-backed dependencies include typing interactor and regular call manager, which
     * no other presenter gets.
     */
    @Override
    public void inject(ConversationPresenter conversationPresenter) {
        conversationPresenterMembersInjector
                .injectMembers(conversationPresenter);
    }

    /**
     * New group details presenters receive conversation service, analytics, link, network manager
     * and broadcast interactor.
     */
    @Override
    public void inject(NewGroupDetailsPresenter newGroupDetailsPresenter) {
        newGroupDetailsPresenterMembersInjector
                .injectMembers(newGroupDetailsPresenter);
    }

    /**
     * New group member presenters receive analytics, settings, contact list interactor and
     * conversation service.
     */
    @Override
    public void inject(NewGroupMemberPresenter newGroupMemberPresenter) {
        newGroupMemberPresenterMembersInjector
                .injectMembers(newGroupMemberPresenter);
    }

    /**
     * Logs settings presenters receive only the logs service.
     */
    @Override
    public void inject(LogsSettingsPresenter logsSettingsPresenter) {
        logsSettingsPresenterMembersInjector
                .injectMembers(logsSettingsPresenter);
    }

    /**
     * Shared media presenters receive media, chat service and messages.
     */
    @Override
    public void inject(SharedMediaPresenter sharedMediaPresenter) {
        sharedMediaPresenterMembersInjector
                .injectMembers(sharedMediaPresenter);
    }

    /**
     * Per-user notify settings presenters receive only the user notifications service.
     */
    @Override
    public void inject(NotifyUserSettingsPresenter notifyUserSettingsPresenter) {
        notifyUserSettingsPresenterMembersInjector
                .injectMembers(notifyUserSettingsPresenter);
    }

    /**
     * Account notify settings presenters receive only the account notification service.
     */
    @Override
    public void inject(NotifyAccountSettingsPresenter notifyAccountSettingsPresenter) {
        notifyAccountSettingsPresenterMembersInjector
                .injectMembers(notifyAccountSettingsPresenter);
    }

    /**
     * New conversation presenters receive the contact list interactor and analytics.
     */
    @Override
    public void inject(NewConversationPresenter newConversationPresenter) {
        newConversationPresenterMembersInjector
                .injectMembers(newConversationPresenter);
    }

    /**
     * Sign-in presenters receive countries, auth and analytics.
     */
    @Override
    public void inject(SignInPresenter signInPresenter) {
        signInPresenterMembersInjector
                .injectMembers(signInPresenter);
    }

    /**
     * Example: a chat admins presenter receives the profile service and settings interactor, both
     * taken from the SdkComponent through their Factory objects.
     */
    @Override
    public void inject(ChatAdminsPresenter chatAdminsPresenter) {
        chatAdminsPresenterMembersInjector
                .injectMembers(chatAdminsPresenter);
    }

    /**
     * Group members presenters receive analytics, settings, contact list interactor and profile
     * service.
     */
    @Override
    public void inject(GroupMembersPresenter groupMembersPresenter) {
        groupMembersPresenterMembersInjector
                .injectMembers(groupMembersPresenter);
    }

    /**
     * Call presenters receive the call engine and analytics.
     */
    @Override
    public void inject(CallPresenter callPresenter) {
        callPresenterMembersInjector
                .injectMembers(callPresenter);
    }

    /**
     * The main presenter's injector is the only one holding the updating provider.
     */
    @Override
    public void inject(MainPresenter mainPresenter) {
        mainPresenterMembersInjector
                .injectMembers(mainPresenter);
    }

    /**
     * Call error presenters receive session ext and the call engine.
     */
    @Override
    public void inject(CallErrorPresenter callErrorPresenter) {
        callErrorPresenterMembersInjector
                .injectMembers(callErrorPresenter);
    }

    /**
     * Confirm presenters receive auth and analytics, exactly as sign-up presenters do.
     */
    @Override
    public void inject(ConfirmPresenter confirmPresenter) {
        confirmPresenterMembersInjector
                .injectMembers(confirmPresenter);
    }

    @Override
    public void inject(SignUpPresenter signUpPresenter) {
        signUpPresenterMembersInjector
                .injectMembers(signUpPresenter);
    }

    /**
     * Organizations list presenters receive organization, auth, call engine, unread engine and
     * users.
     */
    @Override
    public void inject(OrganizationsListPresenter organizationsListPresenter) {
        organizationsListPresenterMembersInjector
                .injectMembers(organizationsListPresenter);
    }

    /**
     * Select organization presenters receive only the contact list interactor.
     */
    @Override
    public void inject(SelectOrganizationPresenter selectOrganizationPresenter) {
        selectOrganizationPresenterMembersInjector
                .injectMembers(selectOrganizationPresenter);
    }

    /**
     * Select-env presenters receive only the environment service.
     */
    @Override
    public void inject(SelectEnvPresenter selectEnvPresenter) {
        selectEnvPresenterMembersInjector
                .injectMembers(selectEnvPresenter);
    }

    /**
     * Public link presenters receive only the link interactor.
     */
    @Override
    public void inject(PublicLinkPresenter publicLinkPresenter) {
        publicLinkPresenterMembersInjector
                .injectMembers(publicLinkPresenter);
    }

    /**
     * User profile presenters receive analytics, contact, users, navigation, user notifications
     * and network manager.
     */
    @Override
    public void inject(UserProfilePresenter userProfilePresenter) {
        userProfilePresenterMembersInjector
                .injectMembers(userProfilePresenter);
    }

    /**
     * Chat profile presenters receive analytics, profile, settings, navigation and user
     * notifications.
     */
    @Override
    public void inject(ChatProfilePresenter chatProfilePresenter) {
        chatProfilePresenterMembersInjector
                .injectMembers(chatProfilePresenter);
    }

    /**
     * Channel profile presenters receive analytics, profile and user notifications, without
     * settings or navigation.
     */
    @Override
    public void inject(ChannelProfilePresenter channelProfilePresenter) {
        channelProfilePresenterMembersInjector
                .injectMembers(channelProfilePresenter);
    }

    /**
     * Broadcast profile presenters receive the same five providers as chat profile presenters.
     */
    @Override
    public void inject(BroadcastProfilePresenter broadcastProfilePresenter) {
        broadcastProfilePresenterMembersInjector
                .injectMembers(broadcastProfilePresenter);
    }

    /**
     * Active sessions presenters receive only the sessions service.
     */
    @Override
    public void inject(SettingsActiveSessionsPresenter settingsActiveSessionsPresenter) {
        settingsActiveSessionsPresenterMembersInjector
                .injectMembers(settingsActiveSessionsPresenter);
    }

    /**
     * Privacy-message presenters receive only the messages interactor.
     */
    @Override
    public void inject(SettingsPrivacyMessagePresenter settingsPrivacyMessagePresenter) {
        settingsPrivacyMessagePresenterMembersInjector
                .injectMembers(settingsPrivacyMessagePresenter);
    }

    /**
     * Call settings presenters receive the call engine, analytics and turn interactor.
     */
    @Override
    public void inject(SettingsCallPresenter settingsCallPresenter) {
        settingsCallPresenterMembersInjector
                .injectMembers(settingsCallPresenter);
    }

    /**
     * Turn and add-turn presenters receive the same analytics and turn providers.
     */
    @Override
    public void inject(SettingsTurnPresenter settingsTurnPresenter) {
        settingsTurnPresenterMembersInjector
                .injectMembers(settingsTurnPresenter);
    }

    @Override
    public void inject(SettingsAddTurnPresenter settingsAddTurnPresenter) {
        settingsAddTurnPresenterMembersInjector
                .injectMembers(settingsAddTurnPresenter);
    }

    /**
     * Settings presenters receive settings, organization, navigation and analytics.
     */
    @Override
    public void inject(SettingsPresenter settingsPresenter) {
        settingsPresenterMembersInjector
                .injectMembers(settingsPresenter);
    }

    /**
     * Username settings presenters receive analytics, settings and organization.
     */
    @Override
    public void inject(SettingsUsernamePresenter settingsUsernamePresenter) {
        settingsUsernamePresenterMembersInjector
                .injectMembers(settingsUsernamePresenter);
    }

    /**
     * Settings edit presenters receive analytics, settings and users.
     */
    @Override
    public void inject(SettingsEditPresenter settingsEditPresenter) {
        settingsEditPresenterMembersInjector
                .injectMembers(settingsEditPresenter);
    }

    /**
     * Blocked users presenters receive analytics, users and network manager.
     */
    @Override
    public void inject(SettingsBlockedUsersPresenter settingsBlockedUsersPresenter) {
        settingsBlockedUsersPresenterMembersInjector
                .injectMembers(settingsBlockedUsersPresenter);
    }

    /**
     * Select-user presenters receive users, navigation, network manager and analytics.
     */
    @Override
    public void inject(SelectUserPresenter selectUserPresenter) {
        selectUserPresenterMembersInjector
                .injectMembers(selectUserPresenter);
    }

    /**
     * Add-contact presenters receive countries and contact interactor.
     */
    @Override
    public void inject(AddContactPresenter addContactPresenter) {
        addContactPresenterMembersInjector
                .injectMembers(addContactPresenter);
    }

    /**
     * Countries presenters receive only the countries interactor.
     */
    @Override
    public void inject(CountriesPresenter countriesPresenter) {
        countriesPresenterMembersInjector
                .injectMembers(countriesPresenter);
    }

    /**
     * Organization presenters receive settings, organization, navigation, analytics, auth and call
     * engine.
     */
    @Override
    public void inject(OrganizationPresenter organizationPresenter) {
        organizationPresenterMembersInjector
                .injectMembers(organizationPresenter);
    }

    /**
     * New organization presenters receive only the organization service.
     */
    @Override
    public void inject(NewOrganizationPresenter newOrganizationPresenter) {
        newOrganizationPresenterMembersInjector
                .injectMembers(newOrganizationPresenter);
    }

    /**
     * Categories and subcategories presenters each receive only the organization service.
     */
    @Override
    public void inject(CategoriesPresenter categoriesPresenter) {
        categoriesPresenterMembersInjector
                .injectMembers(categoriesPresenter);
    }

    @Override
    public void inject(SubcategoriesPresenter subcategoriesPresenter) {
        subcategoriesPresenterMembersInjector
                .injectMembers(subcategoriesPresenter);
    }

    /**
     * Photo presenters receive media, messages, peer and the download manager, the download
     * manager's only consumer.
     */
    @Override
    public void inject(PhotoPresenter photoPresenter) {
        photoPresenterMembersInjector
                .injectMembers(photoPresenter);
    }

    /**
     * Edit organization presenters receive only the organization service.
     */
    @Override
    public void inject(EditOrganizationPresenter editOrganizationPresenter) {
        editOrganizationPresenterMembersInjector
                .injectMembers(editOrganizationPresenter);
    }

    /**
     * Collects the single required input, the SdkComponent, before any component exists.
     */
    public static final class Builder {
        /**
         * Stays null until sdkComponent(...) is called; build() rejects that state.
         */
        private SdkComponent sdkComponent;

        /**
         * Private, so builder() is the only way to get an instance.
         */
        private Builder() {

        }

        /**
         * May be called more than once. Each call constructs a separate component with its own
         * Provider and injector objects, all reading the same SdkComponent.
         */
        public PresenterComponent build() {
            // Checked here because every Factory copies this reference. Letting null through would
            // defer the failure to the first get() call.
            if (sdkComponent == null) {
                // getCanonicalName yields the fully qualified class name, so the message names the
                // missing dependency's type.
                throw new IllegalStateException(SdkComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Passes this Builder so initialize can read sdkComponent while constructing each
            // Factory.
            return new DaggerPresenterComponent(this);
        }

        /**
         * Returns the same Builder so calls chain, as in builder().sdkComponent(sdk).build().
         */
        public Builder sdkComponent(SdkComponent sdkComponent) {
            // A null argument fails here with a NullPointerException rather than later at build().
            // Calling this again replaces the stored reference for components built afterwards.
            this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
            return this;
        }
    }
}
