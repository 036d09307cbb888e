/*
 * Translates between the OrganizationRegistrationType model values and the integer codes of
 * TPOrganizationRegistrationType kept in the database. The Object-typed methods cast their
 * argument and forward it to the typed overloads, which do the mapping with a switch.
 */
package com.cyroro.im.db.organization;

import com.cyroro.im.model.organization.OrganizationRegistrationType;

public class TPOrganizationRegistrationTypePropertyConverter {
    public Object convertToDatabaseValue(final Object value) {
        // Throws ClassCastException if value is not an OrganizationRegistrationType.
        return convertToDatabaseValue((OrganizationRegistrationType) value);
    }

    public Object convertToEntityProperty(final Object value) {
        return convertToEntityProperty((Integer) value);
    }

    /**
     * Maps 0 to OPEN and 1 to INVITES_ONLY, and any other code returns null. A null value is
     * unboxed by the switch and throws NullPointerException.
     */
    public OrganizationRegistrationType convertToEntityProperty(final Integer value) {
        OrganizationRegistrationType result = null;
        switch (value) {
            case TPOrganizationRegistrationType.OPEN:
                result = OrganizationRegistrationType.OPEN;
                break;
            case TPOrganizationRegistrationType.INVITES_ONLY:
                result = OrganizationRegistrationType.INVITES_ONLY;
                break;
        }
        return result;
    }

    /**
     * Does the reverse mapping: OPEN gives 0, INVITES_ONLY gives 1, and any enum constant not
     * listed gives null.
     */
    public Integer convertToDatabaseValue(final OrganizationRegistrationType organizationRegistrationType) {
        Integer result = null;
        switch (organizationRegistrationType) {
            case OPEN:
                result = TPOrganizationRegistrationType.OPEN;
                break;
            case INVITES_ONLY:
                result = TPOrganizationRegistrationType.INVITES_ONLY;
                break;
        }
        return result;
    }
}
