/*
 * Stores UserStatus values as the integers 0 through 6 in a greenDAO column and restores them. The
 * two switches are exact inverses, so changing a number on one side without the other would make
 * rows already written read back as a different status.
 */
package com.cyroro.im.db.peer;

import com.cyroro.im.model.peer.UserStatus;

import de.greenrobot.dao.converter.PropertyConverter;

public class TPUserStatusPropertyConverter implements PropertyConverter<UserStatus, Integer> {

    @Override
    public UserStatus convertToEntityProperty(Integer databaseValue) {
        switch (databaseValue) {
            case 0:
                return UserStatus.EMPTY;
            case 1:
                return UserStatus.ONLINE;
            case 2:
                return UserStatus.OFFLINE;
            case 3:
                return UserStatus.RECENTLY;
            case 4:
                return UserStatus.LAST_WEEK;
            case 5:
                return UserStatus.LAST_MONTH;
            case 6:
                return UserStatus.BOT;
        }

        // Any other stored number, for example 7, reads back as null instead of raising an error.
        return null;
    }

    @Override
    public Integer convertToDatabaseValue(UserStatus entityProperty) {
        switch (entityProperty) {
            case EMPTY:
                return 0;
            case ONLINE:
                return 1;
            case OFFLINE:
                return 2;
            case RECENTLY:
                return 3;
            case LAST_WEEK:
                return 4;
            case LAST_MONTH:
                return 5;
            case BOT:
                return 6;
        }

        // Reached only by a UserStatus constant not listed above, which is stored as null.
        return null;
    }
}
