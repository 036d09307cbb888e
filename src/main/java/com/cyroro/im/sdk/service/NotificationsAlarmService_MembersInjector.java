/*
 * Dagger members injector for NotificationsAlarmService. It sets the service's daoManager field to
 * a DoubleCheck Lazy over the provider, so DaoManager is fetched on the first get and that Lazy
 * reuses it afterwards.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.sdk.dao.DaoManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NotificationsAlarmService_MembersInjector implements MembersInjector<NotificationsAlarmService> {
    private final Provider<DaoManager> daoManagerProvider;

    public NotificationsAlarmService_MembersInjector(Provider<DaoManager> daoManagerProvider) {
        assert daoManagerProvider != null;
        this.daoManagerProvider = daoManagerProvider;
    }

    public static MembersInjector<NotificationsAlarmService> create(Provider<DaoManager> daoManagerProvider) {
        return new NotificationsAlarmService_MembersInjector(daoManagerProvider);
    }

    @Override
    public void injectMembers(NotificationsAlarmService instance) {
        // A null target is rejected with NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.daoManager = DoubleCheck.lazy(this.daoManagerProvider);
    }
}
