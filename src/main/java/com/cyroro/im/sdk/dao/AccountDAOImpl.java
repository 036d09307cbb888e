/*
 * Stores the one local account, the user links and the memberships in greenDAO tables through a
 * single DaoSession. Saves accept model objects: ones that already are database entities are
 * written as they are, and others are first copied into new TP entities, with role contexts
 * converted by toTPRoleContext. Reads return the stored entities typed as the model interfaces.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPAccount;
import com.cyroro.im.db.TPMembership;
import com.cyroro.im.db.TPMembershipDao;
import com.cyroro.im.db.TPUserLink;
import com.cyroro.im.db.TPUserLinkDao;
import com.cyroro.im.db.account.TPRoleContext;
import com.cyroro.im.db.account.TPRoleContextGlobal;
import com.cyroro.im.db.account.TPRoleContextOrganization;
import com.cyroro.im.model.account.Account;
import com.cyroro.im.model.account.Membership;
import com.cyroro.im.model.account.RoleContext;
import com.cyroro.im.model.account.RoleContextGlobal;
import com.cyroro.im.model.account.RoleContextOrganization;
import com.cyroro.im.model.account.UserLink;

import de.greenrobot.dao.query.AbstractSelectQuery;
import de.greenrobot.dao.query.TPQueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * implementation of AccountDAO
 */
public class AccountDAOImpl implements AccountDAO {

    private final DaoSession daoSession;
    private final AbstractSelectQuery<TPMembership> noContextMembershipsQuery;
    private final AbstractSelectQuery<TPMembership> globalMembershipsQuery;

    public AccountDAOImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
        noContextMembershipsQuery = TPQueryBuilder.create(daoSession.getTPMembershipDao())
                        .where(TPMembershipDao.Properties.Context.eq((Object) null)).build();
        globalMembershipsQuery = TPQueryBuilder.create(daoSession.getTPMembershipDao())
                        .where(TPMembershipDao.Properties.Context.notEq(new TPRoleContextGlobal())).build();
    }

    /**
     * A TPAccount argument is written directly; any other Account is copied into a new TPAccount
     * from its phone and rid, with null as the first constructor argument, before insertOrReplace
     * writes it.
     */
    @Override
    public void saveAccount(Account account) {
        TPAccount tpAccount;
        if (account instanceof  TPAccount) {
            tpAccount = (TPAccount) account;
        } else {
            tpAccount = new TPAccount(null, account.getPhone(), account.getRid());
        }
        daoSession.getTPAccountDao().insertOrReplace(tpAccount);
    }

    /**
     * Loads every account row: zero rows give null, one row is returned, and two or more throw,
     * for example with "account must be unique, but found: 2".
     */
    @Override
    public Account getAccount() {
        List<TPAccount> accounts = daoSession.getTPAccountDao().loadAll();
        if (accounts.size() > 1) {
            throw new RuntimeException("[AccountDAO.getAccount] account must be unique, but found: " +
                    accounts.size());
        }
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /**
     * Calls the DAO's refresh on each loaded account row, re-reading its columns from the
     * database.
     */
    @Override
    public void refresh() {
        for (TPAccount account : daoSession.getTPAccountDao().loadAll()) {
            daoSession.getTPAccountDao().refresh(account);
        }
    }

    /**
     * Links that already are TPUserLinks are kept; others become new TPUserLinks built from their
     * organization and user rids. Empty input skips the write; otherwise insertOrReplaceInTx
     * stores all links in one transaction.
     */
    @Override
    public void saveUserLinks(Collection<UserLink> userLinks) {
        List<TPUserLink> dbLinks = new ArrayList<>(userLinks.size());
        for (UserLink link : userLinks) {
            if (link instanceof TPUserLink) {
                dbLinks.add((TPUserLink) link);
            } else {
                dbLinks.add(new TPUserLink(null, link.getOrganizationRid(), link.getUserRid()));
            }
        }
        if (dbLinks.size() > 0) {
            daoSession.getTPUserLinkDao().insertOrReplaceInTx(dbLinks);
        }
    }

    /**
     * Matches on organization rid only; unique() gives null when no link has that rid.
     */
    @Override
    public UserLink getUserLink(int organizationRid) {
        return daoSession.getTPUserLinkDao()
                .queryBuilder()
                .where(TPUserLinkDao.Properties.OrganizationRid.eq(organizationRid))
                .unique();
    }

    /**
     * Works like saveUserLinks: TPMembership instances are kept, others are rebuilt from their
     * role and their context as converted by toTPRoleContext, and all are written in one
     * transaction if there are any.
     */
    @Override
    public void saveMemberships(Collection<Membership> memberships) {
        List<TPMembership> dbMemberships = new ArrayList<>(memberships.size());
        for (Membership membership : memberships) {
            if (membership instanceof TPMembership) {
                dbMemberships.add((TPMembership) membership);
            } else {
                dbMemberships.add(new TPMembership(null, toTPRoleContext(membership.getContext()), membership.getRole()));
            }
        }
        if (dbMemberships.size() > 0) {
            daoSession.getTPMembershipDao().insertOrReplaceInTx(dbMemberships);
        }
    }

    /**
     * Compares every stored membership with every argument, so the work grows as stored times
     * given. A stored row is picked when its role and context both equal those of an argument
     * under Objects.equals, after converting the argument's context; the break adds each stored
     * row at most once. A null context converts to null and so matches stored rows whose context
     * is null.
     */
    @Override
    public void deleteMemberships(Collection<Membership> memberships) {
        List<TPMembership> dbMemberships = new ArrayList<>();
        for (TPMembership stored : daoSession.getTPMembershipDao().loadAll()) {
            for (Membership membership : memberships) {
                if (Objects.equals(stored.getRole(), membership.getRole())
                        && Objects.equals(stored.getContext(), toTPRoleContext(membership.getContext()))) {
                    dbMemberships.add(stored);
                    break;
                }
            }
        }
        daoSession.getTPMembershipDao().deleteInTx(dbMemberships);
    }

    @Override
    public List<Membership> getMemberships() {
        // Results are all stored memberships, whatever their context. The list is wrapped as
        // unmodifiable, and the raw cast widens it to List<Membership>.
        return (List) Collections.unmodifiableList(daoSession.getTPMembershipDao().loadAll());
    }

    /**
     * Entities pass through unchanged; a global context becomes a new TPRoleContextGlobal and an
     * organization context a new TPRoleContextOrganization with the same organization rid. Null or
     * any other RoleContext type yields null.
     */
    private TPRoleContext toTPRoleContext(RoleContext context) {
        if (context instanceof TPRoleContext) {
            return ((TPRoleContext) context);
        } else if (context instanceof RoleContextGlobal) {
            return new TPRoleContextGlobal();
        } else if (context instanceof RoleContextOrganization) {
            return new TPRoleContextOrganization(((RoleContextOrganization) context).getOrganizationRid());
        }
        return null;
    }

}
