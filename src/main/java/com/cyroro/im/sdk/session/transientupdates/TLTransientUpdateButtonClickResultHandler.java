/*
 * Handles button-click-result transient updates by logging each one at error level and doing
 * nothing else.
 */
package com.cyroro.im.sdk.session.transientupdates;

import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateButtonClickResult;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.dao.DaoManager;

import dagger.Lazy;

public class TLTransientUpdateButtonClickResultHandler implements
        TransientUpdateHandler<TLTransientUpdateButtonClickResult> {

    /**
     * The DaoManager argument is accepted but not stored; handle uses no DAO.
     */
    public TLTransientUpdateButtonClickResultHandler(
            final Lazy<DaoManager> daoManager) {

    }

    @Override
    public void handle(final TLTransientUpdateButtonClickResult update) {
        TPLog.error("TLTrnUpdBtnClickResHdlr", "[handle] update: %s", update);
    }
}
