package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleRevoked;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.converter.EntityConverters;
import com.cyroro.im.sdk.converter.MembershipConverter;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Builds a membership from the revoked role and its context and deletes the stored one that
 * matches. No event is posted.
 */
public class TLAccountUpdateRoleRevokedHandler implements UpdateHandler<TLAccountUpdateRoleRevoked> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateRoleRevokedHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateRoleRevoked update) {
        TPLog.error("TLAccUpdRoleRevokedHdlr", "[handle] update: %s", update);

        final TLRole role = update.getRole();
        final TLRoleContext context = update.getContext();
        // It goes through the same single-element converter that the role-granted handler uses.
        final TLMembership m = new TLMembership(role, context);
        final Set<TLMembership> s = Collections.singleton(m);
        final Collection coll = EntityConverters.create(MembershipConverter.create()).convert(s);
        daoManager.get().getAccountDao().deleteMemberships(coll);
    }
}
