/*
 * Fills the presenter's analytics, interactor and organizationService fields from three providers,
 * calling get() on each provider every time injectMembers runs. The create factory builds the same
 * object as the constructor.
 */
package com.cyroro.im.settings;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsUsernamePresenter_MembersInjector implements MembersInjector<SettingsUsernamePresenter> {
    private final Provider<AnalyticsHelper> analyticsProvider;

    private final Provider<SettingsInteractor> interactorProvider;

    private final Provider<OrganizationService> organizationServiceProvider;

    public SettingsUsernamePresenter_MembersInjector(
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<SettingsInteractor> interactorProvider,
            Provider<OrganizationService> organizationServiceProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider passes
        // here and is only noticed when injectMembers calls get().
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert organizationServiceProvider != null;
        this.organizationServiceProvider = organizationServiceProvider;
    }

    public static MembersInjector<SettingsUsernamePresenter> create(
            Provider<AnalyticsHelper> analyticsProvider,
            Provider<SettingsInteractor> interactorProvider,
            Provider<OrganizationService> organizationServiceProvider) {
        return new SettingsUsernamePresenter_MembersInjector(
                analyticsProvider, interactorProvider, organizationServiceProvider);
    }

    @Override
    public void injectMembers(SettingsUsernamePresenter instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether these are shared instances or new ones depends on each provider.
        instance.analytics = analyticsProvider.get();
        instance.interactor = interactorProvider.get();
        instance.organizationService = organizationServiceProvider.get();
    }
}
