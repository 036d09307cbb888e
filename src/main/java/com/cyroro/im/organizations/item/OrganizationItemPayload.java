/*
 * Holds one organization row as final fields that are set only through the static factories. The
 * short factory gives a row with counter 0 that is not selected. The badge is not stored; it is
 * worked out from the organization whenever it is asked for.
 */
package com.cyroro.im.organizations.item;

import com.cyroro.im.model.organization.Organization;

/**
 * What one organization row shows: the organization, its unread counter and whether it is the
 * selected (last active) one. The badge marks an invitation (registration state 2).
 */
public class OrganizationItemPayload {
    private final Organization organization;
    private final int counter;
    private final boolean selected;

    /**
     * Default for rows without unread data: counter 0, not selected.
     */
    public static OrganizationItemPayload create(Organization organization) {
        return create(organization, 0, false);
    }

    public static OrganizationItemPayload create(Organization organization, int counter, boolean selected) {
        return new OrganizationItemPayload(organization, counter, selected);
    }

    private OrganizationItemPayload(Organization organization, int counter, boolean selected) {
        this.organization = organization;
        this.counter = counter;
        this.selected = selected;
    }

    public Organization getOrganization() {
        return organization;
    }

    public int getCounter() {
        return counter;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isBadgeVisible() {
        // Read from the organization on every call, so it follows later changes to that
        // organization's registration state.
        return organization.getRegistrationState() == 2;
    }
}
