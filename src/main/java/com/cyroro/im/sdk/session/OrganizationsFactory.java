/*
 * Builds Organizations from an account by keeping only its TLUserSelf users and mapping each one's
 * organization id to an OrgData holding that id and the user's organization token.
 */
package com.cyroro.im.sdk.session;

import android.annotation.SuppressLint;

import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.api.models.TLUserSelf;

import java.util.HashMap;
import java.util.Map;

public class OrganizationsFactory {

    @SuppressLint("UseSparseArrays")
    public static Organizations fromAccount(TLAccount account) {
        Map<Integer, OrgData> organizations = new HashMap<>();
        // Users of other types are skipped; if two self users share an organization id the later
        // one replaces the earlier, and an account with none yields an empty Organizations.
        for (TLUser user : account.getUsers()) {
            if (user instanceof TLUserSelf) {
                TLUserSelf self = (TLUserSelf) user;
                organizations.put(self.getOrganizationId(), new OrgData(self.getOrganizationId(), self.getOrganizationToken()));
            }
        }
        return new Organizations(organizations);
    }
}
