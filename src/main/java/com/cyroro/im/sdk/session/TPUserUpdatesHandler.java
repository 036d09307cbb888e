/*
 * Routes user updates to handlers keyed by their exact runtime class and groups runs of updates
 * inside a batch. For a batch of two or more updates, each update is first offered to a shared
 * TLUserUpdateNewMessages collector. An update the collector rejects flushes the group built so
 * far and is then dispatched on its own, so the original order is kept. Any group still open is
 * flushed at the end of the batch. A single update skips grouping entirely. Classes with no
 * handler, or mapped to null, fall back to a new TLUserUpdateCommonHandler on each dispatch.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;

import com.cyroro.im.java.tl.api.models.updates.TLUserUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateAlias;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateBotInfo;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelDeleted;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateChannelSignatures;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateContactLink;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationParticipants;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationRole;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteConversation;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditContact;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateHideMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateResetNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserBlocked;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserDeleted;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserInfo;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserJoined;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhone;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateUserPhoto;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.CallListener;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.updates.TLUpdateContactLinkHandler;
import com.cyroro.im.sdk.session.updates.TLUpdateDeleteHistoryHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateAliasHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateChannelDeletedHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateChannelSignaturesHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateCommonHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateConversationParticipantsHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateConversationRoleHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateDeleteConversationHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateDeleteMessagesHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateEditContactHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateEditMessageHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateHideMessagesHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateNewMessageHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateNewMessages;
import com.cyroro.im.sdk.session.updates.TLUserUpdateNewMessagesHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateNotifySettingsHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateReadHistoryHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateResetNotifySettingsHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateUserBlockedHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateUserInfoHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateUserPhoneHandler;
import com.cyroro.im.sdk.session.updates.TLUserUpdateUserPhotoHandler;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class TPUserUpdatesHandler {
    /**
     * handlers.get cannot tell a missing key from a key mapped to null; dispatch treats both the
     * same way.
     */
    private final HashMap<Class<? extends TLUserUpdate>, UpdateHandler<? extends TLUserUpdate>> handlers = new HashMap<>();

    /**
     * The collector for the current batch; it is null between flushes and is recreated on demand
     * by interceptUpdate.
     */
    private TLUserUpdateNewMessages pendingNewMessages = null;

    // Constructor ids of updates that mark a batch as intercepted
    private static Set<Integer> updateIds = new HashSet<>();
    static {
        // The values are compared against bareSize() in shouldIntercept.
        updateIds.add(1957090082);
        updateIds.add(2005628355);
        updateIds.add(-821385140);
        updateIds.add(1285646175);
        updateIds.add(-549592413);
    }

    //region CONSTRUCTION
    private TPUserUpdatesHandler(Context context, Lazy<DaoManager> daoManager) {

        // One instance serves both the grouped key and the single-message handler built around it.
        // A call listener set on it in registerCallListener therefore covers both paths.
        TLUserUpdateNewMessagesHandler newMessagesHandler = new TLUserUpdateNewMessagesHandler(daoManager);

        handlers.put(TLUserUpdateContactLink.class, new TLUpdateContactLinkHandler(daoManager));
        handlers.put(TLUserUpdateHideMessages.class, new TLUserUpdateHideMessagesHandler(daoManager));
        handlers.put(TLUserUpdateUserPhoto.class, new TLUserUpdateUserPhotoHandler(daoManager));
        handlers.put(TLUserUpdateDeleteMessages.class, new TLUserUpdateDeleteMessagesHandler(daoManager));
        // The null entries for bot info, empty, user joined and user deleted send those updates to
        // the common handler.
        handlers.put(TLUserUpdateBotInfo.class, null);
        handlers.put(TLUserUpdateEmpty.class, null);
        handlers.put(TLUserUpdateConversationParticipants.class, new TLUserUpdateConversationParticipantsHandler(daoManager));
        handlers.put(TLUserUpdateUserJoined.class, null);
        handlers.put(TLUserUpdateConversationRole.class, new TLUserUpdateConversationRoleHandler(daoManager));
        handlers.put(TLUserUpdateDeleteConversation.class, new TLUserUpdateDeleteConversationHandler(daoManager));
        handlers.put(TLUserUpdateChannelSignatures.class, new TLUserUpdateChannelSignaturesHandler(daoManager));
        handlers.put(TLUserUpdateDeleteHistory.class, new TLUpdateDeleteHistoryHandler(daoManager));
        handlers.put(TLUserUpdateUserBlocked.class, new TLUserUpdateUserBlockedHandler(daoManager));
        handlers.put(TLUserUpdateEditContact.class, new TLUserUpdateEditContactHandler(daoManager));
        handlers.put(TLUserUpdateUserPhone.class, new TLUserUpdateUserPhoneHandler(daoManager));
        handlers.put(TLUserUpdateResetNotifySettings.class, new TLUserUpdateResetNotifySettingsHandler(context, daoManager));
        handlers.put(TLUserUpdateUserDeleted.class, null);
        handlers.put(TLUserUpdateReadHistory.class, new TLUserUpdateReadHistoryHandler(daoManager));
        handlers.put(TLUserUpdateUserInfo.class, new TLUserUpdateUserInfoHandler(daoManager));
        handlers.put(TLUserUpdateEditMessage.class, new TLUserUpdateEditMessageHandler(daoManager));
        handlers.put(TLUserUpdateChannelDeleted.class, new TLUserUpdateChannelDeletedHandler(daoManager));
        handlers.put(TLUserUpdateAlias.class, new TLUserUpdateAliasHandler(daoManager));
        handlers.put(TLUserUpdateNotifySettings.class, new TLUserUpdateNotifySettingsHandler(context, daoManager));
        handlers.put(TLUserUpdateNewMessage.class, new TLUserUpdateNewMessageHandler(newMessagesHandler));
        handlers.put(TLUserUpdateNewMessages.class, newMessagesHandler);
    }

    public static TPUserUpdatesHandler create(Context context, Lazy<DaoManager> daoManager) {
        return new TPUserUpdatesHandler(context, daoManager);
    }

    //endregion

    //region DISPATCH

    public void handleUpdate(TLUserUpdate update) {
        // A one-element list takes the single-update path in handleBatch, so no grouping happens.
        List<TLUserUpdate> updates = Collections.singletonList(update);
        handleUpdates(updates);
    }

    public void handleUpdates(List<TLUserUpdate> updates) {
        handleBatch(updates);
    }

    /**
     * Returns whether any update matched shouldIntercept; an empty list dispatches nothing and
     * returns false.
     */
    private boolean handleBatch(List<TLUserUpdate> updates) {

        TPLog.warn("TPUserUpdatesHandler", "    handleUpdates: size=%s", updates.size());

        boolean intercept = false;

        if (updates.size() > 1) {

            // Any leftover collected messages are cleared without being dispatched, so each batch
            // starts with an empty group.
            flushIntercepted();

            for (TLUserUpdate next : updates) {
                // Interception is only recorded here; it does not change how the update is routed.
                if (shouldIntercept(next)) {
                    intercept = true;
                }
                // Example: in a batch A, B, C, D, suppose add accepts A and B but rejects C. Then
                // A and B are held, C's rejection dispatches the group A+B followed by C, and D
                // starts a new group that the flush after the loop dispatches.
                if (!interceptUpdate(next)) {
                    dispatch(next);
                }
            }

            // Without this final flush, the last group of a batch would stay held until the next
            // batch cleared it.
            flushPending();

        }
        else if (updates.size() == 1) {

            // A lone update is dispatched as is, even when it is a new message, and the collector
            // is left untouched.
            TLUserUpdate next = updates.get(0);
            intercept = shouldIntercept(next);
            dispatch(next);

        }

        return intercept;
    }

    private void dispatch(TLUserUpdate update) {
        if (update == null) {
            TPLog.error("TPUserUpdatesHandler", "TLUpdate is null");
        } else {

            // checkNoGaps runs before the handler, on collected groups and on any
            // TLUserUpdateNewMessages passed in directly.
            if (update instanceof TLUserUpdateNewMessages) {
                TLUserUpdateNewMessages newMessages = (TLUserUpdateNewMessages) update;
                newMessages.checkNoGaps();
            }

            UpdateHandler handler = handlers.get(update.getClass());
            if (handler == null) {
                // A fresh common handler is built on every fallback; nothing is cached.
                handler = createCommonHandler();
            }
            //noinspection unchecked
            handler.handle(update);
        }
    }

    private UpdateHandler<TLUserUpdate> createCommonHandler() {
        return new TLUserUpdateCommonHandler<>();
    }

    private boolean shouldIntercept(TLUserUpdate update) {
        // An update counts if its bareSize() is in updateIds, or if it is a read-history update
        // whose unread delta is nonzero.
        return updateIds.contains(update.bareSize()) ||
                (update instanceof TLUserUpdateReadHistory && ((TLUserUpdateReadHistory) update).getUnreadDelta() !=0);
    }

    private void flushIntercepted() {
        // Unlike flushPending, this empties the existing collector in place and keeps it for
        // reuse.
        if (pendingNewMessages != null && pendingNewMessages.count() > 0) {
            TPLog.warn("TPUserUpdatesHandler", "    intercepted: len=%s", pendingNewMessages.count());
            pendingNewMessages.clear();
        }
    }

    private boolean interceptUpdate(TLUserUpdate update) {

        boolean intercepted = true;

        // A new collector takes its organization id from the first update offered to it.
        if (pendingNewMessages == null) {
            pendingNewMessages = new TLUserUpdateNewMessages();
            pendingNewMessages.setOrganizationId(update.getOrganizationId());
        }

        // A rejected update flushes the group first, so earlier messages are dispatched before it.
        // Returning false tells handleBatch to dispatch this update itself.
        if (!pendingNewMessages.add(update)) {
            flushPending();
            intercepted = false;
        }

        return intercepted;
    }

    private void flushPending() {
        // An empty collector is kept rather than dispatched, so a group with nothing in it never
        // reaches the handler.
        if (pendingNewMessages != null && pendingNewMessages.count() > 0) {
            TPLog.warn("TPUserUpdatesHandler", "    intercepted: len=%s", pendingNewMessages.count());
            dispatch(pendingNewMessages);
            // Clearing the field makes the next offered update start a new group with its own
            // organization id.
            pendingNewMessages = null;
        }
    }

    //endregion

    //region DEPRECATED

    @Deprecated
    public void registerCallListener(CallListener callListener) {
        UpdateHandler handler = handlers.get(TLUserUpdateNewMessages.class);
        // The instanceof check also covers a missing entry, since null is never an instance of a
        // type.
        if (handler instanceof TLUserUpdateNewMessagesHandler) {
            ((TLUserUpdateNewMessagesHandler) handler).setCallListener(callListener);
        }
    }

    //endregion

}
