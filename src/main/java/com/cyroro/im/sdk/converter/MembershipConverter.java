/*
 * Maps an administration TLMembership into a Membership by filling a new TPMembership with a
 * converted role context and a numeric role. Both the role and the context are matched on their
 * runtime subclass. An unrecognised subclass is reported through TPLog.fail and then mapped to
 * role 0 or a null context.
 */
package com.cyroro.im.sdk.converter;

import com.cyroro.im.db.TPMembership;
import com.cyroro.im.db.account.TPRoleContext;
import com.cyroro.im.db.account.TPRoleContextGlobal;
import com.cyroro.im.db.account.TPRoleContextOrganization;
import com.cyroro.im.java.tl.api.models.administration.TLMembership;
import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.administration.TLRoleConfigurator;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContextGlobal;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContextOrganization;
import com.cyroro.im.java.tl.api.models.administration.TLRoleRegularUser;
import com.cyroro.im.java.tl.api.models.administration.TLRoleSuperAdmin;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.account.Membership;

public class MembershipConverter implements EntityConverter<Membership, TLMembership> {

    private static final String TAG = "MembershipConverter";

    public static MembershipConverter create() {
        return new MembershipConverter();
    }

    @Override
    public Membership convert(TLMembership membership) {
        TPMembership entity = new TPMembership();
        entity.setContext(convertContext(membership.getContext()));
        entity.setRole(convertRole(membership.getRole()));

        return entity;
    }

    /**
     * Each known role maps to a distinct power of two: regular user 1, admin 2, super admin 4,
     * configurator 8. The super-admin test precedes the admin test, so if one type extended the
     * other, the more specific value would win.
     */
    private Integer convertRole(TLRole role) {
        int roleValue;
        if (role instanceof TLRoleRegularUser) {
            roleValue = 1;

        } else if (role instanceof TLRoleSuperAdmin) {
            roleValue = 4;

        } else if (role instanceof TLRoleAdmin) {
            roleValue = 2;

        } else if (role instanceof TLRoleConfigurator) {
            roleValue = 8;

        } else {
            // A null role also lands here, because instanceof is false for null, so it yields 0.
            TPLog.fail(TAG, "[convertRole] unexpected role: %s", role);
            roleValue = 0;
        }

        return roleValue;
    }

    /**
     * A global context becomes a TPRoleContextGlobal with no data, and an organization context
     * carries over only its organization id.
     */
    private TPRoleContext convertContext(TLRoleContext context) {
        TPRoleContext roleContext;
        if (context instanceof TLRoleContextGlobal) {
            roleContext = new TPRoleContextGlobal();

        } else if (context instanceof TLRoleContextOrganization) {
            TLRoleContextOrganization roleOrganization = (TLRoleContextOrganization) context;
            roleContext = new TPRoleContextOrganization(roleOrganization.getOrganizationId());
        } else {
            // A null or unknown context leaves the membership's context null.
            TPLog.fail(TAG, "[convertContext] unexpected context: %s", context);
            roleContext = null;
        }

        return roleContext;
    }
}
