/*
 * Receives organization name updates. handle only logs each one at verbose level; it writes
 * nothing locally and posts no event.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateOrganizationName;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

public class TLAccountUpdateOrganizationNameHandler implements UpdateHandler<TLAccountUpdateOrganizationName> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateOrganizationNameHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateOrganizationName update) {
        TPLog.verbose("TLAccUpdOrgNameHdlr", "[handle] update: %s", update);
    }
}
