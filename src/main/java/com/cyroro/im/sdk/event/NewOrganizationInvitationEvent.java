/*
 * Wraps one Organization, set once and read through getOrganization. toString builds
 * NewOrganizationInvitationEvent{organization=...} by string concatenation and prints null when
 * none was given.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.organization.Organization;

public class NewOrganizationInvitationEvent {
    private final Organization organization;

    public NewOrganizationInvitationEvent(Organization organization) {
        this.organization = organization;
    }

    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String toString() {
        return "NewOrganizationInvitationEvent{" +
                "organization=" + organization +
                '}';
    }
}
