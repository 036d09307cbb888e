/*
 * Handles a declined organization invitation. It looks up the organization locally and, only when
 * it is in the invited registration state, removes it and posts an
 * OrganizationInviteDeclinedEvent. A missing organization or any other state is logged as a
 * failure and nothing is changed.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.OrganizationInviteDeclinedEvent;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

public class TLAccountUpdateInvitationDeclinedHandler implements UpdateHandler<TLAccountUpdateInvitationDeclined> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateInvitationDeclinedHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateInvitationDeclined update) {
        TPLog.verbose("TLAccUpdInvDeclinedHdlr", "[handle] update: %s", update);

        final int orgId = update.getOrganizationId();
        final Organization o = daoManager.get().getOrganizationsDao().getOrganization(orgId);
        if (null != o) {
            // 2 is the invited registration state
            if (o.getRegistrationState() != 2) {
                TPLog.fail("TLAccUpdInvDeclinedHdlr", "[handle] org is not in Invited state: %s", o);
            } else {
                // The event carries the object read before the removal, so subscribers still
                // receive the organization's data.
                daoManager.get().getOrganizationsDao().removeOrganization(orgId);
                RxBus.getInstance().post(new OrganizationInviteDeclinedEvent(o));
            }
        } else {
            TPLog.fail("TLAccUpdInvDeclinedHdlr", "[handle] Not found organization; orgRid: %s", orgId);
        }
    }
}
