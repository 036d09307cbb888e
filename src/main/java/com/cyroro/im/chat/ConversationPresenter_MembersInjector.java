/*
 * Fills a ConversationPresenter's dependency fields from twenty javax.inject Providers. The
 * constructor, or create, stores one provider per dependency. Each injectMembers call then asks
 * every provider for a value and writes it straight into the presenter's field. Nothing is cached
 * here: a second injectMembers call queries all providers again, and whether it gets the same
 * objects depends only on those providers. The presenter must exist before injection, and its
 * fields are null until injectMembers has run on it.
 */
package com.cyroro.im.chat;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.call.RegularCallManager;
import com.cyroro.im.sdk.interactor.BroadcastInteractor;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.MessagesInteractor;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.PeerService;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.typing.TypingInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector, so the presenter is built elsewhere and this class only
 * assigns its fields afterwards.
 */
public final class ConversationPresenter_MembersInjector implements MembersInjector<ConversationPresenter> {
    /**
     * The fields are listed alphabetically, which differs from the constructor's parameter order.
     * When adding a dependency, update the field, the constructor, injectMembers and create
     * together.
     */
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<BroadcastInteractor> broadcastInteractorProvider;
    private final Provider<CallEngine> callEngineProvider;
    private final Provider<ChatService> chatServiceProvider;
    private final Provider<ContactInteractor> contactInteractorProvider;
    private final Provider<ContactListInteractor> contactListInteractorProvider;
    private final Provider<ConversationService> conversationServiceProvider;
    private final Provider<MessagesInteractor> messagesInteractorProvider;
    private final Provider<NavigationInteractor> navigationInteractorProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<OrganizationService> organizationServiceProvider;
    private final Provider<PeerService> peerServiceProvider;
    private final Provider<ProfileService> profileServiceProvider;
    private final Provider<RegularCallManager> regularCallManagerProvider;
    private final Provider<SessionExt> sessionExtProvider;
    private final Provider<TypingConverter> typingConverterProvider;
    private final Provider<TypingEngine> typingEngineProvider;
    private final Provider<TypingInteractor> typingInteractorProvider;
    private final Provider<UserNotificationsService> userNotificationsServiceProvider;
    private final Provider<UsersInteractor> usersInteractorProvider;

    /**
     * The parameter order here must match create. Every parameter has a distinct Provider type, so
     * passing the providers in the wrong order fails to compile rather than swapping dependencies.
     */
    public ConversationPresenter_MembersInjector(Provider<SessionExt> sessionExtProvider, Provider<PeerService> peerServiceProvider, Provider<ChatService> chatServiceProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<UsersInteractor> usersInteractorProvider, Provider<ConversationService> conversationServiceProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<TypingInteractor> typingInteractorProvider, Provider<ProfileService> profileServiceProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<UserNotificationsService> userNotificationsServiceProvider, Provider<OrganizationService> organizationServiceProvider, Provider<TypingEngine> typingEngineProvider, Provider<TypingConverter> typingConverterProvider, Provider<CallEngine> callEngineProvider, Provider<RegularCallManager> regularCallManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContactListInteractor> contactListInteractorProvider, Provider<NetworkManager> networkManagerProvider, Provider<BroadcastInteractor> broadcastInteractorProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled. Without that,
        // a null provider is stored silently and only fails later, with a NullPointerException
        // inside injectMembers.
        assert sessionExtProvider != null;
        this.sessionExtProvider = sessionExtProvider;
        assert peerServiceProvider != null;
        this.peerServiceProvider = peerServiceProvider;
        assert chatServiceProvider != null;
        this.chatServiceProvider = chatServiceProvider;
        assert contactInteractorProvider != null;
        this.contactInteractorProvider = contactInteractorProvider;
        assert usersInteractorProvider != null;
        this.usersInteractorProvider = usersInteractorProvider;
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
        assert messagesInteractorProvider != null;
        this.messagesInteractorProvider = messagesInteractorProvider;
        assert typingInteractorProvider != null;
        this.typingInteractorProvider = typingInteractorProvider;
        assert profileServiceProvider != null;
        this.profileServiceProvider = profileServiceProvider;
        assert navigationInteractorProvider != null;
        this.navigationInteractorProvider = navigationInteractorProvider;
        assert userNotificationsServiceProvider != null;
        this.userNotificationsServiceProvider = userNotificationsServiceProvider;
        assert organizationServiceProvider != null;
        this.organizationServiceProvider = organizationServiceProvider;
        assert typingEngineProvider != null;
        this.typingEngineProvider = typingEngineProvider;
        assert typingConverterProvider != null;
        this.typingConverterProvider = typingConverterProvider;
        assert callEngineProvider != null;
        this.callEngineProvider = callEngineProvider;
        assert regularCallManagerProvider != null;
        this.regularCallManagerProvider = regularCallManagerProvider;
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert contactListInteractorProvider != null;
        this.contactListInteractorProvider = contactListInteractorProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
        assert broadcastInteractorProvider != null;
        this.broadcastInteractorProvider = broadcastInteractorProvider;
    }

