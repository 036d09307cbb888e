/*
 * Stores organizations in the greenDAO organization table. Objects of other Organization
 * implementations are copied into TPOrganization entities before a single-transaction upsert.
 * Lookups and removal by organization id share one prebuilt query bound per thread. The invited
 * and registered lists filter on register state 2 and 1, and on any failure they log and return an
 * empty list.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.db.DaoSession;
import com.cyroro.im.db.TPOrganization;
import com.cyroro.im.db.TPOrganizationDao;
import com.cyroro.im.db.organization.TPCategory;
import com.cyroro.im.db.organization.TPSubcategory;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class OrganizationsDAOImpl implements OrganizationsDAO {
    private static final String TAG = "OrganizationsDAO";

    private final DaoSession daoSession;

    /**
     * Built with a null placeholder that each call binds to the organization id on a thread-local
     * copy. It matches the Rid column, which holds the organization id.
     */
    private final Query<TPOrganization> allOrganizationsQuery;

    public OrganizationsDAOImpl(DaoSession daoSession) {
        this.daoSession = daoSession;
        allOrganizationsQuery = daoSession.getTPOrganizationDao().queryBuilder()
                .where(TPOrganizationDao.Properties.Rid.eq((Object) null)).build();
    }

    /**
     * Entities that are already TPOrganization are stored as they are. Others are copied field by
     * field, with null as the first constructor argument and the category and subcategory wrapped
     * in their entity types. All rows are inserted or replaced in one transaction.
     */
    @Override
    public void saveOrganizations(Collection<Organization> organizations) {
        ArrayList<TPOrganization> tpOrganizations = new ArrayList<>(organizations.size());
        for (Organization organization : organizations) {
            if (organization instanceof TPOrganization) {
                tpOrganizations.add((TPOrganization) organization);
            } else {
                tpOrganizations.add(new TPOrganization(null, organization.getOrganizationId(),
                        organization.getName(), organization.getDescription(),
                        organization.getBigPhotoUri(), organization.getThumbPhotoUri(),
                        organization.getRegistrationState(), organization.getEmail(),
                        organization.getAlias(), organization.getSearchable(),
                        organization.getRegistrationType(),
                        new TPCategory(organization.getCategory()),
                        new TPSubcategory(organization.getSubcategory())));
            }
        }

        daoSession.getTPOrganizationDao().insertOrReplaceInTx(tpOrganizations);
    }

    @Override
    public List<Organization> findAll() {
        // Copies the loaded entities into a new list. Unlike the two filtered finders, it does not
        // catch errors.
        return new ArrayList<Organization>(daoSession.getTPOrganizationDao().loadAll());
    }

    @Override
    public List<Organization> findInvited() {
        List<Organization> invites;
        // Any failure while building or running the query is reported through TPLog.fail. The
        // method then returns an immutable empty list instead of throwing.
        try {
            List<TPOrganization> items = daoSession.getTPOrganizationDao()
                    .queryBuilder()
                    .where(TPOrganizationDao.Properties.RegisterState.eq(2))
                    .list();
            invites = new ArrayList<Organization>(items);
        } catch (Throwable e) {
            TPLog.fail(TAG, "[findInvited] failed: %s", e);
            invites = Collections.emptyList();
        }
        return invites;
    }

    @Override
    public List<Organization> findRegistered() {
        List<Organization> invites;
        // Same pattern as findInvited, but it filters on register state 1.
        try {
            List<TPOrganization> items = daoSession.getTPOrganizationDao()
                    .queryBuilder()
                    .where(TPOrganizationDao.Properties.RegisterState.eq(1))
                    .list();
            invites = new ArrayList<Organization>(items);
        } catch (Throwable e) {
            TPLog.fail(TAG, "[findRegistered] failed: %s", e);
            invites = Collections.emptyList();
        }
        return invites;
    }

    @Override
    public Organization getOrganization(int organizationId) {
        // Returns the single row for the id, or null when there is none.
        Query<TPOrganization> query = allOrganizationsQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        return query.unique();
    }

    @Override
    public Organization removeOrganization(int organizationId) {
        // Deletes the row only if it exists. It returns the deleted entity, or null when nothing
        // matched.
        Query<TPOrganization> query = allOrganizationsQuery.forCurrentThread();
        query.setParameter(0, organizationId);
        TPOrganization organization = query.unique();
        if (organization != null) {
            daoSession.getTPOrganizationDao().delete(organization);
        }
        return organization;
    }
}
