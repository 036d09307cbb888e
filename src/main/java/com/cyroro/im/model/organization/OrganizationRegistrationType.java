/*
 * Registration policy of an organization: either open or by invites only.
 */
package com.cyroro.im.model.organization;

public enum OrganizationRegistrationType {
    OPEN, INVITES_ONLY
}
