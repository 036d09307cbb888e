/*
 * Fills the four @Inject fields of NewGroupMemberPresenter from one Provider each. create and the
 * constructor only store the providers; injectMembers then calls get() on every provider and
 * assigns the results directly to the fields, so those fields must not be private and must stay in
 * this package.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.ConversationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGroupMemberPresenter_MembersInjector implements MembersInjector<NewGroupMemberPresenter> {
    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    private final Provider<SettingsInteractor> settingsInteractorProvider;

    private final Provider<ContactListInteractor> contactListInteractorProvider;

    private final Provider<ConversationService> conversationServiceProvider;

    public NewGroupMemberPresenter_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<ContactListInteractor> contactListInteractorProvider, Provider<ConversationService> conversationServiceProvider) {
        // These asserts only check when the JVM runs with assertions enabled; otherwise a null
        // provider is stored and fails later inside injectMembers.
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
        assert contactListInteractorProvider != null;
        this.contactListInteractorProvider = contactListInteractorProvider;
        assert conversationServiceProvider != null;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    public static MembersInjector<NewGroupMemberPresenter> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<ContactListInteractor> contactListInteractorProvider, Provider<ConversationService> conversationServiceProvider) {
        return new NewGroupMemberPresenter_MembersInjector(analyticsHelperProvider, settingsInteractorProvider, contactListInteractorProvider, conversationServiceProvider);
    }

    @Override
    public void injectMembers(NewGroupMemberPresenter instance) {
        // A null target throws NullPointerException before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called again on every injection, so whether a field receives a shared or a
            // fresh instance depends on each provider's scope.
            instance.analyticsHelper = this.analyticsHelperProvider.get();
            instance.settingsInteractor = this.settingsInteractorProvider.get();
            instance.contactListInteractor = this.contactListInteractorProvider.get();
            instance.conversationService = this.conversationServiceProvider.get();
        }
    }
}
