/*
 * Handles empty transient updates by logging each one at error level; nothing is stored or
 * forwarded.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateEmpty;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;

import dagger.Lazy;

public class TLTransientUpdateEmptyHandler implements TransientUpdateHandler<TLTransientUpdateEmpty> {

    /**
     * The DaoManager argument is accepted but not stored.
     */
    public TLTransientUpdateEmptyHandler(final Lazy<DaoManager> daoManager) {

    }

    @Override
    public void handle(final TLTransientUpdateEmpty update) {
        TPLog.error("TLTrnUpdEmptyHdlr", "[handle] update: %s", update);

        final Integer orgId = update.getOrganizationId();
    }
}
