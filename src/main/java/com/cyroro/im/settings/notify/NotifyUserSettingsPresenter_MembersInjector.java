/*
 * Puts UserNotificationsService into the presenter's package-visible field from a Provider. The
 * presenter calls injectMembers through its DI component when it attaches a view.
 */
package com.cyroro.im.settings.notify;

import com.cyroro.im.sdk.service.UserNotificationsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyUserSettingsPresenter_MembersInjector implements MembersInjector<NotifyUserSettingsPresenter> {

    private final Provider<UserNotificationsService> userNotificationsServiceProvider;

    public NotifyUserSettingsPresenter_MembersInjector(Provider<UserNotificationsService> userNotificationsServiceProvider) {
        // This check runs only when the JVM has assertions enabled.
        assert userNotificationsServiceProvider != null;

        this.userNotificationsServiceProvider = userNotificationsServiceProvider;
    }

    public static MembersInjector<NotifyUserSettingsPresenter> create(
            Provider<UserNotificationsService> userNotificationsServiceProvider) {
        return new NotifyUserSettingsPresenter_MembersInjector(userNotificationsServiceProvider);
    }

    @Override
    public void injectMembers(NotifyUserSettingsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so the instance received depends on how the provider
        // is bound.
        instance.userNotificationsService = userNotificationsServiceProvider.get();
    }
}
