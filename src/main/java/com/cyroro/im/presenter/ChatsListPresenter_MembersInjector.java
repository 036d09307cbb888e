/*
 * Fills the thirteen dependency fields of a ChatsListPresenter from javax.inject Providers, as a
 * Dagger MembersInjector. create, or the constructor, stores one Provider per dependency.
 * injectMembers later calls get() on each one and writes the result straight into the presenter's
 * fields, so those fields must be reachable from this package. The Providers are asked again on
 * every injectMembers call, so whether two presenters share a service depends on each Provider and
 * not on this class.
 */
package com.cyroro.im.presenter;

import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.ChatService;
import com.cyroro.im.sdk.service.ConversationService;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.UserNotificationsService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.typing.TypingConverter;
import com.cyroro.im.sdk.typing.TypingEngine;
import com.cyroro.im.sdk.unread.UnreadEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsListPresenter_MembersInjector implements
                                                     MembersInjector<ChatsListPresenter> {
    /**
     * There is one Provider per injected field. Each is final and set once in the constructor, so
     * the sources cannot change for the injector's lifetime. The fields are declared in a
     * different order from the constructor's parameters.
     */
    private final Provider<AuthService>             authServiceProvider;
    private final Provider<CallEngine>              callEngineProvider;
    private final Provider<ChatService>             chatServiceProvider;
    private final Provider<ConversationService>     conversationServiceProvider;
    private final Provider<MeDAO>                   meDAOProvider;
    private final Provider<NavigationInteractor>    navigationInteractorProvider;
    private final Provider<OrganizationService>     organizationServiceProvider;
    private final Provider<SettingsInteractor>      settingsInteractorProvider;
    private final Provider<TypingEngine>            typingEngineProvider;
    private final Provider<UnreadEngine>            unreadEngineProvider;
    private final Provider<UserNotificationsService> userNotificationsServiceProvider;
    private final Provider<TypingConverter>         typingConverterProvider;
    private final Provider<ContactInteractor>       contactInteractorProvider;

    /**
     * create passes its parameters in this same order. Because each Provider has a distinct type
     * argument, the compiler rejects a call that mixes up two of them.
     */
    public ChatsListPresenter_MembersInjector(
            Provider<ConversationService> conversationServiceProvider,
            Provider<UserNotificationsService> userNotificationsServiceProvider,
            Provider<ChatService> chatServiceProvider,
            Provider<NavigationInteractor> navigationInteractorProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider,
            Provider<MeDAO> meDAOProvider,
            Provider<TypingEngine> typingEngineProvider,
            Provider<UnreadEngine> unreadEngineProvider,
            Provider<TypingConverter> typingConverterProvider,
            Provider<ContactInteractor> contactInteractorProvider) {
        // These checks are Java asserts and run only when assertions are enabled. Otherwise a null
        // Provider is stored here and only surfaces later as a NullPointerException when
        // injectMembers calls get() on it.
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
        assert userNotificationsServiceProvider != null;
        this.userNotificationsServiceProvider = userNotificationsServiceProvider;
        assert chatServiceProvider != null;
        this.chatServiceProvider = chatServiceProvider;
        assert navigationInteractorProvider != null;
        this.navigationInteractorProvider = navigationInteractorProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
        assert organizationServiceProvider != null;
        this.organizationServiceProvider = organizationServiceProvider;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
        assert callEngineProvider != null;
        this.callEngineProvider = callEngineProvider;
        assert meDAOProvider != null;
        this.meDAOProvider = meDAOProvider;
        assert typingEngineProvider != null;
        this.typingEngineProvider = typingEngineProvider;
        assert unreadEngineProvider != null;
        this.unreadEngineProvider = unreadEngineProvider;
        assert typingConverterProvider != null;
        this.typingConverterProvider = typingConverterProvider;
        assert contactInteractorProvider != null;
        this.contactInteractorProvider = contactInteractorProvider;
    }

    /**
     * Static factory that passes its arguments to the constructor in the same order and returns
     * the result typed as the MembersInjector interface.
     */
    public static MembersInjector<ChatsListPresenter> create(
            Provider<ConversationService> conversationServiceProvider,
            Provider<UserNotificationsService> userNotificationsServiceProvider,
            Provider<ChatService> chatServiceProvider,
            Provider<NavigationInteractor> navigationInteractorProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider,
            Provider<MeDAO> meDAOProvider,
            Provider<TypingEngine> typingEngineProvider,
            Provider<UnreadEngine> unreadEngineProvider,
            Provider<TypingConverter> typingConverterProvider,
            Provider<ContactInteractor> contactInteractorProvider) {
        return new ChatsListPresenter_MembersInjector(
                conversationServiceProvider,
                userNotificationsServiceProvider,
                chatServiceProvider,
                navigationInteractorProvider,
                settingsInteractorProvider,
                organizationServiceProvider,
                authServiceProvider,
                callEngineProvider,
                meDAOProvider,
                typingEngineProvider,
                unreadEngineProvider,
                typingConverterProvider,
                contactInteractorProvider);
    }

    @Override
    public void injectMembers(ChatsListPresenter instance) {
        // A null presenter is rejected with a message before any Provider is asked, so no
        // dependency is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs here, at injection time and in this order. If one throws, for example
        // typingEngineProvider, the fields from conversationService through meDAO are already set,
        // while unreadEngine, typingConverter and contactInteractor keep their earlier values.
        // Reordering these lines changes which fields are filled when a Provider fails.
        instance.conversationService = conversationServiceProvider.get();
        instance.userNotificationsService = userNotificationsServiceProvider.get();
        instance.chatService = chatServiceProvider.get();
        instance.navigationInteractor = navigationInteractorProvider.get();
        instance.settingsInteractor = settingsInteractorProvider.get();
        instance.organizationService = organizationServiceProvider.get();
        instance.authService = authServiceProvider.get();
        instance.callEngine = callEngineProvider.get();
        instance.meDAO = meDAOProvider.get();
        instance.typingEngine = typingEngineProvider.get();
        instance.unreadEngine = unreadEngineProvider.get();
        instance.typingConverter = typingConverterProvider.get();
        // Calling injectMembers again on the same presenter overwrites all thirteen fields with
        // whatever the Providers return then.
        instance.contactInteractor = contactInteractorProvider.get();
    }
}
