/*
 * Handles an organization-created update by logging it at debug level; nothing is stored and no
 * event is posted.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationCreated;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

public class TLAccountUpdateOrganizationCreatedHandler implements UpdateHandler<TLAccountUpdateOrganizationCreated> {

    public TLAccountUpdateOrganizationCreatedHandler(Lazy<DaoManager> daoManager) {
        super();
    }

    @Override
    public void handle(TLAccountUpdateOrganizationCreated update) {
        TPLog.debug("TLOrgCreated", "TLAccountUpdateOrganizationCreated: %s", update);
    }
}
