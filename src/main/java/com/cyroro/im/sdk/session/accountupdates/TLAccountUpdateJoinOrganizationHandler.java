/*
 * Records that a user joined an organization. It saves one user link pairing the user rid with the
 * organization rid, then posts an OrganizationJoinEvent with the user id, organization id and
 * organization token.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.db.TPUserLink;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.event.OrganizationJoinEvent;
import com.cyroro.im.sdk.session.updates.UpdateHandler;
import com.cyroro.im.sdk.util.RxBus;

import dagger.Lazy;

import java.util.Collections;

public class TLAccountUpdateJoinOrganizationHandler implements UpdateHandler<TLAccountUpdateJoinOrganization> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateJoinOrganizationHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateJoinOrganization update) {
        TPLog.verbose("TLAccUpdJoinOrgHdlr", "[handle] update: %s", update);

        final Integer userId = update.getUserId();
        final Integer organizationId = update.getOrganizationId();
        final String organizationToken = update.getOrganizationToken();

        final TPUserLink ul = new TPUserLink();
        ul.setOrganizationRid(organizationId);
        ul.setUserRid(userId);

        // The link is saved before the event is posted, so a subscriber that reads the account's
        // user links already finds the new one.
        daoManager.get().getAccountDao().saveUserLinks(Collections.singleton(ul));
        RxBus.getInstance().post(new OrganizationJoinEvent(userId, organizationId, organizationToken));
    }
}
