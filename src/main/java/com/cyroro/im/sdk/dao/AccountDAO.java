package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.account.Account;
import com.cyroro.im.model.account.Membership;
import com.cyroro.im.model.account.UserLink;

import java.util.Collection;
import java.util.List;

/**
 * DAO for access to account data.
 */
public interface AccountDAO {

    /**
     * Persist account
     * @param account persistent account instance
     */
    void saveAccount(Account account);

    /**
     * Get stored account
     * @return stored account or null if no account found
     */
    Account getAccount();

    /**
     * Reload the stored account from the database
     */
    void refresh();

    /**
     * Save user links
     * @param userLinks collection of user links
     */
    void saveUserLinks(Collection<UserLink> userLinks);

    /**
     * Get stored user link by organization id
     * @param organizationRid organization id
     * @return user link by organization id or null if no link found
     */
    UserLink getUserLink(int organizationRid);

    /**
     * Save memberships
     * @param memberships memberships
     */
    void saveMemberships(Collection<Membership> memberships);

    /**
     * Delete the stored memberships that match one of these in role and context
     * @param memberships memberships
     */
    void deleteMemberships(Collection<Membership> memberships);

    /**
     * Get all memberships
     * @return list of stored memberships
     */
    List<Membership> getMemberships();

}
