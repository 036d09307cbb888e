/*
 * Contract for storing organizations and reading them back: all of them, those in the invited or
 * registered state, or one by id, plus removal by id.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.organization.Organization;

import java.util.Collection;
import java.util.List;

public interface OrganizationsDAO {
    void saveOrganizations(Collection<Organization> organizations);

    List<Organization> findAll();

    List<Organization> findInvited();

    List<Organization> findRegistered();

    Organization getOrganization(int organizationId);

    Organization removeOrganization(int organizationId);
}