    /**
     * Writes directly to the presenter's fields, so those fields must not be private and must stay
     * reachable from this package. Each provider's get is called exactly once per injection, in
     * constructor-parameter order.
     */
    @Override
    public void injectMembers(ConversationPresenter instance) {
        // The null check runs before any provider is queried, so injecting into null has no side
        // effects on the providers.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names on the presenter do not always match the provider names. Here
        // sessionExtProvider fills the field session.
        instance.session = this.sessionExtProvider.get();
        instance.peerService = this.peerServiceProvider.get();
        instance.chatService = this.chatServiceProvider.get();
        instance.contactInteractor = this.contactInteractorProvider.get();
        instance.usersInteractor = this.usersInteractorProvider.get();
        instance.conversationService = this.conversationServiceProvider.get();
        instance.messagesInteractor = this.messagesInteractorProvider.get();
        instance.typingInteractor = this.typingInteractorProvider.get();
        instance.profileService = this.profileServiceProvider.get();
        instance.navigationInteractor = this.navigationInteractorProvider.get();
        instance.userNotificationsService = this.userNotificationsServiceProvider.get();
        instance.organizationService = this.organizationServiceProvider.get();
        instance.typingEngine = this.typingEngineProvider.get();
        instance.typingConverter = this.typingConverterProvider.get();
        instance.callEngine = this.callEngineProvider.get();
        // regularCallManagerProvider fills the field callManager. Renaming either side means
        // editing this line as well.
        instance.callManager = this.regularCallManagerProvider.get();
        instance.analyticsHelper = this.analyticsHelperProvider.get();
        instance.contactListInteractor = this.contactListInteractorProvider.get();
        instance.networkManager = this.networkManagerProvider.get();
        instance.broadcastInteractor = this.broadcastInteractorProvider.get();
    }

    /**
     * Static factory with the same parameter order as the constructor. It returns the interface
     * type, so callers depend only on MembersInjector.
     */
    public static MembersInjector<ConversationPresenter> create(Provider<SessionExt> sessionExtProvider, Provider<PeerService> peerServiceProvider, Provider<ChatService> chatServiceProvider, Provider<ContactInteractor> contactInteractorProvider, Provider<UsersInteractor> usersInteractorProvider, Provider<ConversationService> conversationServiceProvider, Provider<MessagesInteractor> messagesInteractorProvider, Provider<TypingInteractor> typingInteractorProvider, Provider<ProfileService> profileServiceProvider, Provider<NavigationInteractor> navigationInteractorProvider, Provider<UserNotificationsService> userNotificationsServiceProvider, Provider<OrganizationService> organizationServiceProvider, Provider<TypingEngine> typingEngineProvider, Provider<TypingConverter> typingConverterProvider, Provider<CallEngine> callEngineProvider, Provider<RegularCallManager> regularCallManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ContactListInteractor> contactListInteractorProvider, Provider<NetworkManager> networkManagerProvider, Provider<BroadcastInteractor> broadcastInteractorProvider) {
        // Each create call builds a new injector. Only the providers are shared between injectors.
        return new ConversationPresenter_MembersInjector(sessionExtProvider, peerServiceProvider, chatServiceProvider, contactInteractorProvider, usersInteractorProvider, conversationServiceProvider, messagesInteractorProvider, typingInteractorProvider, profileServiceProvider, navigationInteractorProvider, userNotificationsServiceProvider, organizationServiceProvider, typingEngineProvider, typingConverterProvider, callEngineProvider, regularCallManagerProvider, analyticsHelperProvider, contactListInteractorProvider, networkManagerProvider, broadcastInteractorProvider);
    }
}
