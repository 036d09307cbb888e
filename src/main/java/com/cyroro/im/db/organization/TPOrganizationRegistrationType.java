/*
 * Integer codes stored in the database for an organization's registration type.
 */
package com.cyroro.im.db.organization;

public interface TPOrganizationRegistrationType {
    int OPEN = 0;
    int INVITES_ONLY = 1;
}
