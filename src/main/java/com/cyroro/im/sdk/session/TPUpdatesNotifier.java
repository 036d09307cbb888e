/*
 * Fans every update callback out to a list of registered handlers, so it can be passed anywhere
 * one UpdatesHandler is expected. Handlers are called in the order they were added, and each
 * callback forwards its arguments unchanged. No exceptions are caught, so a throwing handler stops
 * the handlers after it from being called.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AccountUpdates;
import com.cyroro.im.java.sdk.protocol.TransientUpdates;
import com.cyroro.im.java.sdk.protocol.UserUpdates;

import java.util.ArrayList;
import java.util.List;

public class TPUpdatesNotifier implements UpdatesHandler {
    /**
     * A plain ArrayList with no synchronization; adding a handler from inside a callback can throw
     * ConcurrentModificationException during the loop.
     */
    private final List<UpdatesHandler> handlers = new ArrayList<>();

    public void addHandler(UpdatesHandler handler) {
        // A null handler is ignored, but adding the same handler twice makes it run twice per
        // callback.
        if (handler != null) {
            handlers.add(handler);
        }
    }

    @Override
    public void onAccountSyncStarted(int organizationId) {
        // With no handlers added, every callback does nothing.
        for (UpdatesHandler handler : handlers) {
            handler.onAccountSyncStarted(organizationId);
        }
    }

    @Override
    public void onAccountSyncCompleted(int organizationId, Status status) {
        for (UpdatesHandler handler : handlers) {
            handler.onAccountSyncCompleted(organizationId, status);
        }
    }

    @Override
    public void onUserSyncStarted(int organizationId, int chatId) {
        for (UpdatesHandler handler : handlers) {
            handler.onUserSyncStarted(organizationId, chatId);
        }
    }

    @Override
    public void onUserSyncCompleted(int organizationId, int chatId, Status status) {
        for (UpdatesHandler handler : handlers) {
            handler.onUserSyncCompleted(organizationId, chatId, status);
        }
    }

    @Override
    public void onAccountUpdates(AccountUpdates updates) {
        for (UpdatesHandler handler : handlers) {
            handler.onAccountUpdates(updates);
        }
    }

    @Override
    public void onUserUpdates(UserUpdates updates) {
        for (UpdatesHandler handler : handlers) {
            handler.onUserUpdates(updates);
        }
    }

    @Override
    public void onTransientUpdates(TransientUpdates updates) {
        for (UpdatesHandler handler : handlers) {
            handler.onTransientUpdates(updates);
        }
    }
}
