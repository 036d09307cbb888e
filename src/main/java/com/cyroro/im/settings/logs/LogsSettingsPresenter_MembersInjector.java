/*
 * Dagger members injector for LogsSettingsPresenter. It holds a provider for LogsService, and each
 * injectMembers call fills the presenter's package-visible logsService field from that provider.
 */
package com.cyroro.im.settings.logs;

import com.cyroro.im.sdk.service.LogsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogsSettingsPresenter_MembersInjector implements MembersInjector<LogsSettingsPresenter> {
    private final Provider<LogsService> logsServiceProvider;

    public LogsSettingsPresenter_MembersInjector(Provider<LogsService> logsServiceProvider) {
        assert logsServiceProvider != null;
        this.logsServiceProvider = logsServiceProvider;
    }

    public static MembersInjector<LogsSettingsPresenter> create(Provider<LogsService> logsServiceProvider) {
        return new LogsSettingsPresenter_MembersInjector(logsServiceProvider);
    }

    @Override
    public void injectMembers(LogsSettingsPresenter instance) {
        // A null target throws NullPointerException with an explicit message before any field is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried on every injection, so whether presenters share one service
            // depends on its binding.
            instance.logsService = this.logsServiceProvider.get();
        }
    }
}
