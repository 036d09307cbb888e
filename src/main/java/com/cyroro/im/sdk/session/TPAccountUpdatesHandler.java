/*
 * Routes account-level updates to a handler chosen by the update's exact runtime class. The
 * constructor fills a map from update class to handler once; handleUpdate wraps a single update in
 * a list and goes through handleUpdates, which dispatches each element in order. Unregistered
 * classes, and TLAccountUpdateEmpty whose entry is null, fall back to a fresh
 * TLAccountUpdateCommonHandler. Exceptions from a handler are not caught here and stop the rest of
 * the batch.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdate;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewAuthorization;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewInvitation;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationCreated;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationName;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationPhoto;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateResetNotifySettings;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleGranted;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleRevoked;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.contacts.PhoneContactsManager;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateCommonHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateInvitationDeclinedHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateJoinOrganizationHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateLeaveOrganizationHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateNewInvitationHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateNotifySettingsHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateOrganizationCreatedHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateOrganizationNameHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateOrganizationPhotoHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateResetNotifySettingsHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateRoleGrantedHandler;
import com.cyroro.im.sdk.session.accountupdates.TLAccountUpdateRoleRevokedHandler;
import com.cyroro.im.sdk.session.updates.TLAccountUpdateNewAuthorizationHandler;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class TPAccountUpdatesHandler {

    /**
     * Keys are exact classes, so a lookup by getClass() does not match subclasses of a registered
     * type; values are loosely typed and cast back in findHandler.
     */
    private final HashMap<Class<? extends TLAccountUpdate>, UpdateHandler<? extends TLAccountUpdate>>
            handlersByType = new HashMap<>();

    private TPAccountUpdatesHandler(Context context, Lazy<DaoManager> daoManager,
                                    PhoneContactsManager phoneContactsManager) {

        // Each registered class maps to its own handler instance; all share the Lazy DAO manager,
        // and only the notify-settings and leave-organization handlers get an extra dependency.
        handlersByType.put(TLAccountUpdateJoinOrganization.class,
                new TLAccountUpdateJoinOrganizationHandler(daoManager));

        handlersByType.put(TLAccountUpdateOrganizationName.class,
                new TLAccountUpdateOrganizationNameHandler(daoManager));

        handlersByType.put(TLAccountUpdateOrganizationCreated.class,
                new TLAccountUpdateOrganizationCreatedHandler(daoManager));

        handlersByType.put(TLAccountUpdateNotifySettings.class,
                new TLAccountUpdateNotifySettingsHandler(context, daoManager));

        handlersByType.put(TLAccountUpdateOrganizationPhoto.class,
                new TLAccountUpdateOrganizationPhotoHandler(daoManager));

        handlersByType.put(TLAccountUpdateNewInvitation.class,
                new TLAccountUpdateNewInvitationHandler(daoManager));

        handlersByType.put(TLAccountUpdateInvitationDeclined.class,
                new TLAccountUpdateInvitationDeclinedHandler(daoManager));

        handlersByType.put(TLAccountUpdateNewAuthorization.class,
                new TLAccountUpdateNewAuthorizationHandler(daoManager));

        // A null value means get returns null, so empty updates take the same fallback path as
        // unregistered types.
        handlersByType.put(TLAccountUpdateEmpty.class, null);

        handlersByType.put(TLAccountUpdateRoleGranted.class,
                new TLAccountUpdateRoleGrantedHandler(daoManager));

        handlersByType.put(TLAccountUpdateRoleRevoked.class,
                new TLAccountUpdateRoleRevokedHandler(daoManager));

        handlersByType.put(TLAccountUpdateLeaveOrganization.class,
                new TLAccountUpdateLeaveOrganizationHandler(daoManager, phoneContactsManager));

        handlersByType.put(TLAccountUpdateResetNotifySettings.class,
                new TLAccountUpdateResetNotifySettingsHandler(daoManager));
    }

    /**
     * Static factory over the private constructor; each call builds a new set of handlers.
     */
    public static TPAccountUpdatesHandler create(Context context,
                                                 Lazy<DaoManager> daoManager,
                                                 PhoneContactsManager phoneContactsManager) {
        return new TPAccountUpdatesHandler(context, daoManager, phoneContactsManager);
    }

    /**
     * Single updates share the batch path, so they get the same null check and fallback.
     */
    public void handleUpdate(TLAccountUpdate update) {
        handleUpdates(Collections.singletonList(update));
    }

    public void handleUpdates(List<TLAccountUpdate> updates) {
        // Updates are dispatched in list order; a handler that throws ends the loop and the
        // exception reaches the caller.
        for (TLAccountUpdate update : updates) {
            dispatchUpdate(update);
        }
    }

    private void dispatchUpdate(TLAccountUpdate update) {
        // Null elements are logged and skipped instead of stopping the batch.
        if (update == null) {
            TPLog.warn(TPAccountUpdatesHandler.class.getSimpleName(), "TLUpdate is null");
        } else {
            @SuppressWarnings("unchecked")
            UpdateHandler<TLAccountUpdate> handler = findHandler(update);
            if (handler == null) {
                // A new common handler is created for each unmatched update; it is not cached in
                // the map.
                handler = new TLAccountUpdateCommonHandler<>();
            }
            handler.handle(update);
        }
    }

    /**
     * The unchecked cast relies on each key having been registered with a handler for that same
     * update class.
     */
    private UpdateHandler<TLAccountUpdate> findHandler(TLAccountUpdate update) {
        //noinspection unchecked
        return (UpdateHandler<TLAccountUpdate>) handlersByType.get(update.getClass());
    }
}
