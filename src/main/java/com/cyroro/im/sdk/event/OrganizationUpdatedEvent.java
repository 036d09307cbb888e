/*
 * Holds one Organization in a private field that has no getter and no toString.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.organization.Organization;

public class OrganizationUpdatedEvent {
    private final Organization organization;

    public OrganizationUpdatedEvent(Organization organization) {
        this.organization = organization;
    }
}
