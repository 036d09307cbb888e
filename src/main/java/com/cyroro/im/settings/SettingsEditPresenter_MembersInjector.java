/*
 * Dagger members injector that fills the presenter's three @Inject fields from the providers it is
 * built with. create is the static factory, and injectMembers does the assignment each time it is
 * called, for example from the presenter component's inject during attachView.
 */
package com.cyroro.im.settings;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.SettingsInteractor;
import com.cyroro.im.sdk.interactor.UsersInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsEditPresenter_MembersInjector implements MembersInjector<SettingsEditPresenter> {
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<SettingsInteractor> settingsInteractorProvider;
    private final Provider<UsersInteractor> usersInteractorProvider;

    public SettingsEditPresenter_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<UsersInteractor> usersInteractorProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and raises a NullPointerException on its first get in injectMembers.
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert settingsInteractorProvider != null;
        this.settingsInteractorProvider = settingsInteractorProvider;
        assert usersInteractorProvider != null;
        this.usersInteractorProvider = usersInteractorProvider;
    }

    public static MembersInjector<SettingsEditPresenter> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SettingsInteractor> settingsInteractorProvider, Provider<UsersInteractor> usersInteractorProvider) {
        return new SettingsEditPresenter_MembersInjector(analyticsHelperProvider, settingsInteractorProvider, usersInteractorProvider);
    }

    @Override
    public void injectMembers(SettingsEditPresenter instance) {
        // A null instance is rejected with an explicit exception before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every call asks each provider anew, so whether instances are shared depends on how the
        // providers are scoped.
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.settingsInteractor = settingsInteractorProvider.get();
        instance.usersInteractor = usersInteractorProvider.get();
    }
}
