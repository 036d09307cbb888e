package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.OrganizationSession;
import com.cyroro.im.sdk.session.Session;
import com.cyroro.im.sdk.unread.UnreadEngine;
import com.cyroro.im.sdk.unread.UnreadEngineImpl;
import com.cyroro.im.sdk.unread.UnreadListener;
import com.cyroro.im.sdk.unread.UnreadProtocol;
import com.cyroro.im.sdk.unread.UnreadProtocolImpl;
import com.cyroro.im.sdk.unread.UnreadStore;
import com.cyroro.im.sdk.unread.UnreadStoreImpl;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapter;
import com.cyroro.im.sdk.unread.UnreadUpdatesAdapterImpl;

import dagger.Lazy;

/**
 * Builds the unread counting objects. The engine also serves as the listener that the updates
 * adapter and the auth service notify.
 */
public class UnreadModule {

    public UnreadModule() {}

    /**
     * The unread counts are account requests, so only the account-level session is used.
     */
    UnreadProtocol provideUnreadProtocol(Session session, OrganizationSession organizationSession) {
        return new UnreadProtocolImpl(session);
    }

    UnreadStore provideUnreadStore(Context context) {
        return new UnreadStoreImpl(context);
    }

    UnreadEngine provideUnreadEngine(UnreadProtocol protocol, UnreadStore store) {
        return new UnreadEngineImpl(protocol, store);
    }

    /**
     * The cast throws ClassCastException unless the engine also implements UnreadListener.
     */
    UnreadListener provideUnreadListener(UnreadEngine engine) {
        return (UnreadListener) engine;
    }

    UnreadUpdatesAdapter provideUnreadUpdatesAdapter(UnreadListener listener, Lazy<DaoManager> daoManager) {
        return new UnreadUpdatesAdapterImpl(listener, daoManager);
    }
}
