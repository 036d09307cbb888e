/*
 * Dagger members injector for OrganizationPresenter. It holds one provider per injected field and,
 * on each injectMembers call, asks every provider for a value and assigns it to the presenter's
 * package-private field. Calling it again overwrites all six fields with fresh results from the
 * providers.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.call.CallEngine;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.AuthService;
import com.cyroro.im.sdk.service.NavigationInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the six package-private service fields on a presenter from their providers.
 */
public final class OrganizationPresenter_MembersInjector implements MembersInjector<OrganizationPresenter> {
    /**
     * Providers are kept rather than values, so each injection gets whatever the provider yields
     * at that moment; whether that is a shared instance depends on the provider's scope.
     */
    private final Provider<SettingsInteractor> settingsInteractorProvider;
    private final Provider<OrganizationService> organizationServiceProvider;
    private final Provider<NavigationInteractor> navigationInteractorProvider;
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<CallEngine> callEngineProvider;

    public OrganizationPresenter_MembersInjector(
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<NavigationInteractor> navigationInteractorProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider) {
        this.settingsInteractorProvider = settingsInteractorProvider;
        this.organizationServiceProvider = organizationServiceProvider;
        this.navigationInteractorProvider = navigationInteractorProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.authServiceProvider = authServiceProvider;
        this.callEngineProvider = callEngineProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the arguments in the same
     * order.
     */
    public static MembersInjector<OrganizationPresenter> create(
            Provider<SettingsInteractor> settingsInteractorProvider,
            Provider<OrganizationService> organizationServiceProvider,
            Provider<NavigationInteractor> navigationInteractorProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<AuthService> authServiceProvider,
            Provider<CallEngine> callEngineProvider) {
        return new OrganizationPresenter_MembersInjector(settingsInteractorProvider, organizationServiceProvider,
                navigationInteractorProvider, analyticsHelperProvider, authServiceProvider, callEngineProvider);
    }

    @Override
    public void injectMembers(OrganizationPresenter instance) {
        if (instance == null) {
            // Checked up front so that no field is assigned on a null instance.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order, with one get() per provider per call; if a
        // provider throws, the fields before it are already set.
        instance.settingsInteractor = settingsInteractorProvider.get();
        instance.organizationService = organizationServiceProvider.get();
        instance.navigationInteractor = navigationInteractorProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.authService = authServiceProvider.get();
        instance.callEngine = callEngineProvider.get();
    }
}
