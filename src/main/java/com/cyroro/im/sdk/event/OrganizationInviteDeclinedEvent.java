/*
 * Wraps one Organization, set once and read through getOrganization. toString concatenates it into
 * OrganizationInviteDeclinedEvent{organization=...} and prints null when none was given.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.organization.Organization;

public class OrganizationInviteDeclinedEvent {

    private final Organization organization;

    public OrganizationInviteDeclinedEvent(Organization organization) {
        this.organization = organization;
    }

    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String toString() {
        return "OrganizationInviteDeclinedEvent{" +
                "organization=" + organization +
                '}';
    }
}
