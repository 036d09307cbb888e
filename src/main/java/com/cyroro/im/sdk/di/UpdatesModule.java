package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.config.ConfigStore;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.NewMessageReceiver;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.SessionExt;
import com.cyroro.im.sdk.session.StateHandler;
import com.cyroro.im.sdk.session.StateHandlerImpl;
import com.cyroro.im.sdk.session.TPNewMessageReceiver;
import com.cyroro.im.sdk.session.UpdateListener;
import com.cyroro.im.sdk.session.UpdatingProvider;

import dagger.Lazy;

import rx.Scheduler;

/**
 * Builds the objects that receive and apply server updates.
 */
public class UpdatesModule {

    private final Scheduler scheduler;

    public UpdatesModule(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    StateHandler provideStateHandler(Context context, ConfigStore configStore, Lazy<DaoManager> daoManager,
                                     PhoneContactsManager contactsManager) {
        return new StateHandlerImpl(context, configStore, daoManager, contactsManager);
    }

    /**
     * The cast throws ClassCastException unless the session also implements UpdateListener.
     */
    UpdateListener provideUpdateListener(SessionExt sessionExt) {
        return (UpdateListener) sessionExt;
    }

    /**
     * The cast throws ClassCastException unless the state handler also implements
     * UpdatingProvider.
     */
    UpdatingProvider provideUpdatingProvider(StateHandler stateHandler) {
        return (UpdatingProvider) stateHandler;
    }

    NewMessageReceiver provideNewMessageReceiver(OrganizationSession session, Lazy<DaoManager> daoManager) {
        return new TPNewMessageReceiver(session, daoManager, scheduler);
    }
}
