/*
 * Builds a TPUserLink from a TLUser by copying the organization id into organizationRid and the
 * user id into userRid; no other user fields are kept.
 */
package com.cyroro.im.sdk.converter;

import com.cyroro.im.db.TPUserLink;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.model.account.UserLink;

public class UserLinkConverter implements EntityConverter<UserLink, TLUser> {

    public static UserLinkConverter create() {
        return new UserLinkConverter();
    }

    @Override
    public UserLink convert(TLUser user) {
        TPUserLink userLink = new TPUserLink();
        userLink.setOrganizationRid(user.getOrganizationId());
        userLink.setUserRid(user.getId());

        return userLink;
    }
}
