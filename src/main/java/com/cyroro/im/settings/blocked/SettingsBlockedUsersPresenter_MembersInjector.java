/*
 * Fills the three @Inject fields of SettingsBlockedUsersPresenter from Dagger providers. create or
 * the constructor captures one provider per field, and injectMembers later pulls a value from each
 * and assigns it directly, which works because the fields are package-private in the same package.
 */
package com.cyroro.im.settings.blocked;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.sdk.interactor.UsersInteractor;
import com.cyroro.im.sdk.network.NetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsBlockedUsersPresenter_MembersInjector implements MembersInjector<SettingsBlockedUsersPresenter> {
    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    private final Provider<UsersInteractor> usersInteractorProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    public SettingsBlockedUsersPresenter_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UsersInteractor> usersInteractorProvider, Provider<NetworkManager> networkManagerProvider) {
        // These asserts only fire when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later, in injectMembers.
        assert analyticsHelperProvider != null;
        this.analyticsHelperProvider = analyticsHelperProvider;
        assert usersInteractorProvider != null;
        this.usersInteractorProvider = usersInteractorProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<SettingsBlockedUsersPresenter> create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UsersInteractor> usersInteractorProvider, Provider<NetworkManager> networkManagerProvider) {
        return new SettingsBlockedUsersPresenter_MembersInjector(analyticsHelperProvider, usersInteractorProvider, networkManagerProvider);
    }

    @Override
    public void injectMembers(SettingsBlockedUsersPresenter instance) {
        // A null target fails at once with this message instead of a bare NullPointerException on
        // the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so whether repeated injections share instances depends
        // on how the providers are scoped.
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.usersInteractor = usersInteractorProvider.get();
        instance.networkManager = networkManagerProvider.get();
    }
}
