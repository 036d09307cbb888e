/*
 * Announces a new organization invitation by loading the organization with the update's id and
 * posting a NewOrganizationInvitationEvent with it. The organization must already be stored
 * locally; otherwise the update is logged as a failure and no event is posted.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewInvitation;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.NewOrganizationInvitationEvent;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLAccountUpdateNewInvitationHandler implements UpdateHandler<TLAccountUpdateNewInvitation> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateNewInvitationHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateNewInvitation update) {
        TPLog.verbose("TLAccUpdNewInvHdlr", "[handle] update: %s", update);

        final Organization organization = daoManager.get().getOrganizationsDao().getOrganization(update.getOrganizationId());

        // The event needs the stored Organization object, not just the id that comes with the
        // update.
        if (null != organization) {
            RxBus.getInstance().post(new NewOrganizationInvitationEvent(organization));
        } else {
            TPLog.fail("TLAccUpdNewInvHdlr", "Not found organization with id: %s", update.getOrganizationId());
        }
    }
}
