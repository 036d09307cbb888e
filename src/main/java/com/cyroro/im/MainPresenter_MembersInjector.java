/*
 * Fills the ten dependency fields of a MainPresenter from providers supplied once at construction.
 * create is a static factory that only forwards its arguments to the constructor, which stores
 * each provider after an assert. injectMembers then calls get() on every provider, once per call,
 * and writes each result into the matching package-visible field of the presenter. The injector
 * keeps no values itself, so repeated injection returns shared or fresh objects depending on how
 * each provider is scoped.
 */
package com.cyroro.im;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.interactor.ContactInteractor;
import com.cyroro.im.sdk.interactor.ContactListInteractor;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.UpdatingProvider;
import com.cyroro.im.sdk.unread.UnreadEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected MainPresenter field and can inject any number of presenter
 * instances.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    /**
     * Providers are kept for the injector's whole lifetime; only the objects they return are
     * handed to the presenter.
     */
    private final Provider<SessionExt> sessionExtProvider;
    private final Provider<UpdatingProvider> updatingProviderProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<CallEngine> callEngineProvider;
    private final Provider<ContactListInteractor> contactListInteractorProvider;
    private final Provider<ContactInteractor> contactInteractorProvider;
    private final Provider<OrganizationService> organizationServiceProvider;
    private final Provider<SettingsInteractor> settingsInteractorProvider;
    private final Provider<UnreadEngine> unreadEngineProvider;
    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    public MainPresenter_MembersInjector(
            Provider<SessionExt> sessionExtProvider,
            Provider<UpdatingProvider> updatingProviderProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider,
            Provider<ContactListInteractor> contactListInteractorProvider,
            Provider<ContactInteractor> contactInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<UnreadEngine> unreadEngineProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails with NullPointerException at its get() call in injectMembers.
        assert sessionExtProvider != null;
        this.sessionExtProvider = sessionExtProvider;
        assert updatingProviderProvider != null;
        this.updatingProviderProvider = updatingProviderProvider;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
        assert callEngineProvider != null;
        this.callEngineProvider = callEngineProvider;
        assert contactListInteractorProvider != null;
        this.contactListInteractorProvider = contactListInteractorProvider;
        assert contactInteractorProvider != null;
        this.contactInteractorProvider = contactInteractorProvider;
        assert organizationServiceProvider != null;
        this.organizationServiceProvider = organizationServiceProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
        assert unreadEngineProvider != null;
        this.unreadEngineProvider = unreadEngineProvider;
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor; swapping two arguments
     * of the same generic type would not compile, but the order must match the field order.
     */
    public static MembersInjector<MainPresenter> create(
            Provider<SessionExt> sessionExtProvider,
            Provider<UpdatingProvider> updatingProviderProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider,
            Provider<ContactListInteractor> contactListInteractorProvider,
            Provider<ContactInteractor> contactInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<UnreadEngine> unreadEngineProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new MainPresenter_MembersInjector(
                sessionExtProvider,
                updatingProviderProvider,
                authServiceProvider,
                callEngineProvider,
                contactListInteractorProvider,
                contactInteractorProvider,
                organizationServiceProvider,
                settingsInteractorProvider,
                unreadEngineProvider,
                analyticsHelperProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // Fails fast with a message rather than letting the first field assignment throw a bare
        // NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, so a provider that throws leaves the earlier
        // fields set and the later ones untouched.
        instance.sessionExt = sessionExtProvider.get();
        instance.updatingProvider = updatingProviderProvider.get();
        instance.authService = authServiceProvider.get();
        instance.callEngine = callEngineProvider.get();
        instance.contactListInteractor = contactListInteractorProvider.get();
        instance.contactInteractor = contactInteractorProvider.get();
        instance.organizationService = organizationServiceProvider.get();
        instance.settingsInteractor = settingsInteractorProvider.get();
        instance.unreadEngine = unreadEngineProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
    }
}
