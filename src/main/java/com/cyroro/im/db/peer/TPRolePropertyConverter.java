/*
 * Maps Role constants to the fixed integers 0 through 4 for a greenDAO integer column and back.
 * The two switches are inverses and must change together, because a stored number only means
 * something through this pairing.
 */
package com.cyroro.im.db.peer;

import com.cyroro.im.model.peer.Role;

import de.greenrobot.dao.converter.PropertyConverter;

public class TPRolePropertyConverter implements PropertyConverter<Role, Integer> {

    @Override
    public Role convertToEntityProperty(Integer databaseValue) {
        switch (databaseValue) {
            case 0:
                return Role.UNKNOWN;
            case 1:
                return Role.CREATOR;
            case 2:
                return Role.REGULAR;
            case 3:
                return Role.ADMIN;
            case 4:
                return Role.OUTSIDER;
        }

        // Numbers outside 0 to 4, for example 5, read back as null instead of raising an error.
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(Role entityProperty) {
        switch (entityProperty) {
            case UNKNOWN:
                return 0;
            case CREATOR:
                return 1;
            case REGULAR:
                return 2;
            case ADMIN:
                return 3;
            case OUTSIDER:
                return 4;
        }

        // Reached only by a Role constant not listed above, which is then stored as null.
        return null;
    }
}
