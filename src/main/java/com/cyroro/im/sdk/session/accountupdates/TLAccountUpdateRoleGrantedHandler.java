/*
 * Stores a role granted to the account. The update's role and context are wrapped in one
 * TLMembership, converted by an EntityConverters wrapper around MembershipConverter, and saved
 * through the account DAO. The update is logged at error level, and no event is posted.
 */
package com.cyroro.im.sdk.session.accountupdates;

import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateRoleGranted;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.converter.EntityConverters;
import com.cyroro.im.sdk.converter.MembershipConverter;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.session.updates.UpdateHandler;

import dagger.Lazy;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class TLAccountUpdateRoleGrantedHandler implements UpdateHandler<TLAccountUpdateRoleGranted> {

    private final Lazy<DaoManager> daoManager;

    public TLAccountUpdateRoleGrantedHandler(Lazy<DaoManager> daoManager) {
        this.daoManager = daoManager;
    }

    @Override
    public void handle(TLAccountUpdateRoleGranted update) {
        TPLog.error("TLAccUpdRoleGrantedHdlr", "[handle] update: %s", update);

        final TLRole role = update.getRole();
        final TLRoleContext context = update.getContext();
        final TLMembership m = new TLMembership(role, context);
        final Set<TLMembership> s = Collections.singleton(m);
        // The raw Collection passes the converter's result to saveMemberships without naming its
        // element type; the input set always holds exactly one membership.
        final Collection coll = EntityConverters.create(MembershipConverter.create()).convert(s);
        daoManager.get().getAccountDao().saveMemberships(coll);
    }
}
